/*
 * Checks a place's comment list and the comment form against Backend, a local backend started
 * before each test. Screens are started through the JourneyScreens helpers, which build the
 * activity, let it settle, and read started intents and view texts. signInNew signs a fresh
 * account in, so a written comment belongs to the test alone. The paging test swaps the
 * comment-list route for one that records the requested pages and fails one request. It puts the
 * original route back in finally, so later tests get the usual answers.
 */
package com.obrano.trip.module.journey.ui.activity;

import static com.obrano.trip.module.journey.JourneyScreens.click;
import static com.obrano.trip.module.journey.JourneyScreens.intent;
import static com.obrano.trip.module.journey.JourneyScreens.signInNew;
import static com.obrano.trip.module.journey.JourneyScreens.signOut;
import static com.obrano.trip.module.journey.JourneyScreens.start;
import static com.obrano.trip.module.journey.JourneyScreens.started;
import static com.obrano.trip.module.journey.JourneyScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obrano.trip.ListScreens;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.ui.view.CommentView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/** A place's comments: the list with its labels, and writing one with a score per item. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test so every screen's requests get an answer.
        Backend.start();
    }

    /**
     * Opens the comment list for one place, named by the "guid" extra.
     */
    private static CommentedListActivity comments(String guid) throws Exception {
        return start(CommentedListActivity.class, intent(CommentedListActivity.class).putExtra("guid", guid));
    }

    @Test
    public void commentListShowsTheCountTheLabelsAndTheComments() throws Exception {
        CommentedListActivity activity = comments("G-SC-0001");
        // The title is checked against the number of stored comments for that guid, not a fixed
        // number. For example, five stored rows must read "5条评论".
        int count = Backend.start().filter(Backend.start().collection("productComments"), "guid", "G-SC-0001").length();
        assertEquals(count + "条评论", text(activity, R.id.top_bar_title));
        // Three label chips sit in the label layout above the list.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.fl_label)).getChildCount());
        RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_comment);
        assertTrue(ListScreens.texts(rows, R.id.tv_comment).contains("Go before nine, the reef is busy by noon."));
    }

    @Test
    public void writingACommentNeedsSignInFromTheDetail() throws Exception {
        // Signed out, so the comment button on the detail page leads to sign-in instead of the
        // form.
        signOut();
        RestaurantDetailActivity activity = start(RestaurantDetailActivity.class,
                intent(RestaurantDetailActivity.class).putExtra("productId", 4));
        click(activity.findViewById(R.id.fl_comment));
        started(activity, LoginActivity.class);
        // The comment row still opens the list, carrying the restaurant's guid: productId 4 gives
        // "G-RE-0004".
        click(activity.findViewById(R.id.comment_ll));
        assertEquals("G-RE-0004", started(activity, CommentedListActivity.class).getStringExtra("guid"));
    }

    @Test
    public void writtenCommentWithItsScoresAndPhotoComesFirstInTheList() throws Exception {
        signInNew();
        CommentActivity activity = start(CommentActivity.class, intent(CommentActivity.class)
                .putExtra("guid", "G-HP-0007").putExtra("commentType", "hospital"));
        // The form holds one CommentView per scored item, and the first is used for the score
        // checks.
        ViewGroup items = (ViewGroup) activity.findViewById(R.id.ll_comment_parent);
        assertTrue(items.getChildCount() > 0);
        CommentView first = (CommentView) items.getChildAt(0);
        ((MaterialRatingBar) first.findViewById(R.id.comment_score_bar)).setRating(5);
        // A score of 5 shows the "非常满意" label. The bar is then set to 2 through a fresh lookup,
        // and the label must follow the latest score.
        assertEquals("非常满意", text(first.findViewById(R.id.comment_score_text)));
        ((MaterialRatingBar) ((CommentView) items.getChildAt(0)).findViewById(R.id.comment_score_bar)).setRating(2);
        assertEquals("不满意", text(first.findViewById(R.id.comment_score_text)));

        ((EditText) activity.findViewById(R.id.et_comment)).setText("挂号很快，医生耐心");
        AttachmentInfo photo = new AttachmentInfo();
        // The nanoTime suffix keeps the photo's md5 different on each run.
        photo.setMd5("c0ffee" + System.nanoTime());
        ((ImageSelectUploadView) activity.findViewById(R.id.imageSelectUploadView)).getSelectedImage().add(photo);
        // Submitting with the top bar's third text posts the comment, shows "提交成功" and finishes
        // the activity.
        click(activity.findViewById(R.id.top_bar_right_text3));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());

        // Reopening the list shows the new comment first, with its one photo in the row's image
        // list.
        RecyclerView rows = (RecyclerView) comments("G-HP-0007").findViewById(R.id.rv_comment);
        assertEquals("挂号很快，医生耐心", ListScreens.texts(rows, R.id.tv_comment).get(0));
        RecyclerView photos = (RecyclerView) ListScreens.row(rows, 0).findViewById(R.id.recycle_view);
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgainAndItsCommentsAppear() throws Exception {
        Backend backend = Backend.start();
        // A guid unique to this run, so the list holds only the comments inserted here.
        String guid = "G-PG-" + System.nanoTime();
        // Eleven comments: the first page shows ten, leaving one for page 2.
        for (int i = 1; i <= 11; i++) {
            backend.insert("productComments", new JSONObject().put("guid", guid).put("author", "traveller")
                    .put("score", 4).put("comment", "Comment " + i).put("publishTime", "2026-11-07 09:00:00")
                    .put("imgUrls", ""), "id");
        }
        // the backend fails the first load-more once, then answers as before
        String path = "/app/api/product/comment/list";
        // The private routes map is read by reflection to keep the original handler. The wrapper
        // can then delegate to it, and finally can put it back.
        Map<String, Backend.Route> routes = ReflectionHelpers.getField(backend, "routes");
        Backend.Route comments = routes.get(path);
        List<String> asked = new CopyOnWriteArrayList<>();
        backend.route(path, request -> {
            // Requests for other guids pass straight through and are not recorded.
            if (!guid.equals(request.get("guid"))) {
                return comments.answer(request);
            }
            asked.add(request.get("page"));
            // The second recorded request, the first load-more, throws. The first load and the
            // retry are answered normally.
            if (asked.size() == 2) {
                throw new IOException("backend down");
            }
            return comments.answer(request);
        });
        try {
            CommentedListActivity activity = comments(guid);
            RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_comment);
            assertEquals(10, rows.getAdapter().getItemCount());

            ListScreens.pullUp(activity.findViewById(R.id.refresh_view));
            ListScreens.waitDelayed(2000);
            // The failed load-more leaves the ten rows of page 1 unchanged.
            assertEquals(10, rows.getAdapter().getItemCount());

            ListScreens.pullUp(activity.findViewById(R.id.refresh_view));
            ListScreens.waitDelayed(2000);
            // The recorded pages 1, 2, 2 prove the retry asked for the same page instead of moving
            // on. The remaining comment then appears as the eleventh row.
            assertEquals(Arrays.asList("1", "2", "2"), asked);
            assertEquals("Comment 1", ListScreens.texts(rows, R.id.tv_comment).get(10));
        } finally {
            // Restores the original route even if an assertion fails.
            backend.route(path, comments);
        }
    }
}
