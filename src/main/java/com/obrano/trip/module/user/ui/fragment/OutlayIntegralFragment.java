/*
 * Shows a list of IntegralVo entries in a RecyclerView that does not scroll by itself, or an
 * empty-state layout when there are none. onViewCreated builds the adapter and layout manager once
 * the bound views exist. Later, showIntegrals switches which of the two containers is visible and
 * hands the list to that same adapter. The annotated view fields are filled by
 * OutlayIntegralFragment_ViewBinding. showIntegrals needs postInitialization to have run first,
 * because it uses outlayAdapter.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.IntegralVo;
import com.obrano.trip.module.user.ui.adapter.OutlayIntegralAdapter;

import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

public class OutlayIntegralFragment extends SimpleFragment {

    /**
     * 列表
     */
    @BindView(R.id.user_info_outly_rv)
    RecyclerView userInfoOutlyRv;
    @BindView(R.id.outlay_ll)
    LinearLayout outlayLl;
    @BindView(R.id.user_info_outly_rl)
    RelativeLayout userInfoOutlyRl;

    private OutlayIntegralAdapter outlayAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        // Inflating with a null parent means the view is not attached here, and container's layout
        // params are not applied to the XML root.
        return inflater.inflate(R.layout.fragment_user_info_outlay, null);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // The adapter starts with a null item list; rows appear only after showIntegrals passes
        // data to setItems.
        outlayAdapter = new OutlayIntegralAdapter(getActivity(), null);
        // Both scroll checks return false, so the RecyclerView never scrolls its own contents.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        userInfoOutlyRv.setLayoutManager(linearLayoutManager);
        userInfoOutlyRv.setAdapter(outlayAdapter);
    }

    /**
     * 显示积分
     */
    public void showIntegrals(List<IntegralVo> responseData) {
        // A null responseData throws on size(). Any exception here, including one from setItems,
        // is only printed, so visibility changes made before the failure stay in place.
        try {
            // An empty list shows outlayLl and hides userInfoOutlyRl. A non-empty list fills
            // the adapter, hides outlayLl and shows userInfoOutlyRl again.
            if (responseData.size() > 0) {
                outlayLl.setVisibility(View.GONE);
                userInfoOutlyRl.setVisibility(View.VISIBLE);
                outlayAdapter.setItems(responseData);
            } else {
                outlayLl.setVisibility(View.VISIBLE);
                userInfoOutlyRl.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
