/*
 * Calls the guide list task against the backend for page 2 with one item per page, and checks the
 * single area on that page. The task answers asynchronously, so the callback stores each delivered
 * page and sets a flag that the test awaits.
 */
package com.obrano.trip.module.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.NewScenicVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.GuideListTask;

/** The scenic areas with an audio guide, paged by pageIndex and pageSize (the scenic list reads them). */
@RunWith(RobolectricTestRunner.class)
public class GuideScenicListTest {

    @Test
    public void theAudioGuideAreasComePageByPage() throws Exception {
        // Makes sure the backend is running before the task sends its request.
        Backend.start();
        final boolean[] done = {false};
        final List<List<NewScenicVO>> pages = new ArrayList<>();
        GuideListTask task = new GuideListTask() {
            @Override
            public void onSuccess(List<NewScenicVO> scenics) {
                pages.add(scenics);
                done[0] = true;
            }
        };
        // Page index 2 with a page size of 1 must return exactly one area, the one asserted below.
        task.setPageIndex(2);
        task.setPageSize(1);
        task.execute();
        assertTrue(FragmentHost.await(done));
        List<NewScenicVO> scenics = pages.get(0);
        assertEquals(1, scenics.size());
        assertEquals("Tropical Rainforest Park", scenics.get(0).getName());
    }
}
