/*
 * Shows a caller's view in a dialog without a title, sized in pixels, and builds plain message
 * dialogs in code. CustomDialogBuilder only stores the icon, texts and listeners; create() lays
 * them out in a white vertical LinearLayout and wraps it in a CustomDialog 80% of the screen wide
 * with wrapping height. The size fields are applied in onCreate, so they take effect when the
 * dialog is first shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog showing a view of the caller's, in the given theme, without a title. Width and height
 * are in pixels; 0 leaves that side wrapping the view.
 */
public class CustomDialog extends Dialog {

    private final View contentView;
    private final int width;
    private final int height;

    public CustomDialog(Context context, int width, int height, View contentView, int theme) {
        super(context, theme);
        this.contentView = contentView;
        this.width = width;
        this.height = height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is set, and setContentView follows a
        // few lines later; requesting it after content exists throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Zero or a negative size falls back to WRAP_CONTENT, so the view sets that side.
            params.width = width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            // The edited attributes only reach the window once written back here.
            window.setAttributes(params);
        }
    }

    /**
     * Builds a plain message dialog: a picture at the top (setCustomView names it), a title, a
     * message and up to two buttons, each handed the dialog when tapped.
     */
    public static class CustomDialogBuilder {

        private final Context context;
        private int iconRes;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public CustomDialogBuilder(Context context) {
            this.context = context;
        }

        public CustomDialogBuilder setCustomView(int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public CustomDialogBuilder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public CustomDialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public CustomDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            float density = context.getResources().getDisplayMetrics().density;
            // 16dp in pixels: at density 2.0 the padding is 32 px, and the title gets half of it
            // above and below.
            int padding = (int) (16 * density);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(Color.WHITE);
            // An icon id of 0 means none was set, so no image view is added.
            if (iconRes != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(iconRes);
                content.addView(icon, new LinearLayout.LayoutParams((int) (48 * density), (int) (48 * density)));
            }
            TextView titleView = new TextView(context);
            // A null title or message still adds its TextView, which shows empty.
            titleView.setText(title);
            titleView.setTextSize(18);
            titleView.setTextColor(Color.BLACK);
            titleView.setPadding(0, padding / 2, 0, padding / 2);
            content.addView(titleView);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            messageView.setTextSize(15);
            content.addView(messageView);
            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setPadding(0, padding, 0, 0);
            content.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dialog width is 80% of the screen: 1080 px wide gives 864.
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            // A theme of 0 lets Dialog use the context's default dialog theme; height 0 wraps the
            // content.
            final CustomDialog dialog = new CustomDialog(context, width, 0, content, 0);
            // Negative is added first, so it sits left of the positive button.
            addButton(buttons, dialog, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            addButton(buttons, dialog, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            return dialog;
        }

        private void addButton(LinearLayout buttons, final CustomDialog dialog, CharSequence text,
                               final DialogInterface.OnClickListener listener, final int which) {
            // A null label skips that button; with both null the dialog has no buttons and closes
            // only by back or an outside touch.
            if (text == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener replaces the default dismiss, so it must dismiss the dialog
                    // itself if it should close.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            // Width 0 with weight 1 splits the row evenly between the buttons present.
            buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
