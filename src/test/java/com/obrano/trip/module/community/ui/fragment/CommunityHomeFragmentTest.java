/*
 * Robolectric tests of the community home and its question, topic and followed tabs. open signs in
 * with a token, or signs out with null, then starts a FragmentHost, shows CommunityHomeFragment
 * and passes 600 ms so the tab loads land. It keeps host and root for the checks. Rows are found
 * by their text with Screens.row and tapped with Screens.click, and Screens.current gives the
 * fragment on top after each tap. Following, asking and answering change the backend for later
 * tests too, so the checks use lower bounds or find rows by their text rather than their position.
 */
package com.obrano.trip.module.community.ui.fragment;

import static com.obrano.trip.module.community.ui.fragment.Screens.click;
import static com.obrano.trip.module.community.ui.fragment.Screens.count;
import static com.obrano.trip.module.community.ui.fragment.Screens.current;
import static com.obrano.trip.module.community.ui.fragment.Screens.row;
import static com.obrano.trip.module.community.ui.fragment.Screens.signIn;
import static com.obrano.trip.module.community.ui.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentNavigator;

/** The community's home: its question, topic and followed tabs, asking, following. */
@RunWith(RobolectricTestRunner.class)
public class CommunityHomeFragmentTest {

    /**
     * Question texts held by the backend, used to find their rows.
     */
    private static final String BEACH = "Which beach is best for snorkelling?";
    private static final String SEAFOOD = "Where can I buy fresh seafood and have it cooked?";

    private FragmentHost host;
    private View root;

    /**
     * May be called twice in one test; each call replaces host and root with a fresh page.
     */
    private View open(String token) throws Exception {
        signIn(token);
        host = FragmentHost.start();
        root = host.show(CommunityHomeFragment.class, null).getView();
        Screens.pass(600);
        return root;
    }

    private void assertLoginStarted() {
        // The host records the activities started from it; an empty record gives null and fails
        // with "nothing started".
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void questionTabListsTheQuestions_searchOpensTheSearchPage() throws Exception {
        open(null);
        RecyclerView list = root.findViewById(R.id.questions_result_rv);
        // At least three questions are listed, each row showing its follower count with "人关注".
        assertTrue(count(list) >= 3);
        assertTrue(text(row(list, BEACH)).contains("人关注"));
        assertEquals(View.GONE, root.findViewById(R.id.empty_view_ll).getVisibility());

        // all of them fit the first page: the next one is empty and ends the paging
        int first = count(list);
        // The question tab is the home page's first child fragment, and loadMore is run on it
        // directly.
        QuestionTabFragment tab = (QuestionTabFragment) current().getChildFragmentManager().getFragments().get(0);
        Screens.loadMore(tab);
        assertEquals(first, count(list));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.bottom_prompt_ll).getVisibility());

