/*
 * Runs NearbyBusTask for a fixed longitude and latitude inside a FragmentHost. The stops it
 * returns are handed to BusAdapter from onSuccess, and the first rendered row is then checked.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.BusVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The bus stops near the user (NearbyBusTask, BusParser) as BusAdapter lists them. */
@RunWith(RobolectricTestRunner.class)
public class NearbyBusTest {

    @Test
    public void nearbyStopsAreListedWithTheirLines() throws Exception {
        FragmentHost host = FragmentHost.start();
        final BusAdapter adapter = new BusAdapter(host, null);
        final boolean[] done = {false};
        NearbyBusTask task = new NearbyBusTask() {
            @Override
            public void onSuccess(List<BusVO> data) {
                adapter.setBuses(data);
                done[0] = true;
            }
        };
        task.setLongitude(109.5035);
        task.setLatitude(18.2375);
        task.execute();
        // await polls done, which only onSuccess sets, so a failed request shows up as a false
        // return here.
        assertTrue(FragmentHost.await(done));

        assertTrue(adapter.getCount() > 0);
        View row = adapter.getView(0, null, null);
        // The row text joins the stop name and its lines with a full-width colon and enumeration
        // commas.
        assertEquals("Old Port：2路、8路、25路", ((TextView) row.findViewById(R.id.stop_text)).getText().toString());
        // Each row carries its item under tag_bus, equal to what getItem returns for the same
        // position.
        assertEquals(adapter.getItem(0), row.getTag(R.id.tag_bus));
    }
}
