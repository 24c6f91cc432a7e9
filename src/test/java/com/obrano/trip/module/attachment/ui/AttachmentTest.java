/*
 * Robolectric tests that run attachment picking and uploading end to end: each test builds the
 * real views, dialogs or select screens on a FragmentHost activity, feeds them the results a
 * gallery, file chooser or camera would return, and then checks the events posted on the default
 * EventBus or the record the backend stored under the file's md5. An Events subscriber is
 * registered before each test and unregistered after it, and it collects every select and upload
 * event so a test can wait on those lists. Asynchronous work is awaited with awaitTrue, which
 * keeps the main looper draining until a condition holds. Test images come from writeImage, and
 * screens get their request code through withRequestCode.
 */
package com.obrano.trip.module.attachment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.obrano.trip.FragmentHost;
import com.obrano.trip.R;
import com.obrano.trip.backend.Backend;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentSelectEvent;
import com.obrano.trip.module.attachment.event.AttachmentUploadEvent;
import com.obrano.trip.module.complaint.ui.RecordFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.AttachmentSelectDialog;
import unnamed.AttachmentUploadLauncher;
import unnamed.FragmentNavigator;
import unnamed.ImagePreviewDialog;
import unnamed.UploadCallback;

/**
 * Picking (camera, gallery, files) and uploading attachments, as the attachment views, the picker
 * dialog and its screens join them, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentTest {

    /** Hears what the screens and the uploader post. */
    public static class Events {
        /**
         * Select events in arrival order; the tests read index 0 as the first one posted.
         */
        final List<AttachmentSelectEvent> selected = new ArrayList<>();
        /**
         * Upload events in arrival order; missingFileIsNotUploaded expects exactly two, with the
         * failure second.
         */
        final List<AttachmentUploadEvent> uploads = new ArrayList<>();

        /**
         * EventBus routes each post by the event's class, so each handler sees only its own event
         * type; with no thread mode given, delivery happens on the posting thread.
         */
        @Subscribe
        public void onEvent(AttachmentSelectEvent event) {
            selected.add(event);
        }

        @Subscribe
        public void onEvent(AttachmentUploadEvent event) {
            uploads.add(event);
        }
    }

    /**
     * JUnit makes a new test object for every test method, so both lists start empty in each test.
     */
    private final Events events = new Events();
    private FragmentHost host;

    @Before
    public void setUp() throws Exception {
        host = FragmentHost.start();
        // The default bus is shared by all tests, so registering here and unregistering in
        // tearDown confines delivery to this test's lists.
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        // Without this, the bus would keep delivering later tests' events to this instance.
        EventBus.getDefault().unregister(events);
    }

    /**
     * Polls the condition, draining the main looper so callbacks posted from worker threads run,
     * and sleeping 20 ms of real time between rounds; after 10000 ms, about 500 rounds, it stops.
     * The condition is checked once more at the end, so one that becomes true at the deadline
     * still passes.
     */
    static void awaitTrue(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("condition not reached", condition.call());
    }

    /**
     * Writes a 64×48 PNG filled with one opaque colour and returns the same file so callers can
     * chain it; PNG is lossless, so the quality argument has no effect.
     */
    public static File writeImage(File file) throws Exception {
        // Creates the parent folders first, because the camera test writes into a Pictures folder
        // that may not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF1E88E5);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * The screens read their request code from this extra; screenWithoutRequestCodeRefuses shows
     * that a screen finishes without it.
     */
    private static Intent withRequestCode(Class<?> screen, int requestCode) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("select_request_code_key", requestCode);
    }

    @Test
    public void pickedImageIsCompressedAddedAndUploaded() throws Exception {
        // A fresh uploader's grid holds only the add tile, which the count of 1 below confirms.
        ImageSelectUploadView uploader = new ImageSelectUploadView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(uploader);
        GridView grid = uploader.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());

        // the add tile opens the picker, whose gallery row opens the image screen
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.addImg).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // A picker opened from the image uploader hides its file row.
        assertEquals(View.GONE, picker.findViewById(R.id.file_rl).getVisibility());
        picker.findViewById(R.id.image_rl).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls see only activities
        // started after this one.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ImageSelectActivity.class.getName(), started.getComponent().getClassName());

        // Robolectric records started activities but does not launch them, so the test builds the
        // image screen itself from the recorded intent.
        Activity screen = Robolectric.buildActivity(ImageSelectActivity.class, started).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File original = writeImage(new File(host.getCacheDir(), "beach.png"));
        // Hands the screen a gallery result that points at the written file, as a real gallery
        // would.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(original)));

        // The view keeps updating this same list: the removal at the end is visible through it.
        final List<AttachmentInfo> images = uploader.getSelectedImage();
        // Waits until there is exactly one image and its transfer status reaches 2.
        awaitTrue(() -> images.size() == 1 && images.get(0).getTransferStatus() == 2);
        assertTrue(screen.isFinishing());
        // One image tile plus the add tile.
        assertEquals(2, grid.getAdapter().getCount());
        AttachmentInfo image = images.get(0);
        assertEquals(1, image.getType());
        assertEquals(100, image.getTransferProgress());
        // The upload is found by its md5; its stored name and size must equal the image's name and
        // the size of the local file.
        JSONObject stored = Backend.start().find("uploads", "md5Hash", image.getMd5());
        assertNotNull(stored);
        assertEquals(image.getName(), stored.getString("name"));
        // The size is compared with the file at getLocalUrl, not with the original, because the
        // view may have compressed a copy.
        assertEquals(new File(image.getLocalUrl()).length(), stored.getLong("size"));

        // the delete badge takes it out again
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.deleteImg).performClick();
        assertEquals(0, images.size());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void cameraAsksForPermissionFirst() {
        // With the camera permission denied, the screen must ask for it instead of opening the
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(CameraActivity.class, withRequestCode(CameraActivity.class, 7)).setup().get();
        // The screen finishes as soon as it has made the request.
        assertTrue(camera.isFinishing());
        // the only screen started is the system's permission request, for the camera
        ShadowActivity.IntentForResult request = shadowOf(camera).getNextStartedActivityForResult();
        // Robolectric records requestPermissions as an activity started for a result with this
        // action and the requested names.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        assertEquals(Manifest.permission.CAMERA,
                request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        // No camera intent follows the permission request.
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
    }

    @Test
    public void cameraPhotoIsSelected() throws Exception {
        // as on a device, the public pictures folder lies in external storage (not so by default here)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        // With the permission granted, the screen goes straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity camera = Robolectric.buildActivity(CameraActivity.class, withRequestCode(CameraActivity.class, 41)).setup().get();
        ShadowActivity.IntentForResult capture = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The request code from the start intent, 41, is reused for the camera request.
        assertEquals(41, capture.requestCode);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output location is a content uri from the app's FileProvider, not a file uri.
        assertEquals("com.obrano.trip.fileProvider", output.getAuthority());

        // the camera writes its photo where the uri says
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/" + output.getPath().substring("/pictures/".length()));
        // The uri path begins with /pictures/, and the rest of it names the file under the
        // external Pictures folder; for example, a path of /pictures/a.jpg maps to <external
        // storage>/Pictures/a.jpg.
        writeImage(photo);
        // A camera given EXTRA_OUTPUT returns no data, so the screen has to read the file it named
        // itself.
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, null);

        awaitTrue(() -> !events.selected.isEmpty());
        AttachmentSelectEvent event = events.selected.get(0);
        assertEquals(AttachmentSelectEvent.Action.SELECT_CAMERA, event.getAction());
        // The request code reaches the event unchanged, so a listener can tell which caller the
        // photo is for.
        assertEquals(41, event.getRequestCode());
        assertTrue(new File(event.getAttachmentInfo().getLocalUrl()).length() > 0);
        assertTrue(camera.isFinishing());
    }

    @Test
    public void pickedFileIsSelectedAsItIs() throws Exception {
        Activity files = Robolectric.buildActivity(FileSelectActivity.class, withRequestCode(FileSelectActivity.class, 9)).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(files).getNextStartedActivityForResult();
        // The file screen wraps its picker in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        File picked = new File(host.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // Five bytes, so the expected local size is 5.
            out.write("hello".getBytes("UTF-8"));
        }
        shadowOf(files).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        awaitTrue(() -> !events.selected.isEmpty());
        AttachmentInfo info = events.selected.get(0).getAttachmentInfo();
        assertEquals(AttachmentSelectEvent.Action.SELECT_ATTACHMENT, events.selected.get(0).getAction());
        assertEquals("notes.txt", info.getName());
        assertEquals(5, info.getLocalSize());
        // This is the digest expected for those same five bytes; matching it shows the file was
        // taken byte for byte.
        assertEquals("5d41402abc4b2a76b9719d911017c592", info.getMd5());
    }

    @Test
    public void screenWithoutRequestCodeRefuses() {
        // Only an unrelated extra is given, so the request code is missing.
        Activity files = Robolectric.buildActivity(FileSelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FileSelectActivity.class).putExtra("other", 1)).setup().get();
        assertTrue(files.isFinishing());
        assertEquals(host.getString(R.string.command_error), ShadowToast.getTextOfLatestToast());
        // A refusing screen finishes without starting any picker.
        assertNull(shadowOf(files).getNextStartedActivityForResult());
    }

    @Test
    public void uploadCallbackHearsTheUpload() throws Exception {
        File file = writeImage(new File(host.getCacheDir(), "pier.png"));
        AttachmentInfo info = new AttachmentInfo();
        info.setName("pier.png");
        info.setLocalUrl(file.getPath());
        // The backend indexes the upload under this md5; the lookup below uses the same value.
        info.setMd5("0123456789abcdef0123456789abcdef");
        final List<String> heard = new ArrayList<>();
        // The callback variant reports progress directly rather than only on the bus; this test
        // ignores progress.
        AttachmentUploadLauncher.upload(info, new UploadCallback() {
            public void onStart() {
                heard.add("start");
            }

            public void onProgress(int progress) {
            }

            public void onSuccess(AttachmentInfo attachment) {
                heard.add("success");
            }

            public void onError(String error) {
                heard.add(error);
            }
        });
        awaitTrue(() -> heard.contains("success"));
        // The start notice must arrive before anything else, so it is at index 0.
        assertEquals("start", heard.get(0));
        assertEquals(file.length(), Backend.start().find("uploads", "md5Hash", info.getMd5()).getLong("size"));
    }

    @Test
    public void missingFileIsNotUploaded() throws Exception {
        AttachmentInfo info = new AttachmentInfo();
        info.setName("gone.png");
        info.setLocalUrl(new File(host.getCacheDir(), "gone.png").getPath());
        info.setMd5("ffffffffffffffffffffffffffffffff");
        // Without a callback, the outcome is reported only as AttachmentUploadEvent posts.
        AttachmentUploadLauncher.upload(info);
        // The error is expected as the second of exactly two events; the first is not checked.
        awaitTrue(() -> events.uploads.size() == 2);
        assertEquals(AttachmentUploadEvent.Action.ERROR, events.uploads.get(1).getAction());
        assertEquals("文件不存在", events.uploads.get(1).getPath());
        // The failed attachment ends with transfer status 3.
        assertEquals(3, info.getTransferStatus());
        // Nothing was stored under the md5.
        assertNull(Backend.start().find("uploads", "md5Hash", info.getMd5()));
    }

    @Test
    public void voiceNoteRefusesToPlayWithoutOrDuringARecording() throws Exception {
        // Both permissions are granted so pressing record actually starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AudioRecordUploadView voice = new AudioRecordUploadView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(voice);
        // Playing before any recording only shows a toast.
        voice.findViewById(R.id.play_btn).performClick();
        assertEquals("请先录音！", ShadowToast.getTextOfLatestToast());

        voice.findViewById(R.id.record_btn).performClick();
        // Runs the work the record button posted, so the view is in its recording state before
        // play is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        voice.findViewById(R.id.play_btn).performClick();
        assertEquals("正在录音中...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void stoppedRecordingIsUploadedAsAVoiceNote() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AudioRecordUploadView voice = new AudioRecordUploadView(host);
        ((ViewGroup) host.findViewById(android.R.id.content)).addView(voice);
        voice.findViewById(R.id.record_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the host's recorder writes nothing: the test writes the clip where the view records it
        Field path = AudioRecordUploadView.class.getDeclaredField("audioPath");
        path.setAccessible(true);
        // Puts a small clip there, so the stopped recording has content to hash and upload.
        Files.write(new File((String) path.get(voice)).toPath(), "#!AMR\n clip".getBytes("UTF-8"));

        // The second press stops the recording, which starts the upload.
        voice.findViewById(R.id.record_btn).performClick();
        awaitTrue(() -> voice.getAudio() != null && voice.getAudio().getTransferStatus() == 2);
        // A voice note has type 2, while an image has type 1.
        assertEquals(2, voice.getAudio().getType());
        assertNotNull(Backend.start().find("uploads", "md5Hash", voice.getAudio().getMd5()));
    }

    @Test
    public void previewShowsTheLocalImageAndATapCloses() throws Exception {
        File file = writeImage(new File(host.getCacheDir(), "reef.png"));
        AttachmentInfo info = new AttachmentInfo();
        info.setLocalUrl(file.getPath());
        final ImagePreviewDialog preview = new ImagePreviewDialog(host);
        preview.show();
        preview.setAttachment(info);
        final ImageView photo = preview.findViewById(R.id.photo_view);
        // The image loads asynchronously, so the test waits until the view has a drawable.
        awaitTrue(() -> photo.getDrawable() != null);
        photo.performClick();
        // One tap on the photo dismisses the dialog.
        assertFalse(preview.isShowing());
    }

    @Test
    public void pickerOpensTheRecordScreen() throws Exception {
        // The flags combine with bitwise OR; only the file and record rows are asked for.
        AttachmentSelectDialog picker = new AttachmentSelectDialog(host,
                AttachmentSelectDialog.FLAG_FILE | AttachmentSelectDialog.FLAG_RECORD);
        picker.show();
        // Rows left out of the flags are hidden.
        assertEquals(View.GONE, picker.findViewById(R.id.camera_rl).getVisibility());
        assertEquals(View.GONE, picker.findViewById(R.id.image_rl).getVisibility());
        picker.findViewById(R.id.record_rl).performClick();
        // settle lets the navigator finish the fragment transaction that the click started.
        FragmentHost.settle();
        assertTrue(FragmentNavigator.getInstance().getCurrentFragment() instanceof RecordFragment);
    }
}
