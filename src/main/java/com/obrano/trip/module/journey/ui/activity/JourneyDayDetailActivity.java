/*
 * Builds the pager from the intent in one pass: one fragment and one tab title per day, in list
 * order, both handed to the same adapter so page i and tab i describe the same day.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseFragmentActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.module.journey.ui.fragment.JourneyDayDetailFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChineseNumberFormat;
import unnamed.FragmentListPagerAdapter;

/**
 * 行程的逐日详情：每天一个标签页（JourneyDayDetailFragment），打开时停在点击的那一天。
 * 读取 "days"（各天）、"position"（点击的那一天）和 "title"（行程名）。
 */
public class JourneyDayDetailActivity extends BaseFragmentActivity {

    private BaseTopBarView topBarView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_journey_day_detail);
        topBarView = (BaseTopBarView) findViewById(R.id.base_top_bar_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);

        topBarView.setTitle(getIntent().getStringExtra("title"));
        topBarView.setButton1(R.drawable.backblack, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ArrayList<DayJourneyVO> days = getIntent().getParcelableArrayListExtra("days");
        // A missing extra is treated as no days: the pager gets no pages and the position check
        // below skips.
        if (days == null) {
            days = new ArrayList<>();
        }
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < days.size(); i++) {
            JourneyDayDetailFragment fragment = new JourneyDayDetailFragment();
            // the page loads its day by the day's id
            fragment.setPosition(days.get(i).getId());
            fragments.add(fragment);
            // Titles count from one, so index 0 is labelled as day one.
            titles.add("第" + ChineseNumberFormat.toChineseNumber(i + 1) + "天");
        }
        viewPager.setAdapter(new FragmentListPagerAdapter(this, getSupportFragmentManager(), fragments, titles));
        // Tabs are taken from the adapter already set on the pager, so this must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Scrollable tabs keep their width when a trip has many days instead of shrinking to fit.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        int position = getIntent().getIntExtra("position", 0);
        // Page 0 is already shown, and values outside the page range are ignored; with 5 days,
        // position 5 or -1 leaves the first day showing.
        if (position > 0 && position < fragments.size()) {
            // false jumps straight to the page without the swipe animation.
            viewPager.setCurrentItem(position, false);
        }
    }
}
