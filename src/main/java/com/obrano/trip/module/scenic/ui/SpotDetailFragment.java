/*
 * Shows one spot's details: image, name, audio controls, a brief and a horizontal list of child
 * spots. The Scenic comes from the fragment arguments in onAttach and is shown at once in
 * onViewCreated. onFirstVisible then requests fuller data for its id, and SpotDetailSubscriber
 * shows the result with the same bindScenic method, provided the view still exists. The back
 * button returns through the fragment navigator.
 */
package com.obrano.trip.module.scenic.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.Scenic;
import com.obrano.trip.module.audio.ui.AudioControlView;
import com.obrano.trip.module.audio.ui.AudioProgressView;

import unnamed.BaseTipsHttpCallback;
import unnamed.Constants;
import unnamed.ImageLoader3;
import unnamed.Logger;
import unnamed.MediaPlayerManager;
import android.support.annotation.NonNull;
import unnamed.ScenicApi;
import unnamed.ScenicMapFragment;
import unnamed.SimpleFragment;

public class SpotDetailFragment extends SimpleFragment implements View.OnClickListener,Constants {

    @BindView(R.id.back_button)
    ImageView backButton;

    @BindView(R.id.spot_spot_image_view)
    ImageView spotImageView;

    @BindView(R.id.spot_name_text_view)
    TextView spotNameTextView;

    @BindView(R.id.spot_audio_progress_view)
    AudioProgressView spotAudioProgressView;

    @BindView(R.id.spot_audio_control_view)
    AudioControlView spotAudioControlView;


    @BindView(R.id.spot_detail_brief_text_layout)
    LinearLayout spotDetailBriefTextLayout;

    @BindView(R.id.spot_detail_brief_text)
    TextView spotDetailBriefText;

    @BindView(R.id.spot_spot_recycler_view)
    RecyclerView spotSpotRecyclerView;

    @BindView(R.id.spot_spot_layout)
    LinearLayout spotSpotLayout;

    /**
     * Argument copy read in onAttach; its id drives the detail request, and it is not replaced by
     * the response.
     */
    private Scenic scenic;

    private ScenicApi presenter;

    private MediaPlayerManager audioManager;

    private ScenicDetailSpotAdapter spotAdapter;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        presenter = new ScenicApi();
        audioManager = MediaPlayerManager.getInstance();
        // Arguments must exist, or this call throws; a missing key gives null, which bindScenic
        // skips but onFirstVisible would dereference.
        scenic = (Scenic) getArguments().getSerializable("INTENT_KEY_SCENIC");
        Logger.error(String.format("spot: %s", scenic));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_spot_detail, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        backButton.setOnClickListener(this);
        // Child spots scroll sideways, unlike the vertical list in ScenicListFragment.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        spotSpotRecyclerView.setLayoutManager(layoutManager);
        spotAdapter = new ScenicDetailSpotAdapter(getContext());
        spotSpotRecyclerView.setAdapter(spotAdapter);
        // Shows the argument data before the request returns, so the screen is filled even if the
        // request fails.
        bindScenic(scenic);
    }

    @Override
    public void onFirstVisible() {
        // The response is bound to the views but not stored in the scenic field.
        presenter.requestDefineSpotInfo(scenic.getId(), new SpotDetailSubscriber());
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.back_button) {
            fragmentNavigator.goBack();
        }
    }

    class SpotDetailSubscriber extends BaseTipsHttpCallback<Scenic> {
        @Override
        protected void onSuccess(Scenic data) {
            // A response that arrives after the view is gone is dropped instead of touching
            // released views.
            if (getView() == null) {
                return;
            }
            bindScenic(data);
        }

        @Override
        public void onFailure(String message) {

        }
    }

    /**
     * Called twice per screen, with the argument data and then with the response, so each step
     * overwrites the earlier values.
     */
    private void bindScenic(Scenic scenic) {
        Logger.error(String.format("spot detail: %s", scenic));
        if (scenic == null) {
            return;
        }

        // An empty picture address keeps whatever image the view already shows.
        if (!TextUtils.isEmpty(scenic.getPic())) {
            ImageLoader3.getInstance()
                    .load(getContext(), scenic.getPic(), spotImageView);
        }
        String audio = null;
        if (scenic.getAudio() != null && !scenic.getAudio().isEmpty()) {
           // Only the first audio entry's m3u8 address is used; without audio a null media address
           // is passed.
           audio = scenic.getAudio().get(0).getM3u8();
        }
        spotAudioControlView.setMedia(scenic.getSpot_name(), audio, scenic.getPic());
        spotAudioProgressView.setMediaName(scenic.getSpot_name());
        spotNameTextView.setText(scenic.getSpot_name());
        if (!TextUtils.isEmpty(scenic.getBrief())) {
            spotDetailBriefText.setText(scenic.getBrief());
        } else {
            // A fixed placeholder text replaces a missing or empty brief.
            spotDetailBriefText.setText("暂无");
        }

        // Only null hides the child list; an empty list still shows the section with no rows.
        if(scenic.getSpots() != null){
            spotSpotLayout.setVisibility(View.VISIBLE);
            spotAdapter.setSpots(scenic.getSpots());
        }else{
            spotSpotLayout.setVisibility(View.GONE);
        }
    }

    private void postInitialization() {
        Logger.debug("I am in map module"+scenic.getId()+scenic.getHas_map());

        // Opens the map screen only when both the id and has_map are non-zero, passing the id as a
        // decimal string.
        if (scenic != null && scenic.getId() != 0
                && scenic.getHas_map() !=  0) {
            Bundle bundle = new Bundle();
            bundle.putString("INTENT_SCENIC_CODE", String.valueOf(scenic.getId()));
            Logger.debug("I am Bundle");
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ScenicMapFragment.class, bundle, true), 500);
        }
    }

}
