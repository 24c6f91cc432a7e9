/*
 * Hosts ConsultDetailFragment with id 31 and checks that the title, time and content it shows are
 * those the backend returns for that id, the same id the picker tests use for their opening page.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A common question's page. */
@RunWith(RobolectricTestRunner.class)
public class ConsultDetailFragmentTest {

    @Test
    public void showsTheQuestionOfItsId() throws Exception {
        Bundle args = new Bundle();
        // The id is the page's only argument; everything shown is loaded for it.
        args.putInt("id", 31);
        View root = FragmentHost.start().show(ConsultDetailFragment.class, args).getView();
        assertEquals("投诉多久会有结果？", text(root, R.id.tv_title));
        assertEquals("2026-10-20 09:00:00", text(root, R.id.tv_time));
        assertEquals("投诉受理后，相关部门会在五个工作日内处理并答复，您可以在“我的投诉”中查看进度。",
                text(root, R.id.tv_content));
    }
}
