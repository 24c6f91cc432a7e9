/*
 * Shows the details of one scenic item taken from the fragment arguments. onAttach reads the item,
 * and onViewCreated wires the click listeners and a horizontal spot list. onFirstVisible shows a
 * progress dialog and requests the full item by id. ScenicDetailCallback then either binds the
 * response into the views or shows a toast and navigates back. The scenic field is shared: it
 * starts as the argument, the loaded item replaces it, and the map navigation reads it.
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
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.Scenic;
import com.obrano.trip.module.audio.ui.AudioControlView;
import com.obrano.trip.module.audio.ui.AudioProgressView;

import unnamed.BaseFragment;
import unnamed.BaseTipsHttpCallback;
import unnamed.Constants;
import unnamed.ImageLoader3;
import unnamed.Logger;
import unnamed.MediaPlayerManager;
import android.support.annotation.NonNull;
import unnamed.ScenicApi;
import unnamed.ScenicMapFragment;

public class ScenicDetailFragment extends BaseFragment implements View.OnClickListener, Constants {

    @BindView(R.id.scenic_image_view)
    ImageView scenicImageView;
    @BindView(R.id.back_button)
    View backButton;
    @BindView(R.id.scenic_name_text_view)
    TextView scenicNameTextView;
    @BindView(R.id.scenic_map_image_view)
    ImageView scenicMapImageView;
    @BindView(R.id.scenic_map_button)
    TextView scenicMapButton;
    @BindView(R.id.scenic_audio_control_view)
    AudioControlView scenicAudioControlView;
    @BindView(R.id.scenic_audio_progress_view)
    AudioProgressView scenicAudioProgressView;
    @BindView(R.id.scenic_detail_address_text)
    TextView scenicDetailAddressText;
    @BindView(R.id.scenic_detail_address_text_layout)
    LinearLayout scenicDetailAddressTextLayout;
    @BindView(R.id.scenic_detail_tel_text)
    TextView scenicDetailTelText;
    @BindView(R.id.scenic_detail_tel_text_layout)
    LinearLayout scenicDetailTelTextLayout;
    @BindView(R.id.scenic_detail_time_text)
    TextView scenicDetailTimeText;
    @BindView(R.id.scenic_detail_time_text_layout)
    LinearLayout scenicDetailTimeTextLayout;
    @BindView(R.id.scenic_spot_recycler_view)
    RecyclerView scenicSpotRecyclerView;
    @BindView(R.id.scenic_spot_layout)
    LinearLayout scenicSpotLayout;
    /**
     * Created in onAttach, so the request in onFirstVisible depends on attach having run first.
     */
    private ScenicApi presenter;

    /**
     * Starts as the argument item and is replaced by the loaded one on success. The map navigation
     * reads its id and has_map.
     */
    private Scenic scenic;

    private MediaPlayerManager playerManager;

    private ScenicDetailSpotAdapter spotAdapter;


    /**
     * Both paths dismiss progressDialog first, which assumes onFirstVisible created it. Any
     * exception inside either path is printed and swallowed.
     */
    class ScenicDetailCallback extends BaseTipsHttpCallback<Scenic> {

        private ScenicDetailCallback() {
        }

        @Override
        protected void onSuccess(Scenic scenic1) {

            try {

                progressDialog.dismiss();

                // Binding needs a live view hierarchy and a result, so if either is missing the
                // screen shows a toast and navigates back instead.
                if (getView() == null || scenic1 == null) {
                    Toast.makeText(getActivity(), R.string.load_failed_retry, Toast.LENGTH_SHORT).show();

                    fragmentNavigator.goBack();

                    return;
                }

                // Stored before binding so that later map clicks use the loaded has_map and id.
                scenic = scenic1;

                bindScenic(scenic1);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(String errorInfo) {

            try {

                progressDialog.dismiss();

                Toast.makeText(getActivity(), R.string.load_failed_retry, Toast.LENGTH_SHORT).show();

                // A failed load always leaves the screen after the toast.
                fragmentNavigator.goBack();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ScenicApi();
        playerManager = MediaPlayerManager.getInstance();
        // The arguments must carry a Serializable Scenic under "INTENT_KEY_SCENIC"; the cast fails
        // for any other type.
        scenic = (Scenic) getArguments().getSerializable("INTENT_KEY_SCENIC");
        Logger.e(String.format("scenic: %s", scenic));
    }

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // With a null root, the layout attributes of the layout's top element are not applied
        // against a parent.
        View view = layoutInflater.inflate(R.layout.fragment_detail_manually, null);
        return view;
    }


    @Override
    public void onViewCreated(View paramView, @NonNull Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);

        backButton.setOnClickListener(this);
        scenicMapImageView.setOnClickListener(this);
        scenicMapButton.setOnClickListener(this);

        // The spot list scrolls horizontally and is filled later by bindScenic.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        scenicSpotRecyclerView.setLayoutManager(layoutManager);
        spotAdapter = new ScenicDetailSpotAdapter(getContext());
        scenicSpotRecyclerView.setAdapter(spotAdapter);
    }

    /**
     * Created in onFirstVisible and dismissed by ScenicDetailCallback.
     */
    private MaterialDialog progressDialog = null;

    @Override
    public void onFirstVisible() {
        // Because the dialog is cancelable, the user can close it with back while the request
        // keeps running.
        progressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.loading)
                .contentGravity(GravityEnum.CENTER)
                .cancelable(true)
                .autoDismiss(false)
                .progress(true, 0)
                .progressIndeterminateStyle(false)
                .widgetColor(getResources().getColor(R.color.colorPrimary))
                .show();

        // The request uses the id of the argument item; the callback then replaces scenic with the
        // loaded item.
        presenter.requestDefineScenicInfo(scenic.getId(),
                new ScenicDetailCallback());
    }


    @Override
    public void onClick(View view) {

        try {
            // The map image and the map button lead to the same navigation.
            int i = view.getId();

            if (i == R.id.back_button) {
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }

            } else if (i == R.id.scenic_map_button) {
                postInitialization();

            } else if (i == R.id.scenic_map_image_view) {
                postInitialization();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void bindScenic(Scenic scenic) {
        Logger.e(String.format("scenic detail: %s", scenic));
        if (scenic == null) {
            return;
        }

        // The image is loaded only when the picture URL is non-empty, so an empty one leaves the
        // image view unchanged.
        if (!TextUtils.isEmpty(scenic.getPic())) {
            ImageLoader3.getInstance().loadImage(getContext(), scenic.getPic(),
                    scenicImageView);
        }

        String audioUrl = null;
        // Only the first audio entry's m3u8 URL is used; with no audio, a null URL is passed to
        // the control view.
        if (scenic.getAudio() != null && !(scenic.getAudio().isEmpty())) {
            audioUrl = scenic.getAudio().get(0).getM3u8();
        }
        scenicAudioControlView.setMedia(scenic.getScenic_name(), audioUrl
                , scenic.getPic());

        scenicAudioProgressView.setMediaName(scenic.getScenic_name());

        scenicNameTextView.setText(scenic.getScenic_name());

        // A has_map of 0 shows the no-map image and hides the button, and any other value shows
        // the map image and the button. Either way the image view stays clickable, and the checks
        // in postInitialization block navigation when there is no map.
        if (scenic.getHas_map() == 0) {
            scenicMapImageView.setImageResource(R.drawable.non_map_img);
            scenicMapButton.setVisibility(View.GONE);
        } else {
            scenicMapImageView.setImageResource(R.drawable.chinese_map_img);
            scenicMapButton.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(scenic.getAddress())) {

            scenicDetailAddressText.setText(scenic.getAddress());

        } else {

            // Empty fields get a fixed placeholder text.
            scenicDetailAddressText.setText("暂无");
        }

        // The phone text is first set from the address, and the next block always overwrites it,
        // so it ends up showing the phone number or the placeholder.
        if (!TextUtils.isEmpty(scenic.getAddress())) {
            scenicDetailTelText.setText(scenic.getAddress());
        } else {
            scenicDetailTelText.setText("暂无");

        }
        if (!TextUtils.isEmpty(scenic.getTel())) {
            scenicDetailTelText.setText(scenic.getTel());

        } else {
            scenicDetailTelText.setText("暂无");

        }

        if (!TextUtils.isEmpty(scenic.getOpening_hours_1())) {
            scenicDetailTimeText.setText(scenic.getOpening_hours_1());
        } else {
            scenicDetailTimeText.setText("暂无");

        }

        // Any non-null spot list shows the section, even an empty one.
        if (scenic.getSpots() != null) {
            scenicSpotLayout.setVisibility(View.VISIBLE);
            spotAdapter.setSpots(scenic.getSpots());
        } else {
            scenicSpotLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the map screen only for a loaded item with a non-zero id and a non-zero has_map;
     * otherwise it does nothing.
     */
    private void postInitialization(){
        Logger.d("I am in map module" + scenic.getId() + scenic.getHas_map());

        if (scenic == null || scenic.getId() == 0 || scenic.getHas_map() == 0) {

            return;
        }

        Bundle bundle = new Bundle();

        // The id is passed as a String under "INTENT_SCENIC_CODE".
        bundle.putString("INTENT_SCENIC_CODE", String.valueOf(scenic.getId()));

        Logger.d("I am Bundle");

        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ScenicMapFragment.class, bundle, true), 500);

    }


}
