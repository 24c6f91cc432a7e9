/*
 * Runs the scenic detail task for product 1 in category 101 against the local backend, waits until
 * its success call-back has stored the result, then checks the title and the audio guide's view
 * flag and code that the guide page loads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.ScenicDetailVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scenic product's detail, with the code and time of its audio guide that the guide page loads. */
@RunWith(RobolectricTestRunner.class)
public class ScenicDetailTaskTest {

    @Test
    public void theDetailNamesItsAudioGuide() throws Exception {
        Backend.start();
        // One-element arrays let the anonymous call-back write results that the test method then
        // reads, since it can capture only effectively final locals.
        final boolean[] done = {false};
        final ScenicDetailVO[] detail = {null};
        ScenicDetailTask task = new ScenicDetailTask() {
            @Override
            public void onSuccess(ScenicDetailVO data) {
                detail[0] = data;
                done[0] = true;
            }
        };
        task.setProductId(1);
        task.setCategory(101);
        task.execute();
        assertTrue(FragmentHost.await(done));
        assertEquals("Coral Bay Scenic Area", detail[0].getTitle());
        assertTrue(detail[0].getGuideList().isHaveView());
        assertEquals("CB01", detail[0].getGuideList().getCode());
    }
}
