/*
 * Shows the journey tab and the my-trips list inside a FragmentHost and checks their rows, their
 * sign-in prompts and what each tap starts. Recommended trips come from the backend's existing
 * data. My trips are limited to the signed-in user and open the trip detail with isAdd set. They
 * arrive ten to a page, newest first, and a pull-up loads the next page.
 */
package com.obrano.trip.module.journey.ui.fragment;

import static com.obrano.trip.module.journey.JourneyScreens.signOut;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.journey.JourneyScreens;
import com.obrano.trip.module.journey.ui.activity.JourneyDetailActivity;
import com.obrano.trip.module.user.UserTests;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The journey tab: recommended trips, my trips, and what a tap on them opens. */
@RunWith(RobolectricTestRunner.class)
public class JourneyListsTest {

    @Test
    public void journeyTabListsTheRecommendedTrips() throws Exception {
        signOut();
        FragmentHost host = FragmentHost.start();
        // The journey fragment has two tabs, and the recommended list shows both existing
        // recommended trips in this order.
        host.show(JourneyFragment.class, null);
        TabLayout tabs = (TabLayout) host.findViewById(R.id.tab_layout);
        assertEquals("推荐行程", tabs.getTabAt(0).getText().toString());
        assertEquals("我的旅行", tabs.getTabAt(1).getText().toString());
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("Three days by the sea", "A food weekend in the old port"),
                ListScreens.texts(list, R.id.txt_name));

        // Tapping the image in row 1 starts the trip detail with that trip's id, 2.
        ListScreens.row(list, 1).findViewById(R.id.image_iv).performClick();
        assertEquals(2, started(host, JourneyDetailActivity.class).getIntExtra("id", -1));
    }

    @Test
    public void myTripsTabAsksASignedOutUserToSignIn() throws Exception {
        signOut();
        FragmentHost host = FragmentHost.start();
        host.show(JourneyFragment.class, null);
        ((TabLayout) host.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // settle lets the tab change reach the fragment; a signed-out user is then sent to sign-in
        // with a toast.
        FragmentHost.settle();
        started(host, LoginActivity.class);
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myTripsListOnlyTheUsersOwnAndOpenThemForEditing() throws Exception {
        // Signs in as user 1, who owns trip 3; the list must not show other trips, such as trip 1.
        UserTests.signIn(new JSONObject().put("userId", "1").put("token", "token-traveller"));
        FragmentHost host = FragmentHost.start();
        Bundle args = new Bundle();
        // marks 1 makes the fragment show its own top bar; every my-trips test here passes the
        // same argument.
        args.putInt("marks", 1);
        host.show(MyTourFragment.class, args);
        assertEquals(View.VISIBLE, host.findViewById(R.id.base_top_bar_view).getVisibility());
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view);
        assertTrue(ListScreens.texts(list, R.id.txt_name).contains("My island trip"));
        assertTrue(!ListScreens.texts(list, R.id.txt_name).contains("Three days by the sea"));

        // The row is found by its title rather than its position, so other trips of user 1 may
        // come before it.
        int mine = ListScreens.texts(list, R.id.txt_name).indexOf("My island trip");
        ListScreens.row(list, mine).findViewById(R.id.image_iv).performClick();
        android.content.Intent detail = started(host, JourneyDetailActivity.class);
        assertEquals(3, detail.getIntExtra("id", -1));
        // The detail receives trip 3's id and isAdd true.
        assertTrue(detail.getBooleanExtra("isAdd", false));
    }

    @Test
    public void myTripsSignedOutShowTheEmptyViewThatLeadsToSignIn() throws Exception {
        signOut();
        FragmentHost host = FragmentHost.start();
        Bundle args = new Bundle();
        args.putInt("marks", 1);
        host.show(MyTourFragment.class, args);
        // Signed out, the list shows its empty view, and tapping that view starts sign-in.
        View empty = host.findViewById(R.id.empty_view_ll);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        started(host, LoginActivity.class);
    }

    @Test
    public void myTripsComeTenAPageAndAPullLoadsTheNext() throws Exception {
        JSONObject account = JourneyScreens.signInNew();
        // Eleven trips for a fresh account: the first page holds ten, with Trip 11, the last one
        // inserted, at the top, so Trip 1 is left for the second page.
        for (int i = 1; i <= 11; i++) {
            Backend.start().insert("routes", new JSONObject().put("title", "Trip " + i)
                    .put("imgUrl", "http://img.travel.example/route-sea.jpg")
                    .put("userId", account.getString("userId")).put("isRecommend", 0), "id");
        }
        FragmentHost host = FragmentHost.start();
        Bundle args = new Bundle();
        args.putInt("marks", 1);
        host.show(MyTourFragment.class, args);
        RecyclerView list = (RecyclerView) host.findViewById(R.id.recycler_view);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Trip 11", ListScreens.texts(list, R.id.txt_name).get(0));

        // Pulling up the refresh view asks for page two, and waitDelayed(2000) lets its delayed
        // load finish; Trip 1 then follows the first ten as the eleventh row, index 10.
        ListScreens.pullUp(host.findViewById(R.id.refreshView));
        ListScreens.waitDelayed(2000);
        assertEquals("Trip 1", ListScreens.texts(list, R.id.txt_name).get(10));
    }
}
