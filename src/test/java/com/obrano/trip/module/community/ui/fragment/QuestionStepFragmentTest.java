/*
 * Drives the two-step "ask a question" flow under Robolectric and checks each outcome. stepOne and
 * stepTwo sign in a test user and host a step fragment with its arguments, storing its view in
 * root, which searchTopic and tags then read. The tests type into step one and move to step two.
 * There they search topics, pick rows from the recommendation list and finish on
 * QuestionHomeFragment. Every click goes through Screens.click, which advances the looper 600 ms
 * and lets the backend answer before the next assertion. Refusals are read from ShadowToast, and
 * the shown page from the navigator's current fragment.
 */
package com.obrano.trip.module.community.ui.fragment;

import static com.obrano.trip.module.community.ui.fragment.Screens.click;
import static com.obrano.trip.module.community.ui.fragment.Screens.count;
import static com.obrano.trip.module.community.ui.fragment.Screens.current;
import static com.obrano.trip.module.community.ui.fragment.Screens.row;
import static com.obrano.trip.module.community.ui.fragment.Screens.signIn;
import static com.obrano.trip.module.community.ui.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.QuestionVO;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Asking a question: the title and description, then the topics, then the question's page. */
@RunWith(RobolectricTestRunner.class)
public class QuestionStepFragmentTest {

    /**
     * The view of the step under test. stepOne and stepTwo set it, and a test sets it again after
     * navigating, because searchTopic and tags always read whatever view was stored last.
     */
    private View root;

    /**
     * signIn runs before show, so the fragment is created with a user already set on
     * TripApplication.
     */
    private View stepOne(Bundle args) throws Exception {
        signIn("token-traveller");
        root = FragmentHost.start().show(QuestionStepOneFragment.class, args).getView();
        return root;
    }

    /**
     * Starts directly on the topic step by building the argument step two reads: a QuestionVO with
     * the given title and an empty description under community_question_data_key.
     */
    private View stepTwo(String title) throws Exception {
        signIn("token-traveller");
        QuestionVO question = new QuestionVO();
        question.setTitle(title);
        question.setDesc("");
        Bundle args = new Bundle();
        args.putParcelable("community_question_data_key", question);
        root = FragmentHost.start().show(QuestionStepTwoFragment.class, args).getView();
        return root;
    }

    /**
     * click waits for the search's answer, so the recommendation list or the new-topic dialog is
     * ready when this returns.
     */
    private void searchTopic(String words) throws Exception {
        ((EditText) root.findViewById(R.id.et_search)).setText(words);
        click(root.findViewById(R.id.iv_search));
    }

    /**
     * The TagFlowLayout has one child per chosen topic, so its child count is the number of picked
     * topics and child 0 is the first one.
     */
    private TagFlowLayout tags() {
        return root.findViewById(R.id.fl);
    }

    @Test
    public void askInTwoStepsOpensTheNewQuestion() throws Exception {
        // Way 0 is passed with no title, unlike askingFromASpokenQuestionFillsInItsTitle, which
        // passes way 1 together with a title.
        Bundle args = new Bundle();
        args.putInt("community_question_way", 0);
        stepOne(args);
        String title = "Is the night market open on Mondays?";
        ((EditText) root.findViewById(R.id.question_title_et)).setText(title);
        ((EditText) root.findViewById(R.id.question_desc_et)).setText("Only here until Tuesday.");
        click(root.findViewById(R.id.next_ll));
        assertTrue(current() instanceof QuestionStepTwoFragment);

        // next_ll put a new fragment on the navigator, so root must be re-read from current(); the
        // step-one view no longer holds the search box.
        root = current().getView();
        searchTopic("Sea");
        RecyclerView found = root.findViewById(R.id.rv_recommend_topic);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_recommend_topic).getVisibility());
        // row lays the list out 1080 px wide and returns the first holder whose text contains
        // "Seafood"; tapping it adds that topic as the first tag.
        click(row(found, "Seafood"));
        assertEquals("Seafood", text(tags().getChildAt(0)));

        // Completing with one tag opens the question's page for the new question.
        click(root.findViewById(R.id.ll_complete));
        assertTrue(current() instanceof QuestionHomeFragment);
        View page = current().getView();
        // the page reloads the question from the backend by the id it was given
        assertEquals(title, ((TextView) page.findViewById(R.id.ques_title_tv)).getText().toString());
        assertEquals("Only here until Tuesday.", ((TextView) page.findViewById(R.id.ans_content_tv)).getText().toString());
        // A freshly asked question shows an answer count of "0".
        assertEquals("0", ((TextView) page.findViewById(R.id.answer_number_tv)).getText().toString());
    }

    @Test
    public void stepOneNeedsATitle() throws Exception {
        // An empty bundle and an untouched title field: next is refused with a toast, and the
        // navigator stays on step one.
        stepOne(new Bundle());
        click(root.findViewById(R.id.next_ll));
        assertEquals("请输入问题标题", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof QuestionStepOneFragment);
    }

    @Test
    public void askingFromASpokenQuestionFillsInItsTitle() throws Exception {
        Bundle args = new Bundle();
        args.putInt("community_question_way", 1);
        // The title is given with a space on each side and is expected trimmed in the title field.
        args.putString("community_question_title_data_key", " Where is the ferry? ");
        stepOne(args);
        assertEquals("Where is the ferry?", ((EditText) root.findViewById(R.id.question_title_et)).getText().toString());
    }

    @Test
    public void completingWithoutATopicIsRefused() throws Exception {
        stepTwo("Any quiet beach left?");
        // With no tag chosen, completing only shows a toast and step two stays current.
        click(root.findViewById(R.id.ll_complete));
        assertEquals("请至少选择一个话题", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof QuestionStepTwoFragment);
    }

    @Test
    public void aTopicIsChosenOnceAndATapOnItsTagTakesItBack() throws Exception {
        stepTwo("Any quiet beach left?");
        searchTopic("Beach");
        RecyclerView found = root.findViewById(R.id.rv_recommend_topic);
        click(row(found, "Beaches"));
        // A second tap on the same row shows a toast instead of adding a duplicate, so the layout
        // keeps exactly one tag.
        click(row(found, "Beaches"));
        assertEquals("该话题已经选过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tags().getChildCount());

        // Tapping the tag removes it, and with no tag left the ll_select_topic area is hidden.
        click(tags().getChildAt(0));
        assertEquals(View.GONE, root.findViewById(R.id.ll_select_topic).getVisibility());
    }

    @Test
    public void anUnknownTopicIsOfferedAndKeptWithTheQuestion() throws Exception {
        stepTwo("Where do the lighthouse tours start?");
        searchTopic("Lighthouse");
        // A search with no matching topic opens a MaterialDialog whose text includes the searched
        // word; its positive button adds that word as a tag.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(dialog.getView()).contains("Lighthouse"));
        click(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("Lighthouse", text(tags().getChildAt(0)));

        click(root.findViewById(R.id.ll_complete));
        assertTrue(current() instanceof QuestionHomeFragment);
        // the new topic now comes back from the search
        stepTwo("Another one");
        searchTopic("Lighthouse");
        assertEquals(1, count((RecyclerView) root.findViewById(R.id.rv_recommend_topic)));
    }

    @Test
    public void aTopicNameWithSymbolsIsRefused() throws Exception {
        stepTwo("Any quiet beach left?");
        // A search made only of symbols is refused with a toast, before any topic is offered.
        searchTopic("#$%");
        assertEquals("标签不能包含特殊字符！", ShadowToast.getTextOfLatestToast());
    }
}
