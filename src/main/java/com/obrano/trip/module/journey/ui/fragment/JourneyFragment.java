/*
 * Hosts a two-tab pager: recommended tours first and the user's own trips second.
 * postInitialization builds both child fragments and their titles, wires the ViewPager to the
 * TabLayout, and keeps every page alive off screen. Selecting the second tab while signed out
 * opens the login screen and shows a toast.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

/**
 * 行程页：推荐行程与我的旅行两个标签
 */

public class JourneyFragment extends SimpleFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentListPagerAdapter pagerAdapter;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_journey, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    /**
     * Runs once per view creation. It builds new child fragments each time and hands them to a
     * pager adapter backed by the child fragment manager. The fragments list and the titles list
     * must stay the same length and order, because index 0 is the recommend page and index 1 is
     * the my-trips page.
     */
    private void postInitialization() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        Fragment jourRecommFra = new RecommendTourFragment();//推荐Fragment
        Fragment jourMyFra = new MyTourFragment();//我的旅行Fragment
        fragments.add(jourRecommFra);
        fragments.add(jourMyFra);
        titles.add(context.getString(R.string.tour_recommend));
        titles.add(context.getString(R.string.my_traval));
        pagerAdapter = new FragmentListPagerAdapter(context, getChildFragmentManager(), fragments, titles);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab count is 2 here, so both pages stay created and neither is torn down when the
        // user swaps tabs.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);// TabLayout的模式
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is MyTourFragment. When the user is signed out, the login screen
                // opens and the tab stays selected; the return does not switch back.
                if (tab.getPosition() == 1) {
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        //未登录时跳转到用户登录界面
                        startActivity(new Intent(context, LoginActivity.class));
                        Toast.makeText(context, "\u8bf7\u5148\u767b\u5f55...", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
}
