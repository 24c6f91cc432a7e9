/*
 * Renders single rows from ProductListAdapter and ProductCardAdapter under Robolectric and checks
 * which views show and what they say. product() and card() build a value with a title, score and
 * distance, plus a ticket for list rows. row() wraps that value in a one-element list with a mode:
 * mode 2 is the ticket mode and mode 1 the default. Every view is inflated with a new FrameLayout
 * as its parent.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.VoiceMsgResultVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * What a product row shows: the list row by its mode (ticket, score or either) with the distance,
 * and the small card with its score or, lacking one, its distance.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductRowsTest {

    private static ProductVO product(String ticket, String score, String distance) {
        ProductVO product = new ProductVO();
        product.setTitle("Coral Bay Scenic Area");
        product.setTicket(ticket);
        product.setScore(score);
        product.setDistance(distance);
        return product;
    }

    private static View row(ProductVO product, int mode) {
        ProductListAdapter adapter = new ProductListAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(product), mode);
        return adapter.getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void ticketModeShowsTheTicketAndTheDistance() {
        ProductVO product = product("88", "4.7", "3.2");
        // In ticket mode the score layout is INVISIBLE, so it is hidden but still takes its space.
        View row = row(product, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ticket_layout).getVisibility());
        assertEquals("88", ((TextView) row.findViewById(R.id.ticket_view)).getText().toString());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.score_layout).getVisibility());
        // The km suffix is added to the raw distance, so 3.2 becomes 3.2km.
        assertEquals("3.2km", ((TextView) row.findViewById(R.id.distance_view)).getText().toString());
        // the list screens read the row's product back under the pinned id 0x7f090250
        assertSame(product, row.getTag(R.id.entity_id));
    }

    @Test
    public void defaultModeShowsTheScoreWhenThereIsNoTicket() {
        // The literal string "null" counts as missing. The ticket layout is gone, the score shows,
        // and the distance view is hidden but keeps its space.
        View row = row(product("null", "4.7", "null"), 1);
        assertEquals(View.GONE, row.findViewById(R.id.ticket_layout).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.score_layout).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.distance_view).getVisibility());
    }

    private static View card(String score, String distance) {
        VoiceMsgResultVO result = new VoiceMsgResultVO();
        result.setTitle("Sunset Seafood House");
        result.setScore(score);
        result.setDistance(distance);
        return new ProductCardAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(result))
                .getView(0, null, new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void cardShowsTheScoreElseTheDistanceElseNothing() {
        // A score of 4.6 shows with a unit character after it. A score of 0 falls back to the
        // distance, shown as 1.2km. With both at 0 the whole score layout is gone.
        assertEquals("4.6分", ((TextView) card("4.6", "1.2").findViewById(R.id.product_score_text)).getText().toString());
        assertEquals("1.2km", ((TextView) card("0", "1.2").findViewById(R.id.product_score_text)).getText().toString());
        assertEquals(View.GONE, card("0", "0").findViewById(R.id.product_score_layout).getVisibility());
    }
}
