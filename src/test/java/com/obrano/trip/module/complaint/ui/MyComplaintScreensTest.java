/*
 * Checks the signed-in user's complaints against the backend's answers. It covers the list and its
 * states, and one complaint's detail with its pictures, voice player and rating. It also covers
 * the progress steps of a complaint and the jump to sign-in when no one is signed in. Each test
 * signs in or out, starts a host activity and opens the page under test. It then reads the views
 * after a wait for delayed loads. One test runs at a fixed phone screen so that measured sizes can
 * be compared with sizes in dp.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.click;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.current;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.open;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.pass;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.signIn;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.home.ui.fragment.NewHomeFragment;
import com.obrano.trip.module.journey.ui.activity.CommentedListActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My complaints: the list, one complaint with its pictures, voice and rating, its progress. */
@RunWith(RobolectricTestRunner.class)
public class MyComplaintScreensTest {

    /**
     * Kept so a test can ask the shadow of this activity which activity it started.
     */
    private FragmentHost host;

    /**
     * Opens one complaint's detail page by the id passed under the "id" key and returns its root
     * view.
     */
    private View detail(int id) throws Exception {
        Bundle args = new Bundle();
        args.putInt("id", id);
        return open(MyComplaitDetailFragment.class, args).getView();
    }

    @Test
    public void listsTheUsersComplaintsWithTheirState() throws Exception {
        signIn("token-lodger", "lodger", "13800000031");
        host = FragmentHost.start();
        View root = open(MyComplaintFragment.class, null).getView();
        pass(2100);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("天涯海角景区", text(ListScreens.row(list, 0), R.id.tv_object));
        assertEquals("已派单", text(ListScreens.row(list, 0), R.id.tv_state));
        assertEquals("已办结", text(ListScreens.row(list, 2), R.id.tv_state));
        // With rows present the empty view stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.ll_empty_view).getVisibility());

        // Row 2 is the closed complaint; tapping its root opens the detail, whose number line is
        // checked.
        click(ListScreens.row(list, 2).findViewById(R.id.rl_item_root));
        assertTrue(current() instanceof MyComplaitDetailFragment);
        assertEquals("投诉编号：TS202611200031", text(current().getView(), R.id.tv_no));
    }

    @Test
    public void signedOutTheListSendsToSignIn() throws Exception {
        // All three nulls leave no user signed in, which makes the list send to sign-in rather
        // than load.
        signIn(null, null, null);
        host = FragmentHost.start();
        open(MyComplaintFragment.class, null);
        pass(2100);
        Intent started = shadowOf(host).getNextStartedActivity();
        // getNextStartedActivity gives null when nothing was started, and the message names that
        // case.
        assertNotNull("nothing started", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aClosedComplaintIsRatedOnceAndTheRatingKept() throws Exception {
        signIn("token-lodger", "lodger", "13800000031");
        host = FragmentHost.start();
        View root = detail(31);
        assertEquals("已办结", text(root, R.id.tv_status));
        assertEquals("退房时被多收了一晚的房费，前台拒绝退还。", text(root, R.id.tv_content2));
        // The complaint carries two pictures, one adapter item each.
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.ll_record).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_comment).getVisibility());

        // Committing with no choice made is refused with a toast and changes nothing.
        click(root.findViewById(R.id.btn_commit));
        assertEquals("请选择评价", toast());

        root.findViewById(R.id.btn_radio2).performClick();
        ((android.widget.EditText) root.findViewById(R.id.et_advice)).setText("退款太慢");
        click(root.findViewById(R.id.btn_commit));
        assertEquals("不满意", text(root, R.id.tv_result));
        // After a commit the button hides so the same complaint cannot be rated twice.
        assertEquals(View.GONE, root.findViewById(R.id.btn_commit).getVisibility());

