/*
 * A Robolectric test that shows QuestionHomeFragment for question 1 and taps an answer row, found
 * by its text, to reach AnswerDetailFragment. It then taps the top bar's left button and checks
 * that the question page is current again. The Screens helpers find rows, tap views and name the
 * current fragment.
 */
package com.obrano.trip.module.community.ui.fragment;

import static com.obrano.trip.module.community.ui.fragment.Screens.click;
import static com.obrano.trip.module.community.ui.fragment.Screens.current;
import static com.obrano.trip.module.community.ui.fragment.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.QuestionVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AnswerDetailFragment;

/** An answer's web page, opened from its question's page, and its way back there. */
@RunWith(RobolectricTestRunner.class)
public class AnswerDetailFragmentTest {

    @Test
    public void answerOpensItsPage_backReturnsToTheQuestion() throws Exception {
        QuestionVO question = new QuestionVO();
        // Only the id is set; the question page loads the rest of question 1 itself.
        question.setId(1);
        Bundle args = new Bundle();
        args.putParcelable("community_question_data_key", question);
        FragmentHost host = FragmentHost.start();
        RecyclerView answers = host.show(QuestionHomeFragment.class, args).getView().findViewById(R.id.answer_rv);

        click(row(answers, "Coral Bay, by Turtle Rock"));
        assertTrue(current() instanceof AnswerDetailFragment);

        // The top bar's left button takes the user back. The exact class is compared, so the test
        // fails if any other page is on top.
        click(current().getView().findViewById(R.id.top_bar_left_button1));
        assertEquals(QuestionHomeFragment.class, current().getClass());
    }
}
