/*
 * Builds the same two photo tabs as PhotoHomeActivity, but inside a fragment. It sets a fixed
 * title and a back button that asks fragmentNavigator to go back, then fills a ViewPager through
 * FragmentTabAdapter from the child fragment manager. Setup runs once the content view has been
 * created.
 */
package com.obrano.trip.module.category.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.Nullable;
import unnamed.SimpleFragment;
import unnamed.FragmentTabAdapter;

public class PhotoHomeFragment extends SimpleFragment {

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
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pager_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {

        // The title here is fixed text; it is not read from arguments.
        baseTopBarView.setTitle("酒店");
        baseTopBarView.setButton1(R.mipmap.page_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // When no navigator is set, the back button does nothing.
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Official photos, then the users' photos. The tab text comes from the titles list at the
        // same index.
        fragments.add(new OfficialPhotoFragment());
        fragments.add(new UserPhotoFragment());
        titles.add(context.getString(R.string.official_photo));
        titles.add(context.getString(R.string.user_photo));
        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        pagerAdapter = new FragmentTabAdapter(context, getChildFragmentManager(), fragments, titles);

        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        //设置缓存页面的个数
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }


}
