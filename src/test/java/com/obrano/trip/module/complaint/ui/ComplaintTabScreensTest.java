/*
 * Tests the complaint tab, filing a complaint from it, and the complaint form hosted by
 * ComplaintActivity. openTab signs in a backend user and hosts ComplaintTabFragment, which holds
 * ComplaintListFragment and EditMyComplaintFragment and hides one of them depending on whether
 * that user has complaints. child finds either of them among the host's fragments. Form tests fill
 * EditTexts through fill and read the submit button's colour through color. The last test finds
 * the form in ComplaintActivity's fl_complaint and checks that confirming the completion page
 * finishes the activity.
 */
package com.obrano.trip.module.complaint.ui;

import static com.obrano.trip.module.complaint.ui.ComplaintScreens.click;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.current;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.pass;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.signIn;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.text;
import static com.obrano.trip.module.complaint.ui.ComplaintScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.module.journey.ui.activity.ComplaintActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AttachmentSelectDialog;
import unnamed.ComplaintTabFragment;

/**
 * The complaint tab (the user's complaints, or the form when there are none), filing a complaint
 * from it, and the complaint form that a place's page opens (ComplaintActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTabScreensTest {

    /**
     * Set by openTab and read by child, so openTab must run before child is called.
     */
    private FragmentHost host;

    /**
     * Returns the first fragment of the type in the host's fragment manager, or null; only
     * fragments that manager lists are searched.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /**
     * pass(100) lets the tab's first load settle before the test checks which child is hidden.
     */
    private void openTab(String token, String name, String mobile) throws Exception {
        signIn(token, name, mobile);
        host = FragmentHost.start();
        host.show(ComplaintTabFragment.class, null);
        pass(100);
    }

    private static void fill(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Works only when the background is a ColorDrawable; any other background makes the cast
     * throw.
     */
    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void aUserWithComplaintsSeesThemWithTheirState() throws Exception {
        // The backend answers this user with three complaints, so the list is shown and the form
        // is hidden.
        openTab("token-lodger", "lodger", "13800000031");
        ComplaintListFragment list = child(ComplaintListFragment.class);
        assertFalse(list.isHidden());
        assertTrue(child(EditMyComplaintFragment.class).isHidden());
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("已办结", text(ListScreens.row(rows, 1), R.id.tv_status));

        // On the same row, tv_record opens the progress page and rl_item opens the complaint's
        // detail page.
        click(ListScreens.row(rows, 1).findViewById(R.id.tv_record));
        assertTrue(current() instanceof ProgressDetailFragment);
        click(ListScreens.row(rows, 1).findViewById(R.id.rl_item));
        assertTrue(current() instanceof MyComplaitDetailFragment);
        click(list.getView().findViewById(R.id.iv_phone));
        // The phone icon starts an activity whose data is a tel: URI, read from the host's started
        // intents.
        assertEquals("tel:12301", shadowOf(host).getNextStartedActivity().getDataString());
        // the list's own button files another complaint
        click(list.getView().findViewById(R.id.iv_complaint));
        assertTrue(current() instanceof EditComplaintFragment);
    }

    @Test
    public void aUserWithoutComplaintsGetsTheFormFilledWithTheirName() throws Exception {
        // This user has no complaints, so the form is shown, with name and phone taken from the
        // UserVO that signIn set.
        openTab("token-newcomer", "newcomer", "13800000032");
        EditMyComplaintFragment form = child(EditMyComplaintFragment.class);
        assertFalse(form.isHidden());
        assertTrue(child(ComplaintListFragment.class).isHidden());
        assertEquals("newcomer", text(form.getView(), R.id.et_name));
        assertEquals("13800000032", text(form.getView(), R.id.et_phone));
        // the grid starts with its two "add" tiles: a picture, then a voice note
        RecyclerView grid = form.getView().findViewById(R.id.recycler_view);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Tapping the tile at position 1 opens an AttachmentSelectDialog.
        ListScreens.row(grid, 1).findViewById(R.id.iv_image).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AttachmentSelectDialog);
    }

    @Test
    public void theFormWantsAllFourFields() throws Exception {
        openTab("token-newcomer", "newcomer", "13800000032");
        View root = child(EditMyComplaintFragment.class).getView();
        View submit = root.findViewById(R.id.btn_commit);
        // Object and content, plus the prefilled name and phone, make four filled fields and the
        // 0xFF55E9CB colour; clearing the phone turns the button 0xFFC6C6C6.
        fill(root, R.id.et_object, "海湾宾馆");
        fill(root, R.id.et_content, "房间没有热水");
        assertEquals(0xFF55E9CB, color(submit));
        fill(root, R.id.et_phone, "");
        assertEquals(0xFFC6C6C6, color(submit));

        // An incomplete submit only shows a toast, read through toast(), which also handles the
        // app's custom-view toast.
        click(submit);
        assertEquals("请将信息填写完整", toast());
        assertFalse(current() instanceof EditComplaintCompletFragment);
    }

    @Test
    public void aFiledComplaintIsListedOnceDone() throws Exception {
        // This user starts with no complaints, so the tab shows the form.
        openTab("token-seabreeze", "seabreeze", "13800000002");
        View root = child(EditMyComplaintFragment.class).getView();
        fill(root, R.id.et_object, "椰风海鲜排档");
        fill(root, R.id.et_content, "菜单上没有标价，结账时被多收了两百元。");
        click(root.findViewById(R.id.btn_commit));
        assertTrue(current() instanceof EditComplaintCompletFragment);

        // The completion page's button goes back to the tab, which now shows the list with the new
        // complaint as row 0 in its initial state.
        click(current().getView().findViewById(R.id.btn_commit));
        ComplaintListFragment list = child(ComplaintListFragment.class);
        assertFalse(list.isHidden());
        RecyclerView rows = list.getView().findViewById(R.id.recycler_view);
        assertEquals("椰风海鲜排档", text(ListScreens.row(rows, 0), R.id.tv_title));
        assertEquals("未受理", text(ListScreens.row(rows, 0), R.id.tv_status));
    }

    @Test
    public void aPlacesComplaintFormIsFiledAndClosed() throws Exception {
        signIn("token-harbourcook", "harbourcook", "13800000003");
        FragmentHost.start();
        // The "title" extra fills the object field, and the name comes from the user set by
        // signIn.
        Intent intent = new Intent().putExtra("title", "南山寺景区");
        ComplaintActivity activity = Robolectric.buildActivity(ComplaintActivity.class, intent).setup().get();
        pass(100);
        // The form is read from the activity's own fragment manager, not from the host's.
        Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.fl_complaint);
        View root = form.getView();
        assertEquals("南山寺景区", text(root, R.id.complaint_edit_et_object));
        assertEquals("harbourcook", text(root, R.id.complaint_edit_et_name));
        fill(root, R.id.complaint_edit_et_content, "香火被强行推销。");
        click(root.findViewById(R.id.btn_complaint_commit));

        Fragment done = activity.getSupportFragmentManager().findFragmentById(R.id.fl_complaint);
        assertTrue(done instanceof EditComplaintCompletFragment);
        click(done.getView().findViewById(R.id.btn_commit));
        // Confirming the completion page finishes the activity rather than showing a list.
        assertTrue(activity.isFinishing());
    }
}
