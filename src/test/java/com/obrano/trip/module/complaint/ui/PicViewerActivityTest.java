/*
 * Opens the full-screen picture viewer with two picture URLs in the "urlList" extra. It checks
 * that the pager makes one page per URL and that the counter follows the page shown, as page index
 * plus one over the count.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.pass;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** A complaint's pictures full screen, one page each, with the page counter. */
@RunWith(RobolectricTestRunner.class)
public class PicViewerActivityTest {

    @Test
    public void pagesThroughThePicturesCounting() throws Exception {
        FragmentHost.start();
        Intent intent = new Intent().putStringArrayListExtra("urlList", new ArrayList<>(Arrays.asList(
                "http://img.travel.example/complaint-bill.jpg", "http://img.travel.example/complaint-desk.jpg")));
        // visible() attaches the window so the pager can lay out its pages before the counter is
        // read.
        PicViewerActivity viewer = Robolectric.buildActivity(PicViewerActivity.class, intent).setup().visible().get();
        pass(100);
        ViewPager pager = viewer.findViewById(R.id.image_viewpager);
        TextView counter = viewer.findViewById(R.id.tv_num_counter);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("1/2", counter.getText().toString());
        // Passing false jumps with no scroll animation; the wait after it lets the page change
        // reach the counter, which turns from 1/2 to 2/2.
        pager.setCurrentItem(1, false);
        pass(100);
        assertEquals("2/2", counter.getText().toString());
    }
}
