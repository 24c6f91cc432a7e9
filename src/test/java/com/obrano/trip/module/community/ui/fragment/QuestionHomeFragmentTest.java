/*
 * Robolectric tests of one question's page: the question, its answers and likes, following it and
 * answering it. open signs in with a token, or signs out with null, and puts a QuestionVO holding
 * only the id under "community_question_data_key". It then shows QuestionHomeFragment in a fresh
 * host, keeping host and root. Likes, follows and answers change the backend, so the tests read
 * the current count first and compare against it. Reopening the page shows what the backend
 * stored.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.QuestionVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A question's page: the question, its answers and likes, following it, answering it. */
@RunWith(RobolectricTestRunner.class)
public class QuestionHomeFragmentTest {

    private FragmentHost host;
    private View root;

    /**
     * Each call replaces host and root; views taken from an earlier page are no longer the ones
     * shown.
     */
    private View open(String token, int questionId) throws Exception {
        signIn(token);
        QuestionVO question = new QuestionVO();
        question.setId(questionId);
        Bundle args = new Bundle();
        args.putParcelable("community_question_data_key", question);
        host = FragmentHost.start();
        root = host.show(QuestionHomeFragment.class, args).getView();
        return root;
    }

    private String shown(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView answers() {
        return root.findViewById(R.id.answer_rv);
    }

    private void assertLoginStarted() {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void showsTheQuestionAndItsAnswers() throws Exception {
        open(null, 1);
        assertEquals("Which beach is best for snorkelling?", shown(R.id.ques_title_tv));
        assertEquals("seabreeze", shown(R.id.question_name_tv));
        // The creation line starts with "创建于 ". The answer-count text equals the number of rows in
        // the list.
        assertTrue(shown(R.id.create_time_tv).startsWith("创建于 "));
        assertTrue(count(answers()) >= 2);
        assertEquals(String.valueOf(count(answers())), shown(R.id.answer_number_tv));
        View answer = row(answers(), "Coral Bay, by Turtle Rock");
        assertTrue(text(answer).contains("harbourcook"));
        // signed out, every like shows grey with its count
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_like_gray).getVisibility());
    }

    @Test
    public void aLikeIsGivenAndTakenBack() throws Exception {
        open("token-harbourcook", 1);
        String words = "We rented masks at the pier";
        View answer = row(answers(), words);
        String before = text(answer.findViewById(R.id.tv_like_gray_counts));
        // Drops every non-digit so only the number is parsed; for example, a label ending in (4)
        // gives 4.
        int likes = Integer.parseInt(before.replaceAll("\\D", ""));
        // A like turns the row blue with the count one higher, so from 4 it reads " 已赞(5)".
        click(answer.findViewById(R.id.ll_like_gray));
        answer = row(answers(), words);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.ll_like_blue).getVisibility());
        assertEquals(" 已赞(" + (likes + 1) + ")", text(answer.findViewById(R.id.tv_like_blue_counts)));

        // the backend kept it: a new page shows it liked, and a second tap takes it back
        open("token-harbourcook", 1);
        answer = row(answers(), words);
        assertEquals(" 已赞(" + (likes + 1) + ")", text(answer.findViewById(R.id.tv_like_blue_counts)));
        click(answer.findViewById(R.id.ll_like_blue));
        // Taking the like back returns the grey label to exactly the text read before the first
        // tap.
        assertEquals(before, text(row(answers(), words).findViewById(R.id.tv_like_gray_counts)));
    }

    @Test
    public void likingSignedOutOpensSignIn() throws Exception {
        open(null, 1);
        // A like tapped while signed out starts sign-in.
        click(row(answers(), "Coral Bay").findViewById(R.id.ll_like_gray));
        assertLoginStarted();
    }

    @Test
    public void followingTheQuestionCountsTheFollower() throws Exception {
        // On question 3 the follower count is parsed first. Following adds one and unfollowing
        // returns it to that number.
        open("token-harbourcook", 3);
        assertEquals("关注", shown(R.id.concern_tv));
        int followers = Integer.parseInt(shown(R.id.concern_numbers_tv));
        click(root.findViewById(R.id.concern_ques_ll));
        assertEquals("已关注", shown(R.id.concern_tv));
        assertEquals(String.valueOf(followers + 1), shown(R.id.concern_numbers_tv));
        click(root.findViewById(R.id.concern_ques_ll));
        assertEquals("关注", shown(R.id.concern_tv));
        assertEquals(String.valueOf(followers), shown(R.id.concern_numbers_tv));
    }

    @Test
    public void answeringAddsTheAnswerToTheQuestion() throws Exception {
        open("token-traveller", 2);
        int before = count(answers());
        click(root.findViewById(R.id.answer_ques_ll));
        assertTrue(current() instanceof AnswerSubmitFragment);
        // The answer is typed on the submit page. Submitting shows this toast, and a fresh page
        // then counts one more answer and has the new row.
        View page = current().getView();
        ((EditText) page.findViewById(R.id.answer_body_et)).setText("Harbour Pearl cooks what you pick, 20 a dish.");
        click(page.findViewById(R.id.submit_tv));
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        open("token-traveller", 2);
        assertEquals(before + 1, count(answers()));
        assertNotNull(row(answers(), "Harbour Pearl cooks what you pick"));
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        open("token-traveller", 2);
        click(root.findViewById(R.id.answer_ques_ll));
        // Submitting with no text shows this toast and stays on the submit page.
        click(current().getView().findViewById(R.id.submit_tv));
        assertEquals("请输入回答内容", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof AnswerSubmitFragment);
    }

    @Test
    public void answeringSignedOutOpensSignIn() throws Exception {
        // Answering while signed out starts sign-in and leaves the question page current.
        open(null, 2);
        click(root.findViewById(R.id.answer_ques_ll));
        assertLoginStarted();
        assertTrue(current() instanceof QuestionHomeFragment);
    }
}
