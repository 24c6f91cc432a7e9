/*
 * Drives the feedback screens end to end against the backend, with a freshly created, signed-in
 * account for each test. Feedback reaches the backend either through the submit form or through
 * the submit task called directly. Attachments are either registered as uploads or sent with the
 * app's uploader. The list and detail activities are then started from the intents the previous
 * screen asked for, because Robolectric records started activities instead of launching them.
 * Background work is awaited with settle, with waitFor, or by idling the main looper for a set
 * time before views are read.
 */
package com.obrano.trip.module.feedback.ui;

import static com.obrano.trip.module.user.UserTests.newAccount;
import static com.obrano.trip.module.user.UserTests.signIn;
import static com.obrano.trip.module.user.UserTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaPlayer;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.ui.AttachmentTest;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;
import com.obrano.trip.module.user.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import unnamed.ArgumentsHolder;
import unnamed.AttachmentInfoTask;
import unnamed.AttachmentUploadLauncher;
import unnamed.FeedBackSubmitTask;
import unnamed.ImagePreviewDialog;

/**
 * Feedback: the form with its checks, the user's list (pull to refresh, empty view) and a
 * feedback's detail with its pictures and voice notes, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * The host every form is shown in, whose started activities and permission requests the tests
     * inspect; setUp recreates it for each test.
     */
    private FragmentHost host;
    /**
     * The account signed in before each test; its username, mobile, userId and token feed the form
     * checks and the direct submissions.
     */
    private JSONObject account;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // A new account for each test keeps feedback lists from mixing between tests, so a list
        // count of 1 means this test's own submission.
        account = newAccount("feed1234");
        signIn(account);
    }

    /** An upload the backend keeps under a new md5, and the attachment that names it. */
    private static AttachmentInfo uploaded(String name, int type) throws Exception {
        // A random UUID without its dashes gives a 32-character hex string, so each call registers
        // a distinct md5 in "uploads" and no two attachments name the same upload. In these tests,
        // type 1 ends up among the pictures and type 2 among the voice notes.
        String md5 = UUID.randomUUID().toString().replace("-", "");
        Backend.start().insert("uploads", new JSONObject().put("md5Hash", md5).put("name", name), "id");
        AttachmentInfo info = new AttachmentInfo();
        info.setMd5(md5);
        info.setName(name);
        info.setType(type);
        return info;
    }

    private FeedbackSubmitFragment openForm() throws Exception {
        Bundle args = new Bundle();
        args.putInt("mark", 1);
        return host.show(FeedbackSubmitFragment.class, args);
    }

    /**
     * Builds the activity from the given intent and runs it to resumed, then settles so that loads
     * started in its lifecycle finish before the caller looks at its views.
     */
    private static Activity start(Class<? extends Activity> type, Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        FragmentHost.settle();
        return activity;
    }

    /**
     * Waits until the adapter holds rows, then measures and lays the list out at 480 by 800
     * pixels. A RecyclerView creates no child views before a layout pass, so without this
     * getChildAt would return null.
     */
    private static RecyclerView list(Activity activity) throws Exception {
        final RecyclerView list = activity.findViewById(R.id.submit_list_rv);
        waitFor("the list", () -> list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void submittedFeedbackOpensTheListAndItsDetail() throws Exception {
        FeedbackSubmitFragment form = openForm();
        View page = form.getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.iv_back).getVisibility());
        // The name and contact fields come prefilled from the signed-in account.
        assertEquals(account.getString("username"), ((EditText) page.findViewById(R.id.et_name)).getText().toString());
        assertEquals(account.getString("mobile"), ((EditText) page.findViewById(R.id.et_contact)).getText().toString());

        ((EditText) page.findViewById(R.id.detailEdit)).setText("观景台的栏杆松动了，很危险");
        // Adding an uploaded attachment straight to the view's selected list skips picking and
        // uploading a picture.
        ImageSelectUploadView images = page.findViewById(R.id.iv);
        images.getSelectedImage().add(uploaded("railing.jpg", 1));
        page.findViewById(R.id.tv_submit_trouble).performClick();
        // The success toast marks the end of the send; after it, the description is cleared and
        // the selected pictures are emptied.
        waitFor("the answer", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) page.findViewById(R.id.detailEdit)).getText().toString());
        assertEquals(0, images.getSelectedImage().size());

        // After a successful send the form asks for the list screen, and the test starts that
        // activity itself from the recorded intent.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedbackListActivity.class.getName(), started.getComponent().getClassName());
        Activity listScreen = start(FeedbackListActivity.class, started);
        RecyclerView list = list(listScreen);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        // The row shows the 13-character description cut to its first ten characters, followed by
        // "...".
        assertEquals("观景台的栏杆松动了，...", ((TextView) row.findViewById(R.id.title_tv)).getText().toString());

        row.performClick();
        // Tapping the row records an intent for the detail screen, which is taken from the list
        // activity's shadow.
        Activity detail = start(FeedbackDetailActivity.class, shadowOf(listScreen).getNextStartedActivity());
        assertEquals("观景台的栏杆松动了，很危险", ((TextView) detail.findViewById(R.id.desc_tv)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.image_ll).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_rv)).getAdapter().getItemCount());
        // With one picture and no voice note, the picture section is shown and the audio section
        // is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.audio_ll).getVisibility());

        RecyclerView pictures = detail.findViewById(R.id.image_rv);
        // Tapping the picture opens the preview dialog.
        pictures.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ImagePreviewDialog);
    }

    @Test
    public void barEntriesOpenMyFeedbackAndCallTheHotline() throws Exception {
        View page = openForm().getView();
        page.findViewById(R.id.ll_my_trouble).performClick();
        // The bar entry for the user's own feedback starts the list screen.
        assertEquals(FeedbackListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // without the permission the first tap only asks for it
        page.findViewById(R.id.iv_phone).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        assertNotEquals(Intent.ACTION_CALL, shadowOf(host).getNextStartedActivity().getAction());
        // Granting the permission on the application's shadow makes the next check pass, so the
        // second tap places the call to the hotline number.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        page.findViewById(R.id.iv_phone).performClick();
        Intent call = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0898-12301", call.getDataString());
    }

    @Test
    public void formReportsTheFirstEmptyFieldAndSendsNothing() throws Exception {
        View page = openForm().getView();
        EditText name = page.findViewById(R.id.et_name);
        EditText contact = page.findViewById(R.id.et_contact);
        View submit = page.findViewById(R.id.tv_submit_trouble);

        submit.performClick();
        assertEquals("请输入您的描述", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.detailEdit)).setText("门票太贵");
        name.setText("");
        submit.performClick();
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());
        name.setText("游客");
        contact.setText("");
        submit.performClick();
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast());
        // Settling first lets any send the taps might have started finish, so zero feedbacks for
        // this user in the backend shows that none was sent.
        FragmentHost.settle();
        assertEquals(0, Backend.start().filter(Backend.start().collection("feedbacks"), "userId", account.getString("userId")).length());
    }

    @Test
    public void signedOutFormAndListOpenTheLogin() throws Exception {
        View page = openForm().getView();
        // Signing out after the form is shown makes the submit tap show a toast and start the
        // login screen instead of sending.
        TripApplication.getInstance().setUser(null);
        page.findViewById(R.id.tv_submit_trouble).performClick();
        assertEquals("请先登录...", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // Opened while signed out, the list screen finishes itself at once and starts the login
        // screen.
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        assertTrue(listScreen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(listScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aProductPickedElsewhereFillsTheDescription() throws Exception {
        View page = openForm().getView();
        Bundle product = new Bundle();
        product.putInt("product_type_key_data", 101);
        product.putInt("product_id_key_data", 7);
        product.putString("product_title_key_data", "天涯海角景区");
        // The product travels in a bundle inside an ArgumentsHolder on the default EventBus, and
        // the form puts the product title into the description. This is checked right after post,
        // with no settle in between.
        ArgumentsHolder holder = new ArgumentsHolder();
        holder.setBundle(product);
        EventBus.getDefault().post(holder);
        assertEquals("天涯海角景区", ((EditText) page.findViewById(R.id.detailEdit)).getText().toString());
    }

    @Test
    public void emptyListShowsItsViewAndAPullLoadsNewFeedback() throws Exception {
        // Opened before this account has any feedback, the list shows its empty view and hides the
        // content.
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        assertEquals(View.VISIBLE, listScreen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, listScreen.findViewById(R.id.content_view).getVisibility());

        // The feedback is sent to the backend directly, behind the open screen, so only a refresh
        // can bring it into the list.
        submit("洗手间没有纸", uploaded("note.mp3", 2));
        ((XRefreshView) listScreen.findViewById(R.id.refresh_view)).startRefresh();
        // Idling the main looper for two seconds lets the refresh's posted and delayed work run
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, list(listScreen).getAdapter().getItemCount());
        assertEquals(View.GONE, listScreen.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void detailShowsVoiceNotesAndPicturesAndPlaysOne() throws Exception {
        // One picture and one voice note are sent, so each detail list holds one row and the title
        // shows the sent text.
        submit("导游强制购物", uploaded("shop.jpg", 1), uploaded("guide.mp3", 2));
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        list(listScreen).getChildAt(0).performClick();
        Activity detail = start(FeedbackDetailActivity.class, shadowOf(listScreen).getNextStartedActivity());
        assertEquals("导游强制购物", ((TextView) detail.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.image_rv)).getAdapter().getItemCount());
        RecyclerView voices = detail.findViewById(R.id.audio_rv);
        assertEquals(1, voices.getAdapter().getItemCount());

        // every voice note plays for a second; at its end the button turns back to play
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // MediaInfo(1000, 0) means a 1000 ms duration with a zero preparation delay, so this tap
        // starts playback as soon as it settles. The 2 s idle below runs past the end of the note.
        voices.getChildAt(0).findViewById(R.id.play_spot_pb).performClick();
        FragmentHost.settle();
        // The button is looked up again after each settle, so the check reads the view the list
        // holds now rather than keeping the earlier reference.
        ImageView play = voices.getChildAt(0).findViewById(R.id.play_spot_pb);
        assertEquals(R.drawable.play_pause_bottom_bar, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        FragmentHost.settle();
        play = voices.getChildAt(0).findViewById(R.id.play_spot_pb);
        assertEquals(R.drawable.play_btn_bottom_bar, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tappingASecondVoiceNotePlaysThatOne() throws Exception {
        submit("讲解员迟到", uploaded("first.mp3", 2), uploaded("second.mp3", 2));
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        list(listScreen).getChildAt(0).performClick();
        Activity detail = start(FeedbackDetailActivity.class, shadowOf(listScreen).getNextStartedActivity());
        RecyclerView voices = detail.findViewById(R.id.audio_rv);
        // Each note lasts 60 s, so the first is still playing when the second is tapped.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        voices.getChildAt(0).findViewById(R.id.play_spot_pb).performClick();
        View second = voices.getChildAt(1).findViewById(R.id.play_spot_pb);
        second.performClick();
        FragmentHost.settle();
        // The activity's private "mediaPlayer" field, read by reflection, must now hold the second
        // note's remote URL and be playing. That URL is taken from the AttachmentInfo kept as the
        // button's tag.
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertEquals(DataSource.toDataSource(((AttachmentInfo) second.getTag()).getRemoteUrl()),
                shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
    }

    @Test
    public void aVoiceNoteThatFailsToOpenIsTriedAgainAndLoadsWithoutHoldingTheScreen() throws Exception {
        submit("广播听不清", uploaded("announcement.mp3", 2));
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        list(listScreen).getChildAt(0).performClick();
        Activity detail = start(FeedbackDetailActivity.class, shadowOf(listScreen).getNextStartedActivity());
        RecyclerView voices = detail.findViewById(R.id.audio_rv);

        // the source cannot be opened: the button stays on play
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);
        voices.getChildAt(0).findViewById(R.id.play_spot_pb).performClick();
        FragmentHost.settle();
        ImageView play = voices.getChildAt(0).findViewById(R.id.play_spot_pb);
        assertEquals(R.drawable.play_btn_bottom_bar, shadowOf(play.getDrawable()).getCreatedFromResId());

        // the next tap opens it again; its 5 s of loading don't hold the screen, then it plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 5000));
        // The gap in SystemClock uptime across the tap stays under the 5000 ms preparation delay
        // of MediaInfo(60000, 5000) only if the tap does not wait for preparation to finish.
        long tapped = SystemClock.uptimeMillis();
        play.performClick();
        assertTrue(SystemClock.uptimeMillis() - tapped < 5000);
        // Idling five seconds covers the preparation delay, so the player reaches playing and the
        // button turns to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MediaPlayer player = ReflectionHelpers.getField(detail, "mediaPlayer");
        assertTrue(player.isPlaying());
        play = voices.getChildAt(0).findViewById(R.id.play_spot_pb);
        assertEquals(R.drawable.play_pause_bottom_bar, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void uploadedPictureShowsInTheDetailAndTheVoiceNoteIsFetchedBack() throws Exception {
        // A short audio file and a written picture are sent with the app's uploader rather than
        // registered directly, so the detail must load content that was really uploaded.
        File clip = new File(host.getCacheDir(), "stall.mp3");
        Files.write(clip.toPath(), "#!AMR\n clip".getBytes("UTF-8"));
        submit("摊位缺斤短两", sent(AttachmentTest.writeImage(new File(host.getCacheDir(), "stall.png")), 1), sent(clip, 2));
        Activity listScreen = start(FeedbackListActivity.class, new Intent(host, FeedbackListActivity.class));
        list(listScreen).getChildAt(0).performClick();
        Activity detail = start(FeedbackDetailActivity.class, shadowOf(listScreen).getNextStartedActivity());
        ImageView picture = ((RecyclerView) detail.findViewById(R.id.image_rv)).getChildAt(0).findViewById(R.id.image_iv);
        // The picture loads in the background, so waitFor polls until its ImageView gets a
        // drawable.
        waitFor("the picture", () -> picture.getDrawable() != null);

        View play = ((RecyclerView) detail.findViewById(R.id.audio_rv)).getChildAt(0).findViewById(R.id.play_spot_pb);
        // The voice note's remote URL, read from the button's tag, is fetched over HTTP. It must
        // come back as audio/mpeg with exactly the bytes written to the file.
        HttpURLConnection note = (HttpURLConnection) new URL(((AttachmentInfo) play.getTag()).getRemoteUrl()).openConnection();
        assertEquals("audio/mpeg", note.getContentType());
        assertArrayEquals(Files.readAllBytes(clip.toPath()), note.getInputStream().readAllBytes());
    }

    /** The file uploaded with the app's uploader, once it is through. */
    private static AttachmentInfo sent(File file, int type) throws Exception {
        // Builds the attachment from the file path and type with the app's task and uploads it. It
        // then polls until the transfer status equals 2 and returns the attachment for a
        // submission.
        AttachmentInfoTask task = new AttachmentInfoTask();
        task.setFilePath(file.getPath());
        task.setType(type);
        AttachmentInfo info = task.buildAttachmentInfo();
        AttachmentUploadLauncher.upload(info);
        waitFor("the upload", () -> info.getTransferStatus() == 2);
        return info;
    }

    @Test
    public void detailWithoutAFeedbackClosesWithItsMessage() throws Exception {
        // Started without any feedback in its intent, the detail screen shows its failure toast
        // and finishes.
        Activity detail = start(FeedbackDetailActivity.class, new Intent(host, FeedbackDetailActivity.class));
        assertEquals("加载反馈内容失败", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());
    }

    /** Sends a feedback with the app's task, as the form does, and waits for the backend. */
    private void submit(String text, AttachmentInfo... attachments) throws Exception {
        // A one-element array lets the anonymous callback set a flag that the method can read. The
        // flag turns true only on a success callback whose status code equals Backend.SUCCESS, and
        // the assertion requires await to return true.
        final boolean[] done = {false};
        FeedBackSubmitTask task = new FeedBackSubmitTask() {
            @Override
            public void onSuccess(com.obrano.trip.base.vo.FeedBackVO data) {
                done[0] = getStatusCode() == Backend.SUCCESS;
            }
        };
        // The account's token authenticates the send; the text serves as both title and
        // description, with the account's mobile and username as contact and name.
        task.setToken(account.getString("token"));
        task.setTitle(text);
        task.setDesc(text);
        task.setContact(account.getString("mobile"));
        task.setUserName(account.getString("username"));
        task.setAttachmentList(Arrays.asList(attachments));
        task.execute();
        assertTrue(FragmentHost.await(done));
    }
}
