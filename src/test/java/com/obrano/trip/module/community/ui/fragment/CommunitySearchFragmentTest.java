/*
 * Robolectric tests of community search. search shows CommunitySearchFragment in a new host, types
 * the words and fires the search action on the field. It then passes 600 ms and returns the view
 * of whatever fragment is current: SearchHomeFragment after a search, or the search page itself
 * when the search is refused. tab reads the results page's child fragments by index. Search
 * history lasts from one host to the next, which the history test relies on.
 */
package com.obrano.trip.module.community.ui.fragment;

import static com.obrano.trip.module.community.ui.fragment.Screens.click;
import static com.obrano.trip.module.community.ui.fragment.Screens.count;
import static com.obrano.trip.module.community.ui.fragment.Screens.current;
import static com.obrano.trip.module.community.ui.fragment.Screens.row;
import static com.obrano.trip.module.community.ui.fragment.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Searching the community: the history, the question and topic results, paging, empty results. */
@RunWith(RobolectricTestRunner.class)
public class CommunitySearchFragmentTest {

    private View root;

    /** Searches from the search page and returns the results page's view. */
    private View search(String words) throws Exception {
        root = FragmentHost.start().show(CommunitySearchFragment.class, null).getView();
        EditText field = root.findViewById(R.id.et_search_content);
        field.setText(words);
        // IME_ACTION_SEARCH plays the keyboard's search key, so the field's editor action listener
        // runs as on a real keypress.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.pass(600);
        return current().getView();
    }

    /** The results page's tab at the position: 0 questions, 1 topics. */
    private View tab(int position) {
        // Relies on getFragments listing the children in tab order.
        return current().getChildFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void questionsAreFoundByKeyword() throws Exception {
        View results = search("Coral");
        assertTrue(current() instanceof SearchHomeFragment);
        RecyclerView questions = results.findViewById(R.id.rv_questions_search_result);
        assertNotNull(row(questions, "Is there a bus from the airport to Coral Bay?"));
        click(row(questions, "Coral Bay"));
        assertTrue(current() instanceof QuestionHomeFragment);
    }

    @Test
    public void topicsAreFoundWithTheirCount() throws Exception {
        View results = search("Sea");
        // The topic tab is page 1. "Sea" finds one topic, Seafood, shown in the count line as 1.
        click(results.findViewById(R.id.topic_ll));
        assertEquals(1, ((ViewPager) results.findViewById(R.id.content_container)).getCurrentItem());
        assertEquals("共检索的1个话题", text(tab(1).findViewById(R.id.tv_search_topic_count)));
        click(row((RecyclerView) tab(1).findViewById(R.id.rv_topic_search_result), "Seafood"));
        assertTrue(current() instanceof TopicDetailFragment);
    }

    @Test
    public void nothingFoundShowsTheEmptyView() throws Exception {
        // Nothing matches, so the question tab shows its empty view and hides its content, and the
        // topic count reads 0.
        search("zzz-nothing");
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.ll_search_empty).getVisibility());
        assertEquals(View.GONE, tab(0).findViewById(R.id.rl_search_content).getVisibility());
        assertEquals("共检索的0个话题", text(tab(1).findViewById(R.id.tv_search_topic_count)));
    }

    @Test
    public void morePagesEndWithTheNoMorePrompt() throws Exception {
        search("airport");
        RecyclerView questions = tab(0).findViewById(R.id.rv_questions_search_result);
        int first = count(questions);
        // The end view is hidden after the first page. After loadMore on the question tab the
        // count is unchanged and that view shows.
        assertEquals(View.GONE, tab(0).findViewById(R.id.ll_loading_content_view).getVisibility());
        Screens.loadMore(current().getChildFragmentManager().getFragments().get(0));
        assertEquals(first, count(questions));
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.ll_loading_content_view).getVisibility());
    }

    @Test
    public void searchesAreRememberedNewestFirstAndCleared() throws Exception {
        // Two searches, then a fresh search page: the history lists the newest first, ferry at 0
        // and harbour at 1, and clearing empties it.
        search("harbour");
        search("ferry");
        root = FragmentHost.start().show(CommunitySearchFragment.class, null).getView();
        RecyclerView history = root.findViewById(R.id.rv_search_history);
        assertEquals("ferry", text(history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recommended_item)));
        assertEquals("harbour", text(history.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.recommended_item)));
        click(root.findViewById(R.id.tv_clear_history));
        assertEquals(0, count(history));
    }

    @Test
    public void anEmptySearchIsRefused() throws Exception {
        // Empty words give this toast and no results page, so the search page stays current.
        search("");
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof CommunitySearchFragment);
    }
}
