/*
 * Robolectric tests that drive the photo screens against a running Backend and check what they
 * show. open stores a product guid, builds PhotoHomeActivity with a title extra and settles its
 * fragments. The tests then read the tab grids, the end prompt, the empty view and the intent that
 * a tapped photo starts. The pager tests build PhotoPagerActivity from that same started intent,
 * so the pager sees the extras the grid wrote. Backend state carries over: the hospital test adds
 * a photo through AssessmentTask before reloading.
 */
package com.obrano.trip.module.category.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.base.vo.base.BaseVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.AssessmentTask;

/**
 * The photos of a product: the official and the users' tabs, paged grids, the empty view and the
 * photo pager. The product is named by the guid in the "trip_properties" preferences, as the detail
 * screens leave it; G-SC-0002 has 12 official photos and 2 of users (category.json).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {

    /**
     * Starts the backend before every test, so each activity's requests have something to answer
     * them.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /**
     * commit writes synchronously, so the guid is stored before open builds the activity on the
     * next step.
     */
    private static void guid(String guid) {
        RuntimeEnvironment.getApplication().getSharedPreferences("trip_properties", Context.MODE_PRIVATE)
                .edit().putString("guid", guid).commit();
    }

    /**
     * setup() runs the activity through its whole start-up, and settling afterwards lets its
     * fragments finish their first load before any assertion.
     */
    private static PhotoHomeActivity open(String guid) throws Exception {
        guid(guid);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoHomeActivity.class)
                .putExtra("title", "雨林公园");
        PhotoHomeActivity activity = Robolectric.buildActivity(PhotoHomeActivity.class, intent).setup().get();
        FragmentHost.settle();
        return activity;
    }

    private static void waitSeconds(int seconds) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        FragmentHost.settle();
    }

    /** The grid of the tab shown: the first one the activity's view holds that is on screen. */
    private static RecyclerView grid(PhotoHomeActivity activity, int id) {
        // findViewById returns the first matching view in the activity's hierarchy. assertNotNull
        // fails here with a clear cause instead of a later NullPointerException.
        RecyclerView grid = (RecyclerView) activity.findViewById(id);
        assertNotNull(grid);
        return grid;
    }

    @Test
    public void officialTabShowsTheFirstPageAndTheTitle() throws Exception {
        PhotoHomeActivity activity = open("G-SC-0002");
        assertEquals("雨林公园", ((TextView) activity.findViewById(R.id.top_bar_title)).getText().toString());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tab_layout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("官方照片", tabs.getTabAt(0).getText().toString());
        assertEquals("用户照片", tabs.getTabAt(1).getText().toString());
        // The first load holds 10 of the 12 official photos, so 2 are left for the next page.
        assertEquals(10, grid(activity, R.id.rv_home_girls).getAdapter().getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilNoneIsLeft() throws Exception {
        PhotoHomeActivity activity = open("G-SC-0002");
        RecyclerView grid = grid(activity, R.id.rv_home_girls);
        // The end prompt is not inside the grid but three parents up, so it is looked up from that
        // ancestor.
        View prompt = ((View) grid.getParent().getParent().getParent()).findViewById(R.id.bottom_prompt_ll);
        // Trace: the first scroll to the end loads page two, 10 + 2 = 12, and the prompt stays
        // hidden. The second scroll finds nothing more, so the count stays 12 and the prompt
        // shows.
        ListScreens.scrollToTheEnd(grid);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, prompt.getVisibility());
        ListScreens.scrollToTheEnd(grid);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, prompt.getVisibility());
    }

    @Test
    public void usersTabShowsTheUsersPhotos() throws Exception {
        PhotoHomeActivity activity = open("G-SC-0002");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the view pager is the users' tab, whose grid uses a different id. Settling
        // lets its fragment load before the grid is looked up.
        FragmentHost.settle();
        assertEquals(2, grid(activity, R.id.id_recyclerview).getAdapter().getItemCount());
    }

    @Test
    public void tabWithoutPhotosShowsTheEmptyViewWhoseTapLoadsAgain() throws Exception {
        // the hospital G-HP-0007 has no photos until a user comments on it with one
        PhotoHomeActivity activity = open("G-HP-0007");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        FragmentHost.settle();
        RecyclerView grid = grid(activity, R.id.id_recyclerview);
        // Four levels above the grid is the tab's root, which holds both the empty view and the
        // content.
        View tab = (View) grid.getParent().getParent().getParent().getParent();
        View empty = tab.findViewById(R.id.empty_view_ll);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.content_rl).getVisibility());

        // A signed-in user with a token is set so the comment can be posted. Its onSuccess only
        // raises the flag.
        UserVO user = new UserVO();
        user.setToken("token-harbourcook");
        TripApplication.getInstance().setUser(user);
        // A one-element array lets the anonymous task set a flag that the test can read.
        // FragmentHost.await waits for it, and assertTrue fails if success never came.
        final boolean[] done = {false};
        AssessmentTask comment = new AssessmentTask() {
            @Override
            public void onSuccess(BaseVO data) {
                done[0] = true;
            }
        };
        // A comment on product 7 that carries an image hash gives the hospital its one user photo.
        comment.setProductId(7);
        comment.setComment("Quick and kind");
        comment.setMd5Hash("hospital-hall");
        comment.execute();
        assertTrue(FragmentHost.await(done));

        // Tapping the empty view loads again. The grid now has 1 photo, the empty view hides and
        // the content shows.
        empty.performClick();
        FragmentHost.settle();
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.content_rl).getVisibility());
    }

    @Test
    public void tappingAPhotoOpensThePagerAtThatPhoto() throws Exception {
        PhotoHomeActivity activity = open("G-SC-0002");
        RecyclerView grid = grid(activity, R.id.rv_home_girls);
        // Tapping the fourth photo (position 3) starts the pager with that index.
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra(PhotoPagerActivity.KEY_IMAGE_INDEX, -1));
        // The count extra carries the total of 12, while the URL list holds only the 10 photos
        // loaded so far; the type extra is 1 for this tab.
        assertEquals(12, started.getIntExtra(PhotoPagerActivity.KEY_IMAGE_COUNT, -1));
        assertEquals(10, started.getStringArrayListExtra(PhotoPagerActivity.KEY_IMAGE_URLS).size());
        assertEquals(1, started.getIntExtra("type", -1));
    }

    @Test
    public void pagerCountsFromTheTotalAndFetchesThePhotosNotLoadedYet() throws Exception {
        PhotoHomeActivity activity = open("G-SC-0002");
        RecyclerView grid = grid(activity, R.id.rv_home_girls);
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The pager is built from the very intent the grid started, so it gets the same index,
        // count and URLs.
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        FragmentHost.settle();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.pager);
        // It opens at the tapped index 8, with 10 pages, one for each URL passed.
        assertEquals(8, viewPager.getCurrentItem());
        assertEquals(10, viewPager.getAdapter().getCount());
        // Jumping without animation to index 9, the last photo loaded, then idling the paused main
        // looper for 100 ms, runs any posts delayed by that much.
        viewPager.setCurrentItem(9, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        FragmentHost.settle();
        // The indicator counts from 1 over the total, so index 9 reads "10/12".
        assertEquals("10/12", ((TextView) pager.findViewById(R.id.indicator_text)).getText().toString());
        // on the last photo loaded, the photos not loaded yet come: 11 and 12
        assertEquals(12, viewPager.getAdapter().getCount());
    }
}
