/*
 * Shows a picker of attachment sources (camera, image, file, record) and hands the chosen
 * attachment to an OnAttachmentSelectListener. The constructor flags decide which rows are shown.
 * A row click opens the matching screen with this dialog's request code and only hides the dialog,
 * which stays registered with EventBus from onCreate. onEvent accepts only an
 * AttachmentSelectEvent with that code, calls the listener and dismisses; dismiss unregisters.
 */
package unnamed;

import com.obrano.trip.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentSelectEvent;
import com.obrano.trip.module.attachment.ui.CameraActivity;
import com.obrano.trip.module.attachment.ui.FileSelectActivity;
import com.obrano.trip.module.attachment.ui.ImageSelectActivity;
import com.obrano.trip.module.complaint.ui.RecordFragment;

public class AttachmentSelectDialog extends Dialog {

    private RelativeLayout cameraLayout;
    private RelativeLayout imageLayout;
    private RelativeLayout fileLayout;
    private RelativeLayout cancelLayout;
    private RelativeLayout recordLayout;

    private Activity activity;
    private OnAttachmentSelectListener listener;
    /**
     * A bitmask of FLAG_* values; initViews hides each row whose bit is missing.
     */
    private int flags;

    /**
     * A time-derived value sent to each picking screen so that onEvent can tell this dialog's
     * results apart from those of other instances.
     */
    private int requestCode;

    /**
     * Every row except cancel opens its screen and then calls hide(), not dismiss(), so the dialog
     * keeps its EventBus registration and can still receive the result.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel_rl:
                    dismiss();
                    break;
                case R.id.camera_rl:
                    startCamera();
                    hide();
                    break;
                case R.id.image_rl:
                    startImageSelect();
                    hide();
                    break;
                case R.id.file_rl:
                    startFileSelect();
                    hide();
                    break;
                case R.id.record_rl:
                    startRecordFragment();
                    hide();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * context must be an Activity because it is cast and later used to start screens; the no-title
     * feature is requested here since it has to precede setContentView in onCreate.
     */
    public AttachmentSelectDialog(Context context, int flags) {
        super(context, R.style.dialog_anim);
        this.activity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.flags = flags;
    }

    public AttachmentSelectDialog(Context context, int theme, int flags) {
        super(context, theme);
        this.activity = (Activity) context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.flags = flags;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trip_dialog_select_attachment);
        setupWindow();
        initViews();
        // Registration happens only after the view exists; dismiss is the one place that undoes
        // it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss() {
        EventBus.getDefault().unregister(this);
        super.dismiss();
    }

    private void setupWindow() {
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // For example, a display 1080 pixels wide gives a dialog 972 pixels wide, with the height
        // following the content.
        layoutParams.width = (int) (display.getWidth() * 0.9f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    /**
     * Picks a request code in 1..65535 (a remainder of 0..65534 plus one), binds all five rows to
     * clickListener and hides each row whose flag bit is absent.
     */
    private void initViews() {
        // The picking screens pass it to startActivityForResult, which a FragmentActivity takes
        // only in 16 bits, and they refuse 0.
        requestCode = (int) (System.currentTimeMillis() % 0xFFFF) + 1;
        cameraLayout = (RelativeLayout) findViewById(R.id.camera_rl);
        imageLayout = (RelativeLayout) findViewById(R.id.image_rl);
        fileLayout = (RelativeLayout) findViewById(R.id.file_rl);
        cancelLayout = (RelativeLayout) findViewById(R.id.cancel_rl);
        recordLayout = (RelativeLayout) findViewById(R.id.record_rl);

        recordLayout.setOnClickListener(clickListener);
        cameraLayout.setOnClickListener(clickListener);
        imageLayout.setOnClickListener(clickListener);
        fileLayout.setOnClickListener(clickListener);
        cancelLayout.setOnClickListener(clickListener);

        // Each bit is tested on its own: flags FLAG_CAMERA | FLAG_IMAGE (0x0011) leave camera and
        // image visible and hide the file and record rows.
        if ((flags & FLAG_CAMERA) == 0) {
            cameraLayout.setVisibility(View.GONE);
        }

        if ((flags & FLAG_IMAGE) == 0) {
            imageLayout.setVisibility(View.GONE);
        }

        if ((flags & FLAG_FILE) == 0) {
            fileLayout.setVisibility(View.GONE);
        }

        if ((flags & FLAG_RECORD) == 0) {
            recordLayout.setVisibility(View.GONE);
        }
    }

    private void startRecordFragment() {
        // Opens RecordFragment through FragmentNavigator instead of an Activity, and no request
        // code goes with it.
        FragmentNavigator.getInstance().startFragment(IntentHelper.getInstance().buildIntent(RecordFragment.class, null, true), 500L);
    }

    /**
     * The request code travels under select_request_code_key; the screen is started with
     * startActivity, not for a result, and the code is what onEvent matches on.
     */
    private void startCamera() {
        Intent cameraIntent = new Intent(activity, CameraActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_request_code_key", requestCode);
        cameraIntent.putExtras(bundle);
        activity.startActivity(cameraIntent);
    }

    private void startImageSelect() {
        Intent cameraIntent = new Intent(activity, ImageSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_request_code_key", requestCode);
        cameraIntent.putExtras(bundle);
        activity.startActivity(cameraIntent);
    }

    private void startFileSelect() {
        Intent cameraIntent = new Intent(activity, FileSelectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_request_code_key", requestCode);
        cameraIntent.putExtras(bundle);
        activity.startActivity(cameraIntent);
    }

    /**
     * Checks in order: a null event, a missing listener, a null action or a different request code
     * makes it return without dismissing. An image, attachment or camera action calls the callback
     * for that kind and then dismisses. Any other action is ignored.
     */
    @Subscribe
    public void onEvent(AttachmentSelectEvent event) {
        if (event == null
                || listener == null) {
            return;
        }
        AttachmentSelectEvent.Action action = event.getAction();
        if (action == null) {
            return;
        }
        if (event.getRequestCode() != requestCode) {
            return;
        }
        AttachmentInfo attachmentInfo = event.getAttachmentInfo();
        if (action == AttachmentSelectEvent.Action.SELECT_IMAGE) {
            listener.onImageSelected(attachmentInfo);
            dismiss();
        } else if (action == AttachmentSelectEvent.Action.SELECT_ATTACHMENT) {
            listener.onFileSelected(attachmentInfo);
            dismiss();
        } else if (action == AttachmentSelectEvent.Action.SELECT_CAMERA) {
            listener.onCameraSelected(attachmentInfo);
            dismiss();
        }
    }

    public void setListener(OnAttachmentSelectListener listener) {
        this.listener = listener;
    }

    /**
     * At most one callback runs per matching event, and it gets the event's AttachmentInfo as is;
     * the dialog is dismissed right after.
     */
    public interface OnAttachmentSelectListener {
        public void onImageSelected(AttachmentInfo attachmentInfo);

        public void onFileSelected(AttachmentInfo attachmentInfo);

        public void onCameraSelected(AttachmentInfo attachmentInfo);
    }

    /**
     * Each flag is a separate bit (0x1, 0x10, 0x100, 0x1000), so they combine with | and are
     * tested with &.
     */
    public static final int FLAG_CAMERA = 0x0001 << 0;
    public static final int FLAG_IMAGE = 0x0001 << 4;
    public static final int FLAG_FILE = 0x0001 << 8;
    public static final int FLAG_RECORD = 0x0001 << 12;
}