        // The search bar opens CommunitySearchFragment on top.
        click(root.findViewById(R.id.search_ll));
        assertTrue(current() instanceof CommunitySearchFragment);
    }

    @Test
    public void backLeavesOnlyThisPage() throws Exception {
        signIn(null);
        host = FragmentHost.start();
        // as the app opens them: animated, on the back stack
        for (Class<?> page : new Class<?>[] {CommunitySearchFragment.class, CommunityHomeFragment.class}) {
            // Each page is started through the navigator with an intent from IntentHelper, then
            // 600 ms pass for the animation. Search goes first, so back from home must leave
            // search on top.
            FragmentNavigator.getInstance().startFragment(IntentHelper.getInstance().buildIntent(page, null, true), 0);
            Screens.pass(600);
        }
        click(current().getView().findViewById(R.id.back_ll));
        assertTrue(current() instanceof CommunitySearchFragment);
    }

    @Test
    public void tappingARowOpensTheQuestion() throws Exception {
        open(null);
        click(row((RecyclerView) root.findViewById(R.id.questions_result_rv), BEACH));
        assertTrue(current() instanceof QuestionHomeFragment);
        // The opened page shows the tapped question's title.
        assertEquals(BEACH, ((TextView) current().getView().findViewById(R.id.ques_title_tv)).getText().toString());
    }

    @Test
    public void topicTabShowsTopQuestionsAndTopics() throws Exception {
        open(null);
        // The topic tab is page 1 of the view pager, and its topic rows show their question counts
        // with "个问题".
        click(root.findViewById(R.id.topic_ll));
        assertEquals(1, ((ViewPager) root.findViewById(R.id.content_container)).getCurrentItem());
        RecyclerView topics = root.findViewById(R.id.topic_entry_rv);
        assertTrue(count(topics) >= 3);
        assertTrue(text(row(topics, "Seafood")).contains("个问题"));
        RecyclerView top = root.findViewById(R.id.top_five_rv);
        assertTrue(count(top) > 0);
        click(row(topics, "Seafood"));
        assertTrue(current() instanceof TopicDetailFragment);
        // the first top question: which one it is depends on what the other tests have asked
        click(row(top, ""));
        assertTrue(current() instanceof QuestionHomeFragment);
    }

    @Test
    public void followedTabAsksASignedOutUserToSignIn() throws Exception {
        open(null);
        // Signed out, the followed tab shows the sign-in prompt, and its link starts
        // LoginActivity.
        click(root.findViewById(R.id.concern_ll));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_login).getVisibility());
        click(root.findViewById(R.id.tv_login));
        assertLoginStarted();
    }

    @Test
    public void askingSignedOutOpensSignIn() throws Exception {
        open(null);
        click(root.findViewById(R.id.question_ll));
        assertLoginStarted();
        // Asking while signed out shows this toast, starts sign-in and leaves the home page
        // current.
        assertEquals("提问前请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof CommunityHomeFragment);
    }

    @Test
    public void askingSignedInOpensTheFirstStep() throws Exception {
        // Signed in as seabreeze, asking opens the first step of a new question.
        open("token-seabreeze");
        click(root.findViewById(R.id.question_ll));
        assertTrue(current() instanceof QuestionStepOneFragment);
    }

    @Test
    public void followingAQuestionShowsItOnTheFollowedTab() throws Exception {
        open("token-seabreeze");
        RecyclerView list = root.findViewById(R.id.questions_result_rv);
        // Each check finds the row again by its text after a tap instead of reusing the view found
        // before it.
        TextView follow = row(list, SEAFOOD).findViewById(R.id.tv_concern_question);
        assertEquals("+ 关注问题", follow.getText().toString());
        click(follow);
        assertEquals("已关注", ((TextView) row(list, SEAFOOD).findViewById(R.id.tv_concern_question)).getText().toString());

        // The followed tab then lists the question just followed.
        click(root.findViewById(R.id.concern_ll));
        assertNotNull(row((RecyclerView) root.findViewById(R.id.rv_concern_result), SEAFOOD));

        // unfollow again: the next load of the followed tab no longer has it
        click(row(list, SEAFOOD).findViewById(R.id.tv_concern_question));
        assertEquals("+ 关注问题", ((TextView) row(list, SEAFOOD).findViewById(R.id.tv_concern_question)).getText().toString());
        // A fresh page loads the followed tab from the backend again, so the missing row shows
        // that the unfollow was stored.
        open("token-seabreeze");
        click(root.findViewById(R.id.concern_ll));
        assertNull(row((RecyclerView) root.findViewById(R.id.rv_concern_result), SEAFOOD));
    }

    @Test
    public void followingSignedOutOpensSignIn() throws Exception {
        open(null);
        click(row((RecyclerView) root.findViewById(R.id.questions_result_rv), SEAFOOD).findViewById(R.id.tv_concern_question));
        assertLoginStarted();
    }

    @Test
    public void signingInReloadsTheFollowedTab() throws Exception {
        open(null);
        click(root.findViewById(R.id.concern_ll));
        // The page reloads on a LoginEvent posted to the default EventBus. The event carries an
        // empty UserVO, and the token was set by signIn just before.
        signIn("token-traveller");
        EventBus.getDefault().post(new LoginEvent(LoginEvent.Action.LOGIN_SUCCESS, new UserVO()));
        Screens.pass(600);
        // After the reload the sign-in prompt hides, and traveller's followed list holds the beach
        // question.
        assertEquals(View.GONE, root.findViewById(R.id.ll_login).getVisibility());
        click(row((RecyclerView) root.findViewById(R.id.rv_concern_result), BEACH));
        assertTrue(current() instanceof QuestionHomeFragment);
    }

    @Test
    public void followedTabWithNothingFollowedShowsTheEmptyView() throws Exception {
        // harbourcook follows nothing, so the followed tab shows its empty view and a toast.
        open("token-harbourcook");
        click(root.findViewById(R.id.concern_ll));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_empty_view).getVisibility());
        assertEquals("还没有关注的问题", ShadowToast.getTextOfLatestToast());
    }
}
