/*
 * Loads scenic places near the user and shows them in a vertical list, with a loading view, an
 * empty view and navigation to a detail screen. onViewCreated sets the initial loading state and
 * the adapter. onFirstVisible then requests data, either with the last location fix or after
 * asking the location helper for a new one, and falls back to coordinates 0,0 on error or timeout.
 * ScenicListSubscriber filters the results, picks which views are visible and hands the list to
 * the adapter. A tap on the empty view opens a progress dialog and reruns onFirstVisible;
 * postInitialization closes that dialog when either callback arrives.
 */
package com.obrano.trip.module.scenic.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.Scenic;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseLocationListener;
import unnamed.BaseTipsHttpCallback;
import unnamed.Constants;
import unnamed.MapLocationHelper;
import android.support.annotation.NonNull;
import unnamed.ProgressDialogFactory;
import unnamed.ScenicApi;
import unnamed.SimpleFragment;

/**
 * Acts as the adapter's click listener, so taps on rows arrive in onScenicClick.
 */
public class ScenicListFragment extends SimpleFragment implements Constants, ScenicListAdapter.ScenicClickListener {
    @BindView(R.id.scenic_recycler_view)
    RecyclerView scenicRecyclerView;

    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.loading_rl)
    RelativeLayout loadingRl;

    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;

    /**
     * Created only when the empty view is tapped; stays null on the first load.
     */
    private MaterialDialog loadingDialog;

    private ScenicListAdapter adapter;

    private ScenicApi presenter;

    private MapLocationHelper locationHelper;

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // A new ScenicApi per attach, while the location helper is a shared instance.
        presenter = new ScenicApi();
        locationHelper = MapLocationHelper.getInstance();
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scenic_list, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts in the loading state; only a subscriber callback changes these views.
        scenicRecyclerView.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
        loading.show();
        emptyView.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        scenicRecyclerView.setLayoutManager(layoutManager);
        adapter = new ScenicListAdapter(getContext(), locationHelper);
        adapter.setItemClickListener(this);
        scenicRecyclerView.setAdapter(adapter);
        // Retry path: shows a progress dialog, then repeats the same load as the first display.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog = new ProgressDialogFactory().createProgressDialog(getActivity());
                loadingDialog.show();
                onFirstVisible();
            }
        });
    }

    @Override
    public void onFirstVisible() {
        // With a valid fix the request is sent at once; otherwise a new location is requested
        // first.
        if (locationHelper.isLocationValid()) {
            // The area string passed here is the same fixed value that loadScenics uses.
            presenter.requestScenicsByArea("460200", locationHelper.getLastLocation().getLatitude(), locationHelper.getLastLocation().getLongitude(), new ScenicListSubscriber());
        } else {
            locationHelper.startLocation(10 * 1000, new BaseLocationListener() {
                @Override
                public void onLocationUpdated(final AMapLocation location) {
                    // Removes itself first so later location updates do not send more requests.
                    locationHelper.removeLocationListener(this);
                    loadScenics(location.getLatitude(), location.getLongitude());
                }

                @Override
                public void onLocationError() {
                    super.onLocationError();
                    // Error and timeout still request data, using 0,0 as the coordinates.
                    loadScenics(0, 0);
                }

                @Override
                public void onLocationTimeout() {
                    super.onLocationTimeout();
                    loadScenics(0, 0);
                }
            });
        }
    }

    /**
     * Single request path for the location callbacks; a new subscriber is made for each request.
     */
    private void loadScenics(final double latitude, final double longitude) {
        presenter.requestScenicsByArea("460200", latitude, longitude, new ScenicListSubscriber());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both callbacks dismiss any retry dialog before changing the views.
     */
    class ScenicListSubscriber extends BaseTipsHttpCallback<List<Scenic>> {
        @Override
        protected void onSuccess(List<Scenic> list) {
            // Visibility follows the list size after filtering. The list must not be null. Any
            // exception here is caught and only printed, leaving the views as they were.
            try {
                postInitialization();
                List<Scenic> filteredList = new ArrayList<>();
                // Drops every place whose name contains either of two fixed substrings; a null
                // name would throw and be caught below. For example, five results with one match
                // leave four rows.
                for (Scenic scenic : list) {
                    if (!scenic.getScenic_name().contains("海棠湾") && !scenic.getScenic_name().contains("三亚湾")) {
                        filteredList.add(scenic);
                    }
                }
                if (filteredList.size() != 0) {
                    emptyView.setVisibility(View.GONE);
                    loadingRl.setVisibility(View.GONE);
                    loading.hide();
                    scenicRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    loadingRl.setVisibility(View.GONE);
                    loading.hide();
                    scenicRecyclerView.setVisibility(View.GONE);
                }
                // The adapter always gets the filtered list, even when it is empty.
                adapter.setScenics(filteredList);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String message) {
            try {
                // Shows a fixed short message; the message text passed in is not used.
                Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT).show();

                postInitialization();

                // On failure the empty view becomes visible, so the user can tap it to retry.
                emptyView.setVisibility(View.VISIBLE);
                loadingRl.setVisibility(View.GONE);
                loading.hide();
                scenicRecyclerView.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScenicClick(Scenic scenic) {
        try {
            Bundle bundle = new Bundle();
            // Uses the same key that SpotDetailFragment reads from its arguments in onAttach.
            bundle.putSerializable("INTENT_KEY_SCENIC", scenic);
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(ScenicDetailFragment.class, bundle, true), 500);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Safe to call when no retry dialog was ever created.
     */
    private void postInitialization() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
