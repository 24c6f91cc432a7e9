/*
 * Shows a complaint-detail page with a titled top bar, a three-column image grid and a commit
 * button. Setup runs after the view is created, so the bound views exist. The back button returns
 * through the navigator, and commit opens ProgressDetailFragment. The grid's adapter draws one
 * placeholder drawable per list entry and ignores the entry's string, so the list only decides how
 * many cells appear.
 */
package com.obrano.trip.module.complaint.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.ImageLoader3;
import unnamed.SimpleFragment;

public class ComplaintInfoFragment extends SimpleFragment {
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_reason)
    TextView mTvReason;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_business)
    TextView mTvBusiness;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_node)
    TextView mTvNode;
    @BindView(R.id.tv_fallback)
    TextView mTvFallback;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    private List<String> imageUrls;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complaint_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        mBaseTopBarView.setTitle("投诉信息");
        mBaseTopBarView.setButton1(R.drawable.ic_back, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no navigator, the back button does nothing.
                if (fragmentNavigator != null) {
                    fragmentNavigator.goBack();
                }
            }
        });

        // Three entries make three cells, which fill exactly one row of the three-column grid.
        imageUrls = new ArrayList<>();
        for (int i = 0;i<3;i++){
            imageUrls.add("http://img.zcool.cn/community/0142135541fe180000019ae9b8cf86.jpg@1280w_1l_2o_100sh.png");
        }
        // With nested scrolling off, the grid does not take scroll gestures for itself and moves
        // with its scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context,3){
            @Override
            public boolean canScrollVertically() {
                return true;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        mRecyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_img, imageUrls) {
            @Override
            public void convert(CommonViewHolder holder, String s) {
                // The item string s is not used; every cell gets the same default drawable.
                ImageLoader3.getInstance().display(context, R.drawable.default_bg, (ImageView) holder.findView(R.id.iv));
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null is passed in the bundle position, so no arguments such as an id go with
                // this navigation.
                fragmentNavigator.startFragment(IntentHelper.getInstance()
                        .buildIntent(ProgressDetailFragment.class, null,true),500L);
            }
        });
    }
}
