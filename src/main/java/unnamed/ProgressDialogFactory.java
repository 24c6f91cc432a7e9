/*
 * Builds a MaterialDialog with a centered "please wait" string and an indeterminate progress
 * indicator, tinted with the bt_bg color. The dialog does not close itself on button actions, and
 * each call returns a new, unshown dialog for the caller to show and dismiss.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;

public class ProgressDialogFactory {
    public MaterialDialog createProgressDialog(Context context) {
        return new MaterialDialog.Builder(context)
                .content(R.string.wait_a_minute)
                .contentGravity(GravityEnum.CENTER)
                .autoDismiss(false)
                .progress(true, 0)
                .autoDismiss(false)
                .progressIndeterminateStyle(false)
                .widgetColor(context.getResources().getColor(R.color.bt_bg))
                .build();

    }
}
