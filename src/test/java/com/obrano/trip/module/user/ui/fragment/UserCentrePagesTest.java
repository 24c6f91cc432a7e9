/*
 * Each test signs in a new account against a started Backend and inserts records owned by that
 * account. It then opens one user-tab page through UserTests.open and checks what the page lists
 * and where a tap leads. Records are copied from each collection's first entry so they keep the
 * fields the page reads, with only id and userId replaced. Pages that load late need the main
 * looper advanced before waitFor polls the adapter. Taps that change fragments need a further idle
 * plus FragmentHost.settle before FragmentNavigator's current fragment is read.
 */
package com.obrano.trip.module.user.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.user.UserTests;
import com.obrano.trip.module.web.ui.QrWebFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import unnamed.FragmentNavigator;
import unnamed.TravelWebFragment;

/**
 * The user tab's pages of a new account's own records: its comments, the questions it answered,
 * its points (earned less spent), its collection and its purchases.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentrePagesTest {

    private Backend backend;
    private JSONObject account;

    @Before
    public void setUp() throws Exception {
        FragmentHost.start();
        backend = Backend.start();
        account = UserTests.newAccount("pass1234");
        UserTests.signIn(account);
    }

    /** A copy of the collection's first record, made the new account's. */
    private JSONObject copyOfFirst(String collection) throws Exception {
        // The round trip through toString makes an independent copy, so the edits below leave the
        // backend's stored first record as it was.
        JSONObject record = new JSONObject(backend.collection(collection).getJSONObject(0).toString());
        // Without this the copy would carry the source record's key.
        record.remove("id");
        return record.put("userId", account.getString("userId"));
    }

    @Test
    public void comments_listsTheUsersOwnAndATapOpensItsArticle() throws Exception {
        JSONObject comment = copyOfFirst("comments");
        backend.insert("comments", comment, "id");

        CommentFragmnet page = UserTests.open(CommentFragmnet.class, null);

        final RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.commentRv);
        // idleFor advances the looper's clock, so a request posted with a delay runs now, without
        // the test really waiting 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the page asks 2 s after opening
        UserTests.waitFor("the comments", () -> list.getAdapter().getItemCount() > 0);
        // Exactly one, because the account is new and only the comment inserted above belongs to
        // it.
        assertEquals(1, list.getAdapter().getItemCount());
        ListScreens.click(list, 0);
        // The tap's navigation is posted to the main looper, so the looper is advanced and
        // transactions settled before the current fragment is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FragmentHost.settle();
        Fragment web = FragmentNavigator.getInstance().getCurrentFragment();
        assertTrue(web instanceof TravelWebFragment);
        assertEquals(comment.getString("linkUrl"), web.getArguments().getString("data_key_url"));
    }

    @Test
    public void answers_listsTheQuestionsAnswered() throws Exception {
        JSONArray questions = backend.collection("questions");
        // questionId is replaced with the first stored question's id rather than whatever the
        // copied answer held.
        JSONObject answer = copyOfFirst("answers").put("questionId", questions.getJSONObject(0).getInt("id"));
        backend.insert("answers", answer, "id");

        MyAnswerFragment page = UserTests.open(MyAnswerFragment.class, null);

        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.concern_result_rv);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void points_showEarnedLessSpent() throws Exception {
        String userId = account.getString("userId");
        // Type 0 is earned and type 1 spent, so 10 earned less 3 spent gives the 7 the page must
        // show.
        backend.insert("scores", new JSONObject().put("userId", userId).put("type", 0).put("score", 10)
                .put("desc", "签到").put("createTime", "2026-12-01 09:00:00"), "id");
        backend.insert("scores", new JSONObject().put("userId", userId).put("type", 1).put("score", 3)
                .put("desc", "兑换").put("createTime", "2026-12-02 09:00:00"), "id");

        IntegralFragment page = UserTests.open(IntegralFragment.class, null);

        assertEquals("7", ((TextView) page.getView().findViewById(R.id.integral_tv)).getText().toString());
    }

    @Test
    public void collection_listsTheUsersProductsAndATapOpensTheDetail() throws Exception {
        // productId 3 in category 201 must resolve to the restaurant named below, and a tap on it
        // starts RestaurantDetailActivity.
        backend.insert("collections", new JSONObject().put("userId", account.getString("userId"))
                .put("productId", 3).put("category", 201), "id");

        CollectionFragment page = UserTests.open(CollectionFragment.class, null);

        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.nearlistRv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the refresh asks 2 s after opening
        UserTests.waitFor("the collection", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("Sunset Seafood House"), ListScreens.texts(list, R.id.list_title));
        ListScreens.click(list, 0);
        // The detail opens as an activity rather than a fragment, so it is read from the
        // activity's queue of started intents.
        Intent detail = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(RestaurantDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void purchases_listTheUsersOrdersAndOneOpensItsPage() throws Exception {
        // title and total overwrite the copied values so the price row has a known text to
        // compare.
        JSONObject order = copyOfFirst("orders").put("title", "Reef snorkelling x1").put("total", "99.00");
        backend.insert("orders", order, "id");

        MyPurchasesFragment page = UserTests.open(MyPurchasesFragment.class, null);

        RecyclerView list = (RecyclerView) page.getView().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        UserTests.waitFor("the orders", () -> list.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("总价：99.00元"), ListScreens.texts(list, R.id.tv_price));
        // The tap goes to the row's iv_go_info view, not to the row itself.
        ListScreens.row(list, 0).findViewById(R.id.iv_go_info).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        FragmentHost.settle();
        Fragment web = FragmentNavigator.getInstance().getCurrentFragment();
        assertTrue(web instanceof QrWebFragment);
        assertEquals(order.getString("linkUrl"), web.getArguments().getString("data_key_url"));
    }
}
