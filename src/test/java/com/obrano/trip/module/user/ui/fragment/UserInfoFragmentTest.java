/*
 * Shows UserInfoFragment in a fresh FragmentHost, signed out or signed in, and checks the labels,
 * where each entry leads and the sign-out dialog. Signed in, each entry is clicked in turn, and
 * FragmentNavigator's current fragment must be of the listed class. goBack then returns to the tab
 * before the next entry is clicked. The signed-in user is held on TripApplication's shared
 * instance, so tearDown clears it after each test to keep the tests independent.
 */
package com.obrano.trip.module.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.module.complaint.ui.MyComplaintFragment;
import com.obrano.trip.module.feedback.ui.FeedbackSubmitFragment;
import com.obrano.trip.module.user.UserTests;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentNavigator;

/** The user tab: signed out it asks to sign in, signed in it shows the user, opens its pages, signs out. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoFragmentTest {

    private FragmentHost host;

    @After
    public void tearDown() {
        // getInstance returns the same application object in every test, so a user left here would
        // make the next test start signed in.
        TripApplication.getInstance().setUser(null);
    }

    private View open() throws Exception {
        host = FragmentHost.start();
        return host.show(UserInfoFragment.class, null).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signedOut_entriesAskToSignIn() throws Exception {
        TripApplication.getInstance().setUser(null);
        View root = open();
        assertEquals("请先登录", text(root, R.id.login_tv));
        assertEquals(View.VISIBLE, root.findViewById(R.id.not_login_tv).getVisibility());

        root.findViewById(R.id.collection_ll).performClick();

        // Signed out, tapping an entry starts LoginActivity and shows a toast instead of opening
        // the collection page.
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signedIn_showsTheUserAndEachEntryOpensItsPage() throws Exception {
        UserTests.signIn(UserTests.newAccount("pass1234"));
        View root = open();
        assertEquals(TripApplication.getInstance().getLoginUser().getUsername(), text(root, R.id.name_tv));
        assertEquals("退出登录", text(root, R.id.login_tv));

        // Pairs of view id and expected fragment class; an entry added here is clicked and checked
        // by the loop below.
        Object[][] entries = {{R.id.ll_edit, EditNameFragment.class}, {R.id.collection_ll, CollectionFragment.class},
                {R.id.comment_ll, CommentFragmnet.class}, {R.id.answer_ll, MyAnswerFragment.class},
                {R.id.integral_ll, IntegralFragment.class}, {R.id.complaint_ll, MyComplaintFragment.class},
                {R.id.qrcode_ll, MyQrcodeFragment.class}, {R.id.purchases_ll, MyPurchasesFragment.class},
                {R.id.feedback_ll, FeedbackSubmitFragment.class}};
        for (Object[] entry : entries) {
            root.findViewById((Integer) entry[0]).performClick();
            // The click's fragment transaction has to finish before the current fragment is read.
            FragmentHost.settle();
            assertEquals(entry[1], FragmentNavigator.getInstance().getCurrentFragment().getClass());
            // goBack plus a second settle bring the user tab back, so the next entry's view in
            // root is on screen again.
            FragmentNavigator.getInstance().goBack();
            FragmentHost.settle();
        }
    }

    @Test
    public void signOut_afterConfirming() throws Exception {
        UserTests.signIn(UserTests.newAccount("pass1234"));
        View root = open();

        root.findViewById(R.id.login_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // findText runs on the whole dialog first only to reach the button's parent, then again
        // within that parent; each search returns the first button with that text in child order.
        ViewGroup buttons = (ViewGroup) ((Button) findText(dialog.getWindow().getDecorView(), "确定")).getParent();
        findText(buttons, "确定").performClick();

        // The same root view, without being reopened, must now show the signed-out label.
        assertFalse(TripApplication.getInstance().isLoggedIn());
        assertEquals("请先登录", text(root, R.id.login_tv));
    }

    /**
     * Depth-first search for a Button whose text equals the given string. It returns the first
     * match in child order, or null when there is none, including when view is neither a Button
     * nor a ViewGroup.
     */
    private static View findText(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
