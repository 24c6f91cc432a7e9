/*
 * Runs the feedback and common-question tasks end to end against the Backend, with a new account
 * created and signed in before each test. Each task is subclassed so that its onSuccess writes
 * into a one-slot array, and run() executes the task and waits for that slot to fill. The first
 * test chains the tasks: the feedback id taken from the list result feeds the detail, progress and
 * notice checks, so those pass only after the submit has gone through.
 */
package unnamed;

import static com.obrano.trip.module.user.UserTests.newAccount;
import static com.obrano.trip.module.user.UserTests.signIn;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.base.vo.FeedBackDetailVO;
import com.obrano.trip.base.vo.FeedBackVO;
import com.obrano.trip.base.vo.ProblemDetailVO;
import com.obrano.trip.base.vo.ProblemListVO;
import com.obrano.trip.base.vo.ProgressDetailVO;
import com.obrano.trip.base.vo.SysinfoVO;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * What the other screens read of a sent feedback (its detail, handling steps and the notice
 * about it) and the common questions, through the app's tasks and the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTasksTest {

    /**
     * The signed-in account's JSON, whose token is given to the submit and list tasks.
     */
    private JSONObject account;

    @Before
    public void setUp() throws Exception {
        FragmentHost.start();
        account = newAccount("task1234");
        signIn(account);
    }

    /** Runs a task and returns what it parsed, once the backend answered. */
    @SuppressWarnings("unchecked")
    private static <T> T run(HttpJsonTask task, final Object[] result) throws Exception {
        // run() returns only once slot zero is non-null, so a callback that stores null keeps it
        // waiting.
        task.execute();
        waitFor("the backend", () -> result[0] != null);
        // The cast is unchecked, so the caller's declared type must match what the callback
        // stored.
        return (T) result[0];
    }

    @Test
    public void sentFeedbackHasItsDetailStepsAndNotice() throws Exception {
        // Registers an upload under the md5 that the attachment below refers to; the type checks
        // later in the test depend on the backend finding it.
        Backend.start().insert("uploads", new JSONObject().put("md5Hash", "feedbackvoice01").put("name", "1.mp3"), "id");
        AttachmentInfo voice = new AttachmentInfo();
        voice.setMd5("feedbackvoice01");
        final Object[] sent = {null};
        FeedBackSubmitTask submit = new FeedBackSubmitTask() {
            @Override
            public void onSuccess(FeedBackVO data) {
                // Stores the status code instead of the returned VO, so the first check is against
                // Backend.SUCCESS.
                sent[0] = getStatusCode();
            }
        };
        submit.setToken(account.getString("token"));
        submit.setTitle("缆车排队");
        submit.setDesc("缆车排队两个小时");
        submit.setAttachmentList(Collections.singletonList(voice));
        // The Integer cast followed by int unboxing compares the stored status with
        // Backend.SUCCESS by value.
        assertEquals(Backend.SUCCESS, (int) (Integer) run(submit, sent));

        final Object[] listed = {null};
        FeedBackListTask list = new FeedBackListTask() {
            @Override
            public void handleFeedBacks(List<FeedBackVO> vos) {
                listed[0] = vos;
            }
        };
        list.setToken(account.getString("token"));
        List<FeedBackVO> feedbacks = run(list, listed);
        // Index 0 is the feedback just sent, since the account was created in setUp and has sent
        // nothing else.
        FeedBackVO feedback = feedbacks.get(0);
        assertEquals("缆车排队", feedback.getTitle());
        // The same attachment reports type 2 in the list and resourceType 1 in the detail, so the
        // two results use different codes for it.
        assertEquals(2, feedback.getAttachmentList().get(0).getType());

        final Object[] detail = {null};
        FeedbackDetailTask detailTask = new FeedbackDetailTask() {
            @Override
            public void onSuccess(FeedBackDetailVO data) {
                detail[0] = data;
            }
        };
        detailTask.setId(feedback.getId());
        FeedBackDetailVO detailVO = run(detailTask, detail);
        // The detail returns the description that was sent, which the list result does not show.
        assertEquals("缆车排队两个小时", detailVO.desc);
        assertEquals(1, detailVO.resourceList.get(0).resourceType);

        final Object[] steps = {null};
        FeedbackProgressTask progress = new FeedbackProgressTask() {
            @Override
            public void onSuccess(ProgressDetailVO data) {
                steps[0] = data;
            }
        };
        progress.setId(feedback.getId());
        // The new feedback has exactly one handling step.
        assertEquals(1, ((ProgressDetailVO) run(progress, steps)).scheduleList.size());

        final Object[] notices = {null};
        SysinfoVO sysinfo = run(new SysinfoTask() {
            @Override
            public void onSuccess(SysinfoVO data) {
                notices[0] = data;
            }
        }, notices);
        // The first notice points back, by feedbackId, to the feedback sent above.
        assertEquals(feedback.getId(), sysinfo.dataList.get(0).feedbackId);
    }

    @Test
    public void commonQuestionsListAndOneOfThem() throws Exception {
        final Object[] listed = {null};
        ProblemListVO problems = run(new ProblemListTask() {
            @Override
            public void onSuccess(ProblemListVO data) {
                listed[0] = data;
            }
        }, listed);
        // The check here asks for at least one question, but index 1 is read below.
        assertTrue(problems.dataList.size() > 0);

        final Object[] shown = {null};
        ProblemDetailTask detail = new ProblemDetailTask() {
            @Override
            public void onSuccess(ProblemDetailVO data) {
                shown[0] = data;
            }
        };
        // The id of the second listed question is requested, and its detail is matched to the list
        // entry by title.
        detail.setId(problems.dataList.get(1).id);
        assertEquals(problems.dataList.get(1).title, ((ProblemDetailVO) run(detail, shown)).dataDetail.title);
    }
}
