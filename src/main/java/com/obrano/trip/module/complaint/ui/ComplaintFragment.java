/*
 * Builds a two-page tab screen. A pager holds two child fragments, titled from a parallel list,
 * and a TabLayout is linked to that pager. The selected tab is drawn larger and bold. Setup runs
 * once the view exists, because the bound tab layout and pager are only set by then. A tab
 * listener restyles tabs as the selection moves, and one direct call styles the tab that was
 * selected before the listener was added.
 */
package com.obrano.trip.module.complaint.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import unnamed.FragmentListPagerAdapter;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.ComplaintTabFragment;

public class ComplaintFragment extends SimpleFragment {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Titles and fragments are parallel lists: the title at index i labels the page at index i, so
     * pages must be added to both in the same order.
     */
    private List<String> tabTitles;
    private List<Fragment> tabFragments;
    private FragmentListPagerAdapter pagerAdapter;
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complaint, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        // Both lists are recreated each time the view is created, and a new adapter is built over
        // them.
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabFragments.add(new MyConsultFragment());
        tabFragments.add(new ComplaintTabFragment());
        tabTitles.add("我要咨询");
        tabTitles.add("我要投诉");
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        pagerAdapter = new FragmentListPagerAdapter(context,
                getChildFragmentManager(),
                tabFragments, tabTitles);
        mViewPager.setAdapter(pagerAdapter);
        // Linking after the adapter is set lets the tab layout create one tab per adapter page.
        mTabLayout.setupWithViewPager(mViewPager);
        // The tab count is read after linking, so it is 2 here. A limit of 2 keeps both pages
        // alive instead of destroying the one off screen.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The initial selection happened during linking, before the listener existed, so the first
        // selected tab is styled by hand here.
        updateTabStyle(mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()), true);
    }
    // Reaches the tab's internal TextView through reflection to change its size and weight
    private void updateTabStyle(TabLayout.Tab tab,boolean selected) {
        // Both branches walk the same two private fields. Only the size (20 versus 14, in scaled
        // pixels by setTextSize's default unit) and the bold versus normal weight differ.
        if (selected){
            try {
                // These are private field names inside the support library's tab classes. If they
                // differ, getDeclaredField throws, the catch prints the trace, and the tab keeps
                // its current style.
                Field field_mView = tab.getClass().getDeclaredField("view");
                field_mView.setAccessible(true);
                View mView = (View) field_mView.get(tab);
                Field field_mTextView = mView.getClass().getDeclaredField("textView");
                field_mTextView.setAccessible(true);
                TextView textView = (TextView) field_mTextView.get(mView);
                textView.setTextSize(20);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            try {
                Field field_mView = tab.getClass().getDeclaredField("view");
                field_mView.setAccessible(true);
                View mView = (View) field_mView.get(tab);
                Field field_mTextView = mView.getClass().getDeclaredField("textView");
                field_mTextView.setAccessible(true);
                TextView textView = (TextView) field_mTextView.get(mView);
                textView.setTextSize(14);
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                textView.setText(tab.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
