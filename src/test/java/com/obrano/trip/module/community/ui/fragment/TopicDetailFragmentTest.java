/*
 * Opens TopicDetailFragment with a TopicVO that carries only an id, and checks what the page loads
 * for it. For id 3 it shows the title, a count label built from the list's own item count, and a
 * question row that opens QuestionHomeFragment. For id 999 it shows the empty view in place of the
 * content.
 */
package com.obrano.trip.module.community.ui.fragment;

import static com.obrano.trip.module.community.ui.fragment.Screens.click;
import static com.obrano.trip.module.community.ui.fragment.Screens.count;
import static com.obrano.trip.module.community.ui.fragment.Screens.current;
import static com.obrano.trip.module.community.ui.fragment.Screens.row;
import static com.obrano.trip.module.community.ui.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.TopicVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A topic's page: its title, question count and questions. */
@RunWith(RobolectricTestRunner.class)
public class TopicDetailFragmentTest {

    /**
     * Only the id is set on the topic; the title and the questions come from the page's own load.
     */
    private View open(int topicId) throws Exception {
        TopicVO topic = new TopicVO();
        topic.setId(topicId);
        Bundle args = new Bundle();
        args.putParcelable("community_topic_data_key", topic);
        return FragmentHost.start().show(TopicDetailFragment.class, args).getView();
    }

    @Test
    public void showsTheTopicAndItsQuestions() throws Exception {
        View root = open(3);
        assertEquals("Getting around", text(root.findViewById(R.id.detail_title_tv)));
        RecyclerView questions = root.findViewById(R.id.topic_detail_rv);
        // The label is the adapter's item count followed by the suffix, so the check holds for
        // however many questions the backend returns.
        assertEquals(count(questions) + "个问题", text(root.findViewById(R.id.question_count_tv)));
        click(row(questions, "Is there a bus from the airport to Coral Bay?"));
        assertTrue(current() instanceof QuestionHomeFragment);
    }

    @Test
    public void anUnknownTopicShowsTheEmptyView() throws Exception {
        // No topic exists for id 999, so empty_view_ll is shown and topic_detail_rl is hidden.
        View root = open(999);
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_view_ll).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.topic_detail_rl).getVisibility());
    }
}
