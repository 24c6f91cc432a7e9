/*
 * Shows messages in one custom toast at the top of the screen, built from a layout inflated once
 * in init. init must run before any showToast call, because every call reads the stored context.
 * Each show cancels the previous toast and reuses the same TextView with the new text.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class CustomToast {
    /**
     * Held weakly so the static field does not keep the context alive; once that context is
     * collected, get() returns null.
     */
    private static WeakReference<Context> contextRef;
    private static TextView textView;
    private static Toast toast;

    public static void init(Context context) {
        contextRef = new WeakReference<Context>(context);
        textView = (TextView) LayoutInflater.from(contextRef.get()).inflate(R.layout.trip_layout_custom_toast, null);
    }

    public static void showToast(int stringId) {
        String res = contextRef.get().getResources().getString(stringId);
        showToast(res, false);
    }

    public static void showToast(String string) {
        showToast(string, false);
    }

    public static void showToast(String string, boolean longDuration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = new Toast(contextRef.get());
        // FILL_HORIZONTAL together with TOP stretches the toast across the full width at the top
        // edge.
        toast.setGravity(Gravity.FILL_HORIZONTAL | Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.setView(textView);
        textView.setText(string);
        toast.show();
    }
}
