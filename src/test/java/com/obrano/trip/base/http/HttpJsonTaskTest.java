/*
 * Runs real tasks against the local backend and checks how HttpJsonTask routes each kind of
 * answer: a good page reaches onSuccess parsed, an error code still reaches onSuccess with its
 * code and message, the not-signed-in code logs the user out and opens login, and a transport
 * failure calls onRequestError instead. Callbacks set a shared flag that the helper waits on while
 * the main looper runs.
 */
package com.obrano.trip.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.base.vo.UserVO;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ArticleListTask;
import unnamed.MyCommentTask;
import unnamed.UpdateUsernameTask;

/** A task through HttpJsonTask, the okhttputils replacement and the backend, back into its parser. */
@RunWith(RobolectricTestRunner.class)
public class HttpJsonTaskTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class, since every test sends a real request to it.
        Backend.start();
    }

    static void await(boolean[] done) throws InterruptedException {
        // Fails the test when no callback set the flag within FragmentHost.await's ten seconds.
        assertTrue("no callback", FragmentHost.await(done));
    }

    @Test
    public void goodAnswerIsParsedAndPaged() throws Exception {
        // One-element arrays let the anonymous callback write results that the test thread then
        // reads.
        final boolean[] done = {false};
        final Object[] result = {null};
        ArticleListTask task = new ArticleListTask() {
            @Override
            public void onSuccess(List<ArticleVO> data) {
                result[0] = data;
                done[0] = true;
            }
        };
        // With three rows a page, page 2 starts at the fourth article; the backend holds four, so
        // exactly one comes back.
        task.setPage(2);
        task.setRows(3);
        task.execute();
        await(done);
        assertEquals(1000, task.getStatusCode());
        @SuppressWarnings("unchecked")
        List<ArticleVO> articles = (List<ArticleVO>) result[0];
        assertEquals(1, articles.size());
        assertEquals("Night market at the harbour", articles.get(0).getTitle());
    }

    @Test
    public void errorAnswerReachesOnSuccessWithItsCode() throws Exception {
        UserVO user = new UserVO();
        user.setToken("token-traveller");
        TripApplication.getInstance().setUser(user);
        final boolean[] done = {false};
        UpdateUsernameTask task = new UpdateUsernameTask() {
            @Override
            public void onSuccess(Integer data) {
                done[0] = true;
            }
        };
        task.setToken("token-traveller");
        // A blank name makes the backend answer code 1001; the test checks that this code leaves
        // the user signed in.
        task.setUserName(" ");
        task.execute();
        await(done);
        assertEquals(1001, task.getStatusCode());
        assertEquals("用户名不能为空", task.getMessage());
        assertTrue(TripApplication.getInstance().isLoggedIn());
    }

    @Test
    public void notSignedInCodeClearsUserAndOpensLogin() throws Exception {
        UserVO user = new UserVO();
        // The backend rejects this token with the not-signed-in code.
        user.setToken("expired-token");
        TripApplication.getInstance().setUser(user);
        final boolean[] done = {false};
        final String[] message = {null};
        MyCommentTask task = new MyCommentTask() {
            @Override
            public void onErrorMessage(String errorMsg) {
                message[0] = errorMsg;
                done[0] = true;
            }

            @Override
            public void onSuccess(List<ArticleVO> data) {
                done[0] = true;
            }
        };
        task.setPage(1);
        task.setRows(10);
        task.execute();
        await(done);
        assertEquals("请先登录", message[0]);
        assertFalse(TripApplication.getInstance().isLoggedIn());
        // The started login activity is read from the application shadow's record of started
        // intents.
        Intent next = shadowOf(TripApplication.getInstance()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void transportFailureGivesRequestError() throws Exception {
        final boolean[] done = {false};
        final int[] errorNo = {0};
        // A non-null marker that stays only if onSuccess is never called.
        final Object[] data = {"unset"};
        ArticleListTask task = new ArticleListTask() {
            @Override
            public String getUrl() {
                // An unknown endpoint on another host, so the request fails in transport and the
                // error number is -1.
                return "http://app.travel-guide.example:9090/app/api/no/such/endpoint";
            }

            @Override
            public void onRequestError(Throwable ex, int no, String errorMsg) {
                errorNo[0] = no;
                done[0] = true;
            }

            @Override
            public void onSuccess(List<ArticleVO> result) {
                data[0] = result;
                done[0] = true;
            }
        };
        task.execute();
        await(done);
        assertEquals(-1, errorNo[0]);
        assertEquals("unset", data[0]);
    }
}
