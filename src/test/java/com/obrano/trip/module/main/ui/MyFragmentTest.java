/*
 * Shows MyFragment through FragmentHost and checks its ViewPager: it opens on page 0 with shop_btn
 * selected and a ScenicListFragment among its children, and tapping speciality_btn moves the pager
 * to page 1, where a GuideMainFragment has been added to the child fragment manager.
 */
package com.obrano.trip.module.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.guide.ui.GuideMainFragment;
import com.obrano.trip.module.scenic.ui.ScenicListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scenic list and guide pages: the list first, its tab marked; the guide tab turns the page. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void showsTheScenicList_guideTabTurnsToTheGuides() throws Exception {
        MyFragment page = FragmentHost.start().show(MyFragment.class, null);
        ViewPager pager = page.getView().findViewById(R.id.content_container);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(page.getView().findViewById(R.id.shop_btn).isSelected());
        assertTrue(page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ScenicListFragment));

        page.getView().findViewById(R.id.speciality_btn).performClick();
        // settle() lets the page change and the new child fragment's creation run before either is
        // read.
        FragmentHost.settle();

        assertEquals(1, pager.getCurrentItem());
        assertTrue(page.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GuideMainFragment));
    }
}
