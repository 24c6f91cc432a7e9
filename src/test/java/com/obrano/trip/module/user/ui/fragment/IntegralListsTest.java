/*
 * Checks the two point-record pages against records fetched from the server before each test.
 * setUp runs a ScoreTask, waits for its callback, and splits the returned list by type: type 0
 * goes into income and every other type into outlay. Each test then shows one page in a fresh
 * FragmentHost and hands it a list. It reads rows back through row, which forces a layout so the
 * RecyclerView creates its item views.
 */
package com.obrano.trip.module.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.IntegralHolderVo;
import com.obrano.trip.base.vo.IntegralVo;
import com.obrano.trip.module.user.UserTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import unnamed.ScoreTask;

/** Points: the user's records from the server, earned ones in the income tab, spent in the outlay tab. */
@RunWith(RobolectricTestRunner.class)
public class IntegralListsTest {

    private FragmentHost host;
    private final List<IntegralVo> income = new ArrayList<>();
    private final List<IntegralVo> outlay = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // One-element array so the anonymous callback can pass its result out, since a captured
        // local must be final and cannot be reassigned.
        final IntegralHolderVo[] holder = {null};
        ScoreTask task = new ScoreTask() {
            @Override
            public void onSuccess(IntegralHolderVo vo) {
                holder[0] = vo;
            }
        };
        task.setToken("token-traveller");
        task.execute();
        // execute returns before onSuccess runs, so the split below must wait until holder is
        // filled; otherwise getIntegralList would be called on null.
        UserTests.waitFor("the points", () -> holder[0] != null);
        for (IntegralVo vo : holder[0].getIntegralList()) {
            (vo.getType() == 0 ? income : outlay).add(vo);
        }
    }

    private static String row(View page, int listId, int position) {
        RecyclerView list = page.findViewById(listId);
        // Under the test runner a RecyclerView has no item views until it is measured and laid
        // out: exactly 480 wide and at most 800 tall. findViewByPosition returns null for a row
        // that was not laid out, so a position beyond that area would fail on the next line.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        View item = list.getLayoutManager().findViewByPosition(position);
        // Both pages' rows are read through the same two ids, income_integral_tv included on the
        // outlay page; the result is the title, one space, then the amount.
        return ((TextView) item.findViewById(R.id.title_tv)).getText() + " "
                + ((TextView) item.findViewById(R.id.income_integral_tv)).getText();
    }

    @Test
    public void earnedPointsShowWithAPlus() throws Exception {
        IncomeIntegralFragment page = host.show(IncomeIntegralFragment.class, null);
        page.showIncome(income);
        RecyclerView list = page.getView().findViewById(R.id.user_info_income_rv);
        // Expects the server data to hold exactly two earned records; row 1 is the second of them.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(page.getView(), R.id.user_info_income_rv, 1).endsWith("+100积分"));
    }

    @Test
    public void spentPointsShowWithAMinus() throws Exception {
        OutlayIntegralFragment page = host.show(OutlayIntegralFragment.class, null);
        page.showIntegrals(outlay);
        assertEquals("Used on a Coral Bay ticket -50积分", row(page.getView(), R.id.user_info_outly_rv, 0));
    }

    @Test
    public void noRecordsShowTheEmptyNote() throws Exception {
        IncomeIntegralFragment page = host.show(IncomeIntegralFragment.class, null);
        page.showIncome(new ArrayList<IntegralVo>());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.income_ll).getVisibility());
        assertEquals(View.GONE, page.getView().findViewById(R.id.user_info_income_rl).getVisibility());
    }
}
