/*
 * Process-wide handler for uncaught exceptions: it logs the error, shows an error dialog over the
 * top activity, then ends the process. init records the previous default handler and installs the
 * singleton. uncaughtException sends TripException and other throwables to two near-identical
 * handlers, and both call showErrorDialog. That method shows the dialog from a new Looper thread
 * and starts a five-second timer. The dialog button, its dismissal or the timer each lead to
 * killProcess.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.obrano.trip.R;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.exception.TripException;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <p>
 * 1.App crash 私有构造方法<br>
 * 2.唯一实例变量<br>
 * 3.init 方法的实现((this.context = context;))
 * defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
 * <p>
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    // 线程安全
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    /**
     * Called only from handleException, when its logging or dialog setup throws.
     */
    private Thread.UncaughtExceptionHandler defaultHandler; // Handler of the system

    private CrashHandler() {

    }

    public static CrashHandler getInstance() {
        return instance;
    }

    // 保存当前的系统异常处理程序，并将本CrashHandler设为默认的异常处理程序
    public void init(Context context) {
        try {
            this.context = context;
            this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Until init runs, context and defaultHandler are null and the earlier default handler
            // stays in charge.
            Thread.setDefaultUncaughtExceptionHandler(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            if (ex instanceof TripException) {
                this.handleTripException(thread, (TripException) ex);
            } else {
                this.handleException(thread, ex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failure in either handler is retried as a plain exception, so the previous handler
            // can still be reached from here.
            this.handleException(thread, e);
        }
    }

    private void handleException(Thread thread, Throwable ex) {
        try {
            Logger.d("--- error system exception start---");
            ex.printStackTrace();
            showErrorDialog();
            Logger.d("--- error system exception end  ---");

        } catch (Exception e) {
            e.printStackTrace();
            // call the system handler
            this.defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void handleTripException(Thread thread, TripException ex) {
        try {
            Logger.d("--- error trip exception start---");
            ex.printStackTrace();
            showErrorDialog();
            Logger.d("--- error trip exception end  ---");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 在带 Looper 的新线程中弹出错误对话框, 并在 5 秒后结束进程
    private void showErrorDialog() {
        Thread errorMessageThread = new Thread() {
            @Override
            public void run() {
                // Looper.prepare lets the dialog be built on this non-main thread; Looper.loop
                // then keeps the thread alive to dispatch the dialog's events.
                Looper.prepare();
                try {
                    Activity topActivity = TripApplication.getInstance().getTopActivity();
                    if (topActivity == null) {    // 兼容 当 topActivity == null 时
                        // Without a top activity no dialog appears, but the timer below still ends
                        // the process.
                        return;
                    }

                    new MaterialDialog.Builder(topActivity)
                            .iconRes(R.mipmap.error)
                            .limitIconToDefaultSize()
                            .title(R.string.exception_title)
                            .titleGravity(GravityEnum.START)
                            .content(R.string.exception_content)
                            .contentGravity(GravityEnum.CENTER)
                            .positiveText(R.string.exception_button1)
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    killProcess();
                                }
                            })
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    killProcess();
                                }
                            })
                            .show();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                Looper.loop();
            }
        };
        errorMessageThread.start();

        final TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                killProcess();
            }
        };

        // Fires whatever happens to the dialog, so the process ends about five seconds after the
        // crash even if the user does nothing. Timer(false) runs on a non-daemon thread.
        new Timer(false).schedule(tt, 5000);
    }

    private void killProcess() {
        try {
            TripApplication.getInstance().finishAllActivities();

            // kill this process
            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess has not already ended the process.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
