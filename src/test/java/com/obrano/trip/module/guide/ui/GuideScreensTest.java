/*
 * Checks the guide screens shown in a fresh host: the main grid with its count, the search screen
 * with its results, empty view and prompt, and the web page a guide opens. Taps go through a
 * helper that builds a cell from the adapter, clicks it and settles. The navigator's current
 * fragment is then checked; a guide's page is a WebFragment with the guide's URL and a fixed
 * title.
 */
package com.obrano.trip.module.guide.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.module.web.ui.WebFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FragmentNavigator;

/** The tour guides: their pictures and count, their search, and a guide's page. */
@RunWith(RobolectricTestRunner.class)
public class GuideScreensTest {

    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
    }

    /**
     * The fragment the navigator reports as current, which is where every navigation in these
     * tests ends up.
     */
    private static Fragment current() {
        return FragmentNavigator.getInstance().getCurrentFragment();
    }

    /** Taps an item of a grid or list as the user does: on the cell its adapter made. */
    private static View tap(AdapterView<?> list, int position) throws InterruptedException {
        // The adapter builds a fresh cell for the position, as the list would when drawing, and
        // the click uses the position as the row id. The cell is returned so callers can read its
        // texts.
        View cell = list.getAdapter().getView(position, null, list);
        list.performItemClick(cell, position, position);
        FragmentHost.settle();
        return cell;
    }

    /**
     * A guide's page is a WebFragment that carries the URL and the fixed title in its arguments.
     */
    private static void assertGuidePage(String url) {
        assertTrue(current() instanceof WebFragment);
        assertEquals(url, current().getArguments().getString("data_key_url"));
        assertEquals("金牌导游在线约", current().getArguments().getString("data_key_title"));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private GuideSearchFragment search(String words) throws Exception {
        // Shows the search screen with no arguments, types the words, taps the search button and
        // settles, so the results or the prompt are in place.
        GuideSearchFragment screen = host.show(GuideSearchFragment.class, null);
        ((EditText) screen.getView().findViewById(R.id.search_et)).setText(words);
        screen.getView().findViewById(R.id.search_view).performClick();
        FragmentHost.settle();
        return screen;
    }

    @Test
    public void theGuidesShowWithTheirCountAndOpenTheirPage() throws Exception {
        GuideMainFragment screen = host.show(GuideMainFragment.class, null);
        // Three guides are counted in the header and shown in the grid; tapping position 1 opens
        // guide 2's page.
        assertEquals("3", text(screen.getView(), R.id.tour_count_tv));
        AdapterView<?> grid = (AdapterView<?>) screen.getView().findViewById(R.id.tour_gv);
        assertEquals(3, grid.getAdapter().getCount());
        tap(grid, 1);
        assertGuidePage("http://m.travel.example/guide/2");
    }

    @Test
    public void theSearchBoxOpensTheGuideSearch() throws Exception {
        GuideMainFragment screen = host.show(GuideMainFragment.class, null);
        // The search box on the main screen pushes the search screen, which starts with its empty
        // view shown.
        screen.getView().findViewById(R.id.search_tv).performClick();
        FragmentHost.settle();
        assertTrue(current() instanceof GuideSearchFragment);
        assertEquals(View.VISIBLE, current().getView().findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void guidesAreFoundByLanguageWithTheirGradeAndOpenTheirPage() throws Exception {
        // "Korean" matches a single guide; the tapped row's name, grade and sex texts are read
        // from the cell the adapter built.
        GuideSearchFragment screen = search("Korean");
        AdapterView<?> list = (AdapterView<?>) screen.getView().findViewById(R.id.tour_lv);
        assertEquals(1, list.getAdapter().getCount());
        View row = tap(list, 0);
        assertEquals("Wang Tao", text(row, R.id.name));
        assertEquals("高级", text(row, R.id.grade));
        assertEquals("男", text(row, R.id.sex));
        assertGuidePage("http://m.travel.example/guide/3");
    }

    @Test
    public void noGuideFoundShowsTheEmptyView() throws Exception {
        // With no match, the empty view is shown and the list is hidden.
        GuideSearchFragment screen = search("Klingon");
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, screen.getView().findViewById(R.id.tour_lv).getVisibility());
    }

    @Test
    public void anEmptyKeywordOnlyPrompts() throws Exception {
        // An empty keyword only shows the prompt toast and leaves the search screen current.
        search("");
        assertEquals("请输入导游姓名、语种或区域", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof GuideSearchFragment);
    }
}
