/*
 * Runs the app's upgrade check and shows the resulting prompt. One shared instance keeps one
 * UpgradeTask whose callbacks drive everything: check stores the activity and the showToast flag
 * and executes the task, onStart optionally shows a progress dialog, and onSuccess compares the
 * server version code with the installed one, stores the download URL and version name, opens the
 * custom upgrade dialog and posts an UpgradeEvent on the default EventBus. A forced upgrade closes
 * all activities whenever its dialog is dismissed.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.vo.UpgradeVO;
import com.obrano.trip.module.upgrade.event.UpgradeEvent;

public class UpgradeManager {

    /**
     * Selects whether the check is visible: a progress dialog while it runs and a toast when
     * nothing newer exists; false keeps a background check silent.
     */
    private boolean showToast = false;
    /**
     * Set by onStart and cleared by onSuccess, onRequestError or a failed execute; while true,
     * check ignores new calls.
     */
    private boolean checking = false;
    private String downloadUrl;
    private String versionName;
    /**
     * Activity from the most recent check call; every dialog, toast and download below uses it.
     */
    private Activity activity;

    private static UpgradeManager instance = new UpgradeManager();

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersionName() {
        return versionName;
    }

    public static UpgradeManager getInstance() {
        return instance;
    }

    private UpgradeManager() {
    }

    /**
     * One task instance serves every check, so its callbacks work from the shared fields above
     * rather than from anything passed per call.
     */
    private UpgradeTask callback = new UpgradeTask() {

        private MaterialDialog progressDialog;

        @Override
        public void onStart() {
            checking = true;
            if (showToast) {
                progressDialog = new MaterialDialog.Builder(activity).content(R.string
                        .upgrade_check_upgrading).contentGravity(GravityEnum.CENTER).autoDismiss(false)
                        .progress(true, 0).progressIndeterminateStyle(false).widgetColor(activity
                                .getResources().getColor(R.color.orange)).show
                                ();
            }
        }

        @Override
        public void onSuccess(UpgradeVO vo) {
            checking = false;
            if (showToast) {
                // progressDialog is created only when showToast was true in onStart, hence the
                // same guard here and in onRequestError.
                progressDialog.dismiss();
            }
            if (vo == null) {
                if (showToast) {
                    Toast.makeText(activity, activity.getString(R.string.upgrade_none), Toast
                            .LENGTH_SHORT).show();
                }
                return;
            }
            // downloadUrl and versionName are stored before the comparison, so they reflect the
            // server reply even when no upgrade follows.
            int versionCode = TelephonyInfo.getInstance().getVersionCode();
            downloadUrl = vo.getDownloadUrl();
            versionName = vo.getVersionName();
            // Prompts only when the server code is strictly higher: installed 12 against server 12
            // counts as up to date, while 12 against 13 shows the dialog.
            if (versionCode >= vo.getVersionCode()) {
                if (showToast) {
                    Toast.makeText(activity, activity.getString(R.string.upgrade_none), Toast
                            .LENGTH_SHORT).show();
                }
                return;
            }
            showCustomDialog(vo);

            // Posted after the dialog is shown, and only when a newer version exists.
            final UpgradeEvent upgradeEvent = new UpgradeEvent(UpgradeEvent.Action.UPGRADE_UPDATE,vo);
            EventBus.getDefault().post(upgradeEvent);
        }

        @Override
        public void onRequestError(Throwable error, int code, String message) {
            checking = false;
            if (showToast) {
                progressDialog.dismiss();
            }
        }
    };


    /**
     * Does nothing while a check is running; if execute throws, checking is reset so a later call
     * can try again.
     */
    public void check(Activity activity, final boolean showToast) {
        try {
            if (checking) {
                return;
            }
            this.activity = activity;
            this.showToast = showToast;
            callback.execute();
        } catch (Exception e) {
            e.printStackTrace();
            checking = false;
        }
    }

    /**
     * Builds the prompt with MaterialDialog. autoDismiss is off, so each button dismisses
     * explicitly, and update starts the download through ApkDownloader. For a forced upgrade the
     * dialog cannot be cancelled by back or outside taps, and every dismissal, including the one
     * after pressing update, finishes all activities.
     */
    private void showUpgradeDialog(final UpgradeVO upgrade) {
        if (upgrade == null) {
            return;
        }
        try {
            String gradeInfo = upgrade.getDescription();
            MaterialDialog.Builder builder = new MaterialDialog.Builder(activity).autoDismiss
                    (false).iconRes(R.drawable.logo).limitIconToDefaultSize().title(R.string
                    .upgrade_dialog_title).titleGravity(GravityEnum.START).content
                    (gradeInfo).contentGravity(GravityEnum.START).positiveText(R.string
                    .upgrade_dialog_update).onPositive(new MaterialDialog.SingleButtonCallback() {

                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                    ApkDownloader.downloadTripApk(activity);
                    dialog.dismiss();
                }
            }).negativeText(R.string.upgrade_dialog_cancel).onNegative(new MaterialDialog
                    .SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction action) {
                    dialog.dismiss();
                }
            }).dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (upgrade.isForce()) {
                        TripApplication.getInstance().finishAllActivities();
                    }
                }
            });
            if (upgrade.isForce()) {
                builder.cancelable(false);
            } else {
                builder.cancelable(true);
            }
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same behaviour as showUpgradeDialog, using the homepage_upgrade_dialog layout inside a
     * CustomDialog; this is the prompt onSuccess opens.
     */
    private void showCustomDialog(final UpgradeVO vo) {
        if (vo == null) {
            return;
        }
        try {
            View contentView = LayoutInflater.from(activity).inflate(R.layout
                    .homepage_upgrade_dialog, null);
            String gradeInfo = vo.getDescription();
            TextView contentTxt = (TextView) contentView.findViewById(R.id
                    .upgrade_notes_txt);
            contentTxt.setText(gradeInfo);
            TextView cancelTxt = (TextView) contentView.findViewById(R.id.cancel_txt);
            TextView updateTxt = (TextView) contentView.findViewById(R.id.update_txt);
            final CustomDialog dialog = new CustomDialog(activity,0,0,contentView,R.style.Custom_Dialog);
            updateTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApkDownloader.downloadTripApk(activity);
                    dialog.dismiss();
                }
            });
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (vo.isForce()) {
                        TripApplication.getInstance().finishAllActivities();
                    }
                }
            });
            if (vo.isForce()) {
                dialog.setCancelable(false);
            } else {
                dialog.setCancelable(true);
            }
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the download URL in whichever app handles ACTION_VIEW, started in its own task; any
     * failure in parsing or starting is printed and ignored.
     */
    private void openDownloadUrl(UpgradeVO vo) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(vo.getDownloadUrl()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
