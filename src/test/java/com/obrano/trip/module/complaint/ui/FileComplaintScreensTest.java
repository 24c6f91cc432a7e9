/*
 * Drives a signed-in user through filing a complaint, with each step opened or clicked from the
 * one before. The setup signs in, clears the shared navigator and opens the complaint tab under
 * the notes. It then agrees to the notes and keeps the basics page's view in a field. Each test
 * checks what later steps write back into that view, the details view or the page now current.
 * Steps that load through a refresh listener are reached by reflection and followed by a wait so
 * their results land before the assertions.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.click;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.current;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.open;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.pass;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.signIn;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.tap;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.view.ThreeListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import unnamed.FragmentNavigator;

/**
 * Filing a complaint step by step from the complaint tab: the notes, the basics with the type and
 * the shop picked, the details with the place chosen on the map, the finish.
 */
@RunWith(RobolectricTestRunner.class)
public class FileComplaintScreensTest {

    /**
     * The basics page's view, read again after each return to check that the type, shop or place
     * picked was written onto this same page.
     */
    private View basics;

    @Before
    public void setUp() throws Exception {
        signIn("token-harbourcook", "harbourcook", "13800000003");
        FragmentHost.start();
        // the navigator is the process's: pages that earlier tests opened leave the stack
        FragmentNavigator.getInstance().clearAll();
        // Opened first so it sits at the bottom of the stack: the finish step's last tap returns
        // to it.
        open(ComplaintFragment.class, null);
        View notes = open(NotesFragment.class, null).getView();
        assertTrue(text(notes, R.id.tv_notes).startsWith("须知"));
        // Agreeing is what pushes the basics page, so the setup's last two lines depend on this
        // click.
        click(notes.findViewById(R.id.agree_tv));
        assertTrue(current() instanceof BasicsFragment);
        basics = current().getView();
    }

    /**
     * Calls the refresh listener a fragment keeps privately: a pull-down refresh when loadMore is
     * false, a load-more otherwise. getDeclaredField looks only at the fragment's own class, so a
     * listener declared in a superclass or renamed throws NoSuchFieldException here.
     */
    private static void listener(Object fragment, boolean loadMore) throws Exception {
        Field field = fragment.getClass().getDeclaredField("refreshViewListener");
        field.setAccessible(true);
        XRefreshView.XRefreshViewListener listener = (XRefreshView.XRefreshViewListener) field.get(fragment);
        if (loadMore) {
            listener.onLoadMore(false);
        } else {
            listener.onRefresh();
        }
        // The wait that follows either call is what lets the loaded rows reach the adapter before
        // the caller counts them.
        pass(2100);
    }

    @Test
    public void theTypeAndAShopFromThePagedListComeBackToTheBasics() throws Exception {
        click(basics.findViewById(R.id.ll_sort));
        // The type is picked in three linked lists, and each tap on row 0 fills the next list, so
        // the order of these three taps matters.
        ThreeListView lists = current().getView().findViewById(R.id.mThreeListView);
        tap(lists.getListView1(), 0);
        tap(lists.getListView2(), 0);
        tap(lists.getListView3(), 0);
        assertEquals("商品-食品-米", text(basics, R.id.tv_reason));

        click(basics.findViewById(R.id.ll_shops));
        SelectShopsFragment shops = (SelectShopsFragment) current();
        listener(shops, false);
        RecyclerView list = shops.getView().findViewById(R.id.search_list_recycler_view);
        int firstPage = list.getAdapter().getItemCount();
        assertTrue(firstPage > 0);
        assertEquals(View.VISIBLE, shops.getView().findViewById(R.id.contentViewRelativeLayout).getVisibility());
        // the backend has no second page: the list ends with its prompt
        listener(shops, true);
        // A load-more with nothing further leaves the count at the first page's size and shows the
        // bottom prompt.
        assertEquals(firstPage, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, shops.getView().findViewById(R.id.llRecyclerViewBottomPrompt).getVisibility());

        // The shop's name is read before the click, so the later check compares it with the row
        // actually chosen, here the second.
        String shop = ListScreens.texts(list, R.id.tv_name).get(1);
        click(ListScreens.row(list, 1).findViewById(R.id.itemSelectLayout));
        assertTrue(current() instanceof ShopsDetailFragment);
        click(current().getView().findViewById(R.id.ensureTv));
        assertTrue(current() instanceof BasicsFragment);
        assertEquals(shop, text(basics, R.id.tv_shop));
    }

    @Test
    public void aShopTypedInComesBackToTheBasics() throws Exception {
        // Opened straight on top of the basics page; confirming the typed name pops back to it.
        View input = open(InputShopInfoFragment.class, null).getView();
        ((EditText) input.findViewById(R.id.et_name)).setText("渔村小馆");
        click(input.findViewById(R.id.tv2));
        assertTrue(current() instanceof BasicsFragment);
        assertEquals("渔村小馆", text(basics, R.id.tv_shop));

        // Confirming this page returns to the basics as well.
        click(open(NoSearchShopsFragment.class, null).getView().findViewById(R.id.ensure_tv));
        assertTrue(current() instanceof BasicsFragment);
    }

    @Test
    public void theDetailsTakeThePlaceFromTheMapThenFinish() throws Exception {
        // The place the details page shows first comes from these application-wide values, set
        // before the details are opened.
        TripApplication.getInstance().setAddress("三亚湾路");
        TripApplication.getInstance().setLongitude(18.3);
        TripApplication.getInstance().setLatitude(109.4);
        click(basics.findViewById(R.id.tv_next));
        View details = current().getView();
        assertEquals("三亚湾路", text(details, R.id.tv_address));

        click(details.findViewById(R.id.ll_address));
        assertTrue(current() instanceof ChooseAddressFragment);
        click(current().getView().findViewById(R.id.tv_next));
        assertTrue(current() instanceof ComplaintDetailFragment);
        // After the map step the details show the coordinates set above to five decimals, 18.3 as
        // 18.30000 and 109.4 as 109.40000, in place of the address.
        assertEquals("北纬18.30000, 东经109.40000", text(details, R.id.tv_address));

        click(details.findViewById(R.id.tv_next));
        assertTrue(current() instanceof ComplaintFinishFragment);
        click(current().getView().findViewById(R.id.tv_next));
        assertTrue(current() instanceof ComplaintFragment);
    }
}
