/*
 * Shows a title bar and two tabs in a ViewPager, official photos and user photos, backed by an
 * OfficialPhotoFragment and a UserPhotoFragment. The title comes from the "title" intent extra,
 * and the back button finishes the activity. FragmentTabAdapter pairs each fragment with the title
 * at the same index, and the TabLayout takes its tabs from that adapter.
 */
package com.obrano.trip.module.category.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentTabAdapter;

public class PhotoHomeActivity extends BaseFragmentActivity {

    @BindView(R.id.title_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<Fragment> fragments;
    private FragmentTabAdapter pagerAdapter;
    private List<String> titles;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_pager_layout);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // 初始化标题
        String title = getIntent().getStringExtra("title");
        baseTopBarView.setTitle(title);
        // 返回主页
        baseTopBarView.setButton1(R.mipmap.page_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // 初始化底部tab
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Fragments and titles must be added in the same order, since the adapter matches them by
        // index.
        fragments.add(new OfficialPhotoFragment());
        fragments.add(new UserPhotoFragment());
        titles.add(getString(R.string.official_photo));
        titles.add(getString(R.string.user_photo));
        pagerAdapter = new FragmentTabAdapter(this, getSupportFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置缓存页面的个数
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }
}
