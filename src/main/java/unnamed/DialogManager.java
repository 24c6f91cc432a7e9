/*
 * Keeps one app-wide instance that builds confirmation dialogs from the simple_dialog layout. Each
 * has an optional title, a message and left and right buttons wired to a listener.
 * showSpannedDialog and showTextDialog both feed showDialog, which first dismisses the last dialog
 * it built if that dialog is still reachable. A context must be given through setContext before
 * any show call. Dialogs come back created but not shown, so callers call show() themselves.
 */
package unnamed;

import com.obrano.trip.R;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Holds only weak references to its dialog and to the context, so this singleton does not keep
 * the screen that set the context alive.
 */
public class DialogManager {

    /**
     * The left button calls onNegative and the right button calls onPositive. The dialog dismisses
     * itself after either.
     */
    public interface OnConfirmListener {
        public void onPositive();

        public void onNegative();
    }

    public interface TripleButtonListener {
        public void onLeftClick();

        public void onRightClick();

        public void onCancel();
    }

    public interface OnSelectListener {
        public void onPositive();

        public void onToggle(boolean close);
    }

    private WeakReference<AlertDialog> dialog;
    private android.app.Dialog loadingDialog;
    private AlertDialog alertDialog;
    private android.app.Dialog tipDialog;

    private WeakReference<Context> contextRef;
    private static volatile DialogManager instance;//静态对象引用实例

    public static DialogManager getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance. The second check inside the lock stops two threads from both creating
        // one.
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any show call, because showDialog dereferences contextRef and reads the
     * context from it.
     */
    public void setContext(Context context) {
        contextRef = new WeakReference<>(context);
    }

    /**
     * 显示带有标题,左右按钮样式的dialog
     *
     * @param message 可以显示长文多行的Spanned字体,可以使用<font>等标签设置字体颜色,大小
     */

    public AlertDialog showSpannedDialog(Spanned message, final OnConfirmListener listener) {
        return showDialog(null, message, null, null, listener);
    }


    public AlertDialog showTextDialog(String title, String message, String left, String right, final OnConfirmListener listener) {
        // A null message stays null instead of being wrapped, so showDialog leaves the layout's
        // own message text.
        return showDialog(title, message == null ? null : new SpannableString(message), left, right, listener);
    }


    public AlertDialog showDialog(String title, Spanned message, String left, String right, final OnConfirmListener listener) {
        // Only the previous dialog is dismissed, and only if the weak reference still holds it.
        AlertDialog last = dialog == null ? null : dialog.get();
        if (last != null) {
            last.dismiss();
        }
        final AlertDialog shown = new AlertDialog.Builder(contextRef.get()).create();
        dialog = new WeakReference<>(shown);
        View view = View.inflate(contextRef.get(), R.layout.simple_dialog, null);
        shown.setView(view);
        TextView titleView = (TextView) view.findViewById(R.id.sd_title);
        // A null or empty title, message or label leaves the layout's default text in place, so
        // callers may omit any of them.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        TextView contentView = (TextView) view.findViewById(R.id.sd_message);
        if (!TextUtils.isEmpty(message)) {
            contentView.setText(message);
        }
        TextView leftView = (TextView) view.findViewById(R.id.sd_left);
        if (!TextUtils.isEmpty(left)) {
            leftView.setText(left);
        }
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
                shown.dismiss();
            }
        });
        TextView rightView = (TextView) view.findViewById(R.id.sd_right);
        if (!TextUtils.isEmpty(right)) {
            rightView.setText(right);
        }
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
                shown.dismiss();
            }
        });
        return shown;
    }
}