        // opened again, the rating comes back from the backend, read only
        View again = detail(31);
        assertEquals("不满意", text(again, R.id.tv_result));
        assertEquals("退款太慢", text(again, R.id.et_advice));
        // The choices are hidden too, not only the button, which leaves the kept rating read only.
        assertEquals(View.GONE, again.findViewById(R.id.btn_radio1).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.btn_commit).getVisibility());
    }

    @Test
    public void aComplaintWithAVoiceNoteShowsItsPlayer() throws Exception {
        signIn("token-lodger", "lodger", "13800000031");
        host = FragmentHost.start();
        View root = detail(33);
        assertEquals("已派单", text(root, R.id.tv_status));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_record).getVisibility());
        // no rating before the complaint is closed
        assertEquals(View.GONE, root.findViewById(R.id.ll_comment).getVisibility());
        View control = root.findViewById(R.id.iv_control);
        click(control);
        // The control's background drawable tells its state: the pause image while playing, the
        // play image after the second tap.
        assertEquals(R.drawable.complaint_audio_pause, shadowOf(control.getBackground()).getCreatedFromResId());
        click(control);
        assertEquals(R.drawable.complaint_audio_play, shadowOf(control.getBackground()).getCreatedFromResId());
    }

    /**
     * Rows made by the shared CommonAdapter keep their layout's size as the list shows them, and a
     * comment's pictures, which their adapter inflates without the list, fill their cells on a phone.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aHomeRowFillsItsListAndPicturesFillTheirCells() throws Exception {
        signIn("token-lodger", "lodger", "13800000031");
        host = FragmentHost.start();
        RecyclerView hot = host.show(NewHomeFragment.class, null).getView().findViewById(R.id.hot_sell_rv);
        pass(600);
        View row = ListScreens.shownRow(hot, 0);
        // shownRow gives the row as laid out in the list, so its width can be compared with the
        // list's.
        assertEquals(hot.getWidth(), row.getWidth());

        View picture = ListScreens.shownRow((RecyclerView) detail(31).findViewById(R.id.recyclerView), 0);
        // The first picture of complaint 31 must measure 80dp high, 240 px at this density.
        assertEquals(Math.round(80 * picture.getResources().getDisplayMetrics().density), picture.getHeight());

        RestaurantDetailActivity restaurant = Robolectric.buildActivity(RestaurantDetailActivity.class,
                new Intent().putExtra("productId", 3)).setup().get();
        pass(100);
        click(restaurant.findViewById(R.id.comment_ll));
        // Tapping the comment entry starts the comment list activity, whose intent is handed on to
        // build that activity.
        Intent all = shadowOf(restaurant).getNextStartedActivity();
        RecyclerView comments = Robolectric.buildActivity(CommentedListActivity.class, all).setup().get()
                .findViewById(R.id.rv_comment);
        pass(100);
        // The first comment's pictures live in a list nested in its row.
        RecyclerView pictures = ListScreens.shownRow(comments, 0).findViewById(R.id.recycle_view);
        assertEquals(2, pictures.getChildCount());
        for (int i = 0; i < pictures.getChildCount(); i++) {
            View cell = pictures.getChildAt(i);
            View image = cell.findViewById(R.id.image);
            assertEquals(Math.round(72 * cell.getResources().getDisplayMetrics().density), cell.getHeight());
            // The image fills its cell less the cell's padding, in both height and width.
            assertEquals(cell.getHeight() - cell.getPaddingTop() - cell.getPaddingBottom(), image.getHeight());
            assertEquals(cell.getWidth() - cell.getPaddingLeft() - cell.getPaddingRight(), image.getWidth());
        }
    }

    @Test
    public void theProgressListsTheStepsTheFirstOneCurrent() throws Exception {
        signIn("token-lodger", "lodger", "13800000031");
        host = FragmentHost.start();
        Bundle args = new Bundle();
        args.putInt("id", 31);
        View root = open(ProgressDetailFragment.class, args).getView();
        RecyclerView steps = root.findViewById(R.id.recycler_view);
        assertEquals(3, steps.getAdapter().getItemCount());
        assertEquals("已受理", text(ListScreens.row(steps, 1), R.id.title));
        // Row 1 is read because row 0 uses a layout of its own, as the view-type checks below
        // show.
        assertEquals("2026-11-20 14:30:00", text(ListScreens.row(steps, 1), R.id.textTime));
        // the dealing layout is the first step's only
        assertTrue(steps.getAdapter().getItemViewType(0) != steps.getAdapter().getItemViewType(1));
        assertEquals(steps.getAdapter().getItemViewType(1), steps.getAdapter().getItemViewType(2));
    }
}
