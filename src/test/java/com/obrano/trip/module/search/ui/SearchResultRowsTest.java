/*
 * Checks how one search result row is bound: a result with a price shows the price block and hides
 * the score, and a result without a price hides the price block and shows its score as a rating
 * bar. In each case a real SearchTask runs against the backend, and the first list its onSuccess
 * delivers is bound by SearchListAdapter into a fresh RecyclerView. Only row 0 of that list is
 * read.
 */
package com.obrano.trip.module.search.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.SearchVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import unnamed.SearchTask;

/** A search result's row: a price or else a score, and the distance, as the backend sends them. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultRowsTest {

    /** The row of the first result for the words, bound by the results screen's adapter. */
    private static View firstRow(String words) throws Exception {
        FragmentHost host = FragmentHost.start();
        // A one-element array, because the anonymous callback cannot assign a plain local boolean
        // of the enclosing method. The flag it flips is what FragmentHost.await polls.
        final boolean[] done = {false};
        // Collects whatever lists onSuccess hands over; only the first one is bound below.
        final List<List<SearchVO>> answers = new ArrayList<>();
        SearchTask task = new SearchTask() {
            @Override
            public void onSuccess(List<SearchVO> list) {
                answers.add(list);
                done[0] = true;
            }
        };
        // Asks for page 1 with up to ten rows, so row 0 is the backend's first result for the
        // words.
        task.setWords(words);
        task.setPage(1);
        task.setRows(10);
        task.execute();
        // Fails here if await reports false, rather than later when answers.get(0) would throw on
        // an empty list.
        assertTrue(FragmentHost.await(done));
        // The list is built on the host rather than taken from a screen; ListScreens.row yields
        // the bound view for position 0.
        RecyclerView list = new RecyclerView(host);
        list.setAdapter(new SearchListAdapter(host, answers.get(0)));
        return ListScreens.row(list, 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aPricedResultShowsItsPriceAndDistanceButNoScore() throws Exception {
        View row = firstRow("Coral");
        assertEquals("Coral Bay Scenic Area", text(row, R.id.top_bar_title));
        assertEquals("88.00", text(row, R.id.list_price));
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_ll).getVisibility());
        // The priced case expects the score block INVISIBLE, while the unpriced case below expects
        // the price block GONE, so the two branches hide their blocks differently.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.list_score_ll).getVisibility());
        assertEquals("3.2km", text(row, R.id.list_distance));
    }

    @Test
    public void aResultWithoutPriceShowsItsScore() throws Exception {
        View row = firstRow("Hospital");
        assertEquals(View.GONE, row.findViewById(R.id.list_ll).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_score_ll).getVisibility());
        // Rating is a float, compared within 0.01.
        assertEquals(4.2f, ((MaterialRatingBar) row.findViewById(R.id.matBar)).getRating(), 0.01f);
    }
}
