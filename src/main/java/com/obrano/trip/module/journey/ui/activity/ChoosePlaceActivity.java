/*
 * Loads the route nodes from the server and shows one product page per node in a scrollable tab
 * strip over a ViewPager, plus a drop-down grid of the same titles for jumping to a tab. onCreate
 * binds the views and starts nodeCallback. Its onSuccess builds the parallel lists fragments,
 * titles and nodeItems and only then calls setupViewPager, which wires the tabs, the tab listeners
 * and the arrow that opens the popup. Whenever a tab is chosen, the matching ChooseProductFragment
 * gets that node's URL as keyword and its product type. The back and search buttons are handled in
 * onViewClicked.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.base.vo.NodeListItemVO;
import com.obrano.trip.base.vo.NodeListVO;
import com.obrano.trip.module.journey.ui.adapter.PopTypeAdapter;
import com.obrano.trip.module.journey.ui.fragment.ChooseProductFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtil;
import unnamed.RouteNodeListTask;
import unnamed.TabPagerAdapter2;

public class ChoosePlaceActivity extends BaseFragmentActivity {


    @BindView(R.id.ll_back)
    LinearLayout mBackLl;
    @BindView(R.id.ll_search)
    LinearLayout mSearchLl;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_down)
    ImageView mIvDown;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.ll_arrow)
    LinearLayout mLlArrow;
    @BindView(R.id.toolbar)
    RelativeLayout mToolbar;

    private TabPagerAdapter2 pagerAdapter;
    /**
     * fragments, titles and nodeItems share indices: entry i of each belongs to tab i, which lets
     * every listener look up by tab position.
     */
    private List<Fragment> fragments;
    private List<String> titles;
    /**
     * Built on the first call to showPopup and reused afterwards.
     */
    private PopupWindow popupWindow;
    LinearLayout popupMaskLl;
    RecyclerView popupRecyclerView;
    List<NodeListItemVO> nodeItems;

    private TabLayout.Tab selectedTab;

    private List<String> sortOptions = new ArrayList<String>(){
        {
            add("默认智能排序");
            add("按评分排序");
            add("按距离排序");
        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setting the status bar colour needs Lollipop or later, so older devices keep the default
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        setContentView(R.layout.activity_choose_place);
        ButterKnife.bind(this);
        loadNodes();
    }

    private void loadNodes() {
        // The result arrives later in nodeCallback; nothing that depends on the node list is set
        // up until then.
        nodeCallback.execute();
    }

    /*
    * 查询所有可用的node
    */
    private RouteNodeListTask nodeCallback=new RouteNodeListTask() {
        @Override
        public void onStart() {
            showLoading(true);
        }

        @Override
        public void onSuccess(NodeListVO data) {
            showLoading(false);
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            nodeItems = data.getNodeList();
            // An empty node list leaves both lists empty, and setupViewPager then skips
            // configuring a first page.
            for (int i = 0; i < nodeItems.size(); i++) {
                ChooseProductFragment p=new ChooseProductFragment();
                fragments.add(p);
                titles.add(nodeItems.get(i).getTitle());
            }
            setupViewPager();
        }

        @Override
        public void onRequestError(Throwable ex, int code, String message) {
            showLoading(false);
        }
    };

    private void setupViewPager() {
        pagerAdapter = new TabPagerAdapter2(this, getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
        // An offscreen limit equal to the tab count keeps every page attached rather than
        // destroyed when it scrolls out of view.
        mViewpager.setOffscreenPageLimit(mTabLayout.getTabCount());

        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // setupWithViewPager has already selected the first tab before the listener below is
        // added, so that selection never reaches the listener. The first fragment is therefore
        // configured here directly, and skipped when there are no nodes.
        Fragment f=fragments.isEmpty() ? null : fragments.get(0);
        if(f instanceof  ChooseProductFragment){
            ChooseProductFragment cf=(ChooseProductFragment)f;
            cf.setKeyword(nodeItems.get(0).getUrl());
            cf.setProductTypeId(nodeItems.get(0).getProductType());
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the latest selection; the page switch itself is driven by
                // setupWithViewPager.
                selectedTab = tab;
                Fragment f=fragments.get(tab.getPosition());
                if(f instanceof ChooseProductFragment){
                    ChooseProductFragment cf=(ChooseProductFragment)f;
                    cf.setKeyword(nodeItems.get(tab.getPosition()).getUrl());
                    cf.setProductTypeId(nodeItems.get(tab.getPosition()).getProductType());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Each tab gets a custom view from the adapter. Its parent view gets a click listener that
        // reapplies that node's keyword and product type to the page at the same position.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
                if (tab.getCustomView() != null) {
                    // The loop index is copied into a local so the anonymous listener can capture
                    // this tab's position.
                    int position = i;
                    ((View) tab.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Fragment f=fragments.get(position);
                            if(f instanceof ChooseProductFragment){
                                ChooseProductFragment cf=(ChooseProductFragment)f;
                                cf.setKeyword(nodeItems.get(tab.getPosition()).getUrl());
                                cf.setProductTypeId(nodeItems.get(tab.getPosition()).getProductType());
                            }
                        }
                    });
                }
            }
        }
        // The arrow is wired only here, after the node list has loaded, so the popup always has
        // titles to show.
        mLlArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
    }

    private void showPopup() {
        // The first call inflates the layout and builds a full-width window 300dp high, converted
        // to pixels. It wires a mask tap to dismiss the window and an item tap to select the tab
        // at that position and dismiss. Later calls just show the same window again below the
        // toolbar.
        if (popupWindow == null) {
            View popup_view = LayoutInflater.from(ChoosePlaceActivity.this).inflate(R.layout.popup_view, null, false);
            popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 300), true);
            popupRecyclerView = popup_view.findViewById(R.id.popupRecyclerView);
            popupMaskLl = popup_view.findViewById(R.id.ll_mask);
            popupMaskLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            // The adapter is given the titles list, so grid position i corresponds to tab i.
            PopTypeAdapter adapter = new PopTypeAdapter(this, titles);
            adapter.setCheckListener(new PopTypeAdapter.CheckListener() {
                @Override
                public void onItemChecked(PopTypeAdapter.ViewHolder holder, int position) {
                    mTabLayout.getTabAt(position).select();
                    popupWindow.dismiss();
                }
            });
            // Lays the titles out four per row.
            popupRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
            popupRecyclerView.addItemDecoration(new SpaceItemDecoration());
            popupRecyclerView.setAdapter(adapter);
            popupWindow.setTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#F8F8F8")));
            popupWindow.showAsDropDown(mToolbar);
        } else {
            popupWindow.showAsDropDown(mToolbar);
        }

    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Gives each grid cell a margin of 10 on every side, in raw pixels rather than dp.
            outRect.set(10, 10, 10, 10);
        }
    }

    /**
     * Back closes the activity and search opens SearchActivity; all three ids are wired to this
     * method by the view binding.
     */
    @OnClick({R.id.ll_back, R.id.ll_search, R.id.iv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_search:
                startActivity(new Intent(ChoosePlaceActivity.this, SearchActivity.class));
                break;
            case R.id.iv_down:
                break;
        }
    }
}
