/*
 * Drives the article screens in a host activity against the local backend and checks what they
 * show and where taps lead. Each test starts a fresh host; list screens are loaded by waiting out
 * their delayed refresh, rows are read through the list's adapter, and navigation is checked
 * through the navigator's current fragment and the url and title arguments a web page gets. One
 * test swaps the article route for a failing one and restores it afterwards, so the other tests
 * keep the normal answers.
 */
package com.obrano.trip.module.article.ui.fragment;

import static com.obrano.trip.ListScreens.click;
import static com.obrano.trip.ListScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.VerticalTextview;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.ArticleVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/** The article screens: the news marquee, the paged list, topics and a topic's articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        // A new host for each test, so each starts from its own activity.
        host = FragmentHost.start();
    }

    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    /** The web page requested: its fragment, url and title. */
    private static void assertWebPage(String url, String title) {
        // The type is checked before the arguments are read, so a wrong screen fails on the type,
        // not on a null bundle.
        Fragment web = current();
        assertTrue(web instanceof TravelWebFragment);
        assertEquals(url, web.getArguments().getString("data_key_url"));
        assertEquals(title, web.getArguments().getString("data_key_title"));
    }

    private static ArticleVO article(int category, String title, String linkUrl) {
        ArticleVO article = new ArticleVO();
        article.setCategory(category);
        article.setTitle(title);
        article.setLinkUrl(linkUrl);
        return article;
    }

    /**
     * Waits two seconds of looper time after showing, as the screen's first load is delayed that
     * long; reading rows earlier would find an empty list.
     */
    private InformationListFragment showList() throws Exception {
        InformationListFragment screen = host.show(InformationListFragment.class, null);
        // the refresh view refreshes by itself, and the screen loads 2 s after it starts
        ListScreens.waitDelayed(2000);
        return screen;
    }

    @Test
    public void theArticleListShowsItsPagesAndEndsOnAnEmptyOne() throws Exception {
        InformationListFragment screen = showList();
        View view = screen.getView();
        assertEquals("旅游资讯", ((TextView) view.findViewById(R.id.top_bar_title)).getText().toString());
        RecyclerView list = (RecyclerView) view.findViewById(R.id.info_list_rv);
        // The first page holds all four of the backend's articles, and the first row shows its
        // date with its label.
        assertEquals(Arrays.asList("Bay walk at sunrise", "Old town food street", "Rainforest trail",
                "Night market at the harbour"), texts(list, R.id.info_title_tv));
        assertEquals("发布日期：2026-11-01", texts(list, R.id.info_create_time_tv).get(0));
        assertEquals(View.GONE, view.findViewById(R.id.bottom_prompt_ll).getVisibility());

        // Pulling up asks for page 2, which is empty, so the bottom prompt appears and the count
        // stays at four.
        ListScreens.pullUp(view.findViewById(R.id.refreshView));
        ListScreens.waitDelayed(2000);
        assertEquals(View.VISIBLE, view.findViewById(R.id.bottom_prompt_ll).getVisibility());
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void aFailedRefreshKeepsTheArticlesShown() throws Exception {
        InformationListFragment screen = showList();
        View view = screen.getView();
        RecyclerView list = (RecyclerView) view.findViewById(R.id.info_list_rv);
        Backend backend = Backend.start();
        String path = "/app/api/article/list";
        // The current route is read through reflection so it can be put back; without the restore
        // in finally, any later article-list request would keep failing.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route articles = routes.get(path);
        // Every article-list request now throws on the backend, so the pull-down refresh fails.
        backend.route(path, request -> {
            throw new IllegalStateException("down");
        });
        try {
            ListScreens.pullDown(view.findViewById(R.id.refreshView));
            ListScreens.waitDelayed(2000);
        } finally {
            backend.route(path, articles);
        }
        // A failed refresh must not clear rows already shown: the four remain and the empty view
        // stays hidden.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.ll_empty_view).getVisibility());
    }

    @Test
    public void anArticleOfTheListOpensInTheWebPage() throws Exception {
        // Position 2 is the third row, the rainforest article; it opens its link under the list
        // screen's fixed title, not the article's own.
        click((RecyclerView) showList().getView().findViewById(R.id.info_list_rv), 2);
        assertWebPage("http://m.travel.example/article/3", "旅游资讯");
    }

    @Test
    public void aTopicOpensItsSubjectWithItsArticles() throws Exception {
        SelectTopicFragment topics = host.show(SelectTopicFragment.class, null);
        // The topics are given directly rather than loaded, so the list shows them in the given
        // order.
        topics.setArticles(Arrays.asList(article(2, "Eat like a local", null), article(1, "By the sea", null)));
        RecyclerView topicList = (RecyclerView) topics.getView().findViewById(R.id.selectTopicRv);
        assertEquals(Arrays.asList("Eat like a local", "By the sea"), texts(topicList, R.id.title_tv));

        // The second topic has category 1; the subject screen it opens shows that category's
        // description and its two articles.
        click(topicList, 1);
        View subject = current().getView();
        assertTrue(current() instanceof SelectListFragment);
        assertEquals("By the sea", ((TextView) subject.findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Beaches, bays and coastal walks", ((TextView) subject.findViewById(R.id.descriptionTv)).getText().toString());
        RecyclerView articles = (RecyclerView) subject.findViewById(R.id.selectRv);
        assertEquals(Arrays.asList("Bay walk at sunrise", "Rainforest trail"), texts(articles, R.id.title_tv));

        // From a topic the web page takes the article's own title, unlike the list screen.
        click(articles, 1);
        assertWebPage("http://m.travel.example/article/3", "Rainforest trail");
    }

    @Test
    public void theMarqueeOpensTheArticleOnShowAndTheFullList() throws Exception {
        InformationFragment screen = host.show(InformationFragment.class, null);
        // Articles are handed to the screen directly, and the marquee starts on the first.
        screen.showArticles(Arrays.asList(article(1, "Bay walk at sunrise", "http://m.travel.example/article/1"),
                article(2, "Old town food street", "http://m.travel.example/article/2")));
        VerticalTextview marquee = (VerticalTextview) screen.getView().findViewById(R.id.verticalTv);
        assertEquals("Bay walk at sunrise", ((TextView) marquee.getCurrentView()).getText().toString());
        marquee.performClick();
        FragmentHost.settle();
        assertWebPage("http://m.travel.example/article/1", "旅游资讯");

        screen.getView().findViewById(R.id.check_all_ll).performClick();
        FragmentHost.settle();
        assertTrue(current() instanceof InformationListFragment);
    }

    @Test
    public void noNewsHidesTheMarquee() throws Exception {
        InformationFragment screen = host.show(InformationFragment.class, null);
        // An empty list hides the whole marquee row rather than showing a blank one.
        screen.showArticles(Collections.<ArticleVO>emptyList());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.marquee_ll).getVisibility());
    }
}
