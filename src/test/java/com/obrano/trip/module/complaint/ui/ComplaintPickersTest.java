/*
 * Tests the complaint type picker and the map address chooser, both of which post their result
 * back over EventBus. setUp first shows ConsultDetailFragment for id 31 as the page that opens the
 * pickers. It then registers this test on the default bus, so onType and onAddress record what the
 * pickers post. Pickers open through ComplaintScreens.open on the navigator's back stack, so
 * closing one makes ConsultDetailFragment current again. The type tests tap through the three
 * ListViews of a ThreeListView, where each tap fills the next level.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.click;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.current;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.open;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.pass;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.tap;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.view.ThreeListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.ArgumentsHolder;
import unnamed.ExtrasHolder;

/** The complaint's type picker (three levels) and the place chosen on the map. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintPickersTest {

    /**
     * Holds the started host, on which ConsultDetailFragment is shown before any picker opens.
     */
    private FragmentHost host;
    /** What the pickers post back to the page that opened them. */
    private String postedType;
    /**
     * Stays null until an ArgumentsHolder carrying "address" is posted while this test is
     * registered.
     */
    private String postedAddress;

    /**
     * EventBus calls this for each ExtrasHolder posted while this test is registered; only the
     * bundle's "type" string is kept.
     */
    @Subscribe
    public void onType(ExtrasHolder holder) {
        postedType = holder.getBundle().getString("type");
    }

    @Subscribe
    public void onAddress(ArgumentsHolder holder) {
        postedAddress = holder.getBundle().getString("address");
    }

    /**
     * The opening page is shown before registering, and tearDown unregisters, so no finished test
     * stays subscribed to the shared default bus.
     */
    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // the page that opened the picker, which it goes back to
        Bundle args = new Bundle();
        args.putInt("id", 31);
        host.show(ConsultDetailFragment.class, args);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Without this, later tests would have earlier test instances still receiving their posts.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the row through the adapter rather than the laid-out list, so a label can be read
     * even for a row that is not on screen.
     */
    private static String label(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.left_text)).getText().toString();
    }

    @Test
    public void aTypeIsChosenInThreeLevelsAndPostedBack() throws Exception {
        SelectTypeFragment picker = open(SelectTypeFragment.class, null);
        ThreeListView lists = picker.getView().findViewById(R.id.mThreeListView);
        // Level one starts with two kinds, and level two has no adapter until a kind is tapped.
        assertEquals(2, lists.getListView1().getCount());
        assertNull(lists.getListView2().getAdapter());

        tap(lists.getListView1(), 1);
        assertEquals(5, lists.getListView2().getCount());
        assertEquals("旅游服务", label(lists.getListView2(), 1));
        // The tapped row of level one is drawn selected.
        assertTrue(lists.getListView1().getAdapter().getView(1, null, lists.getListView1())
                .findViewById(R.id.left_text).isSelected());

        tap(lists.getListView2(), 1);
        assertEquals("景点", label(lists.getListView3(), 2));
        // Tapping a third-level item ends the choice: the three labels, joined with "-", are
        // posted as the type, and the picker closes.
        tap(lists.getListView3(), 2);

        assertEquals("服务-旅游服务-景点", postedType);
        assertTrue(String.valueOf(current()), current() instanceof ConsultDetailFragment);
    }

    @Test
    public void anotherKindEmptiesTheItemsOfTheOldCategory() throws Exception {
        SelectTypeFragment picker = open(SelectTypeFragment.class, null);
        ThreeListView lists = picker.getView().findViewById(R.id.mThreeListView);
        tap(lists.getListView1(), 0);
        tap(lists.getListView2(), 1);
        assertEquals("香烟", label(lists.getListView3(), 0));

        // Tapping another kind at level one removes level three's adapter and refills level two;
        // nothing is posted, because no third-level item was tapped.
        tap(lists.getListView1(), 1);
        assertNull(lists.getListView3().getAdapter());
        assertEquals("餐饮住宿服务", label(lists.getListView2(), 0));
        assertNull(postedType);
    }

    @Test
    public void thePlaceOnTheMapIsNamedAndPostedBack() throws Exception {
        // stored as MainActivity stores a fix at 18.25 N, 109.51 E: latitude in longitude
        TripApplication.getInstance().setLongitude(18.25);
        TripApplication.getInstance().setLatitude(109.51);
        ChooseAddressFragment chooser = open(ChooseAddressFragment.class, null);
        // pass(100) lets the chooser's posted work run before the address text and the progress
        // view are read.
        pass(100);
        View root = chooser.getView();
        // the map is centred on the user's place: latitude first, longitude second
        assertEquals("北纬18.25000, 东经109.51000", text(root, R.id.tv_address));
        assertEquals(View.GONE, root.findViewById(R.id.pr_address).getVisibility());

        // tv_next posts the shown address text unchanged and returns to the opening page.
        click(root.findViewById(R.id.tv_next));
        assertEquals("北纬18.25000, 东经109.51000", postedAddress);
        assertTrue(String.valueOf(current()), current() instanceof ConsultDetailFragment);
    }
}
