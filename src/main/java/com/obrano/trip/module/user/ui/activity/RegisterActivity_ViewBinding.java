/*
 * Connects RegisterActivity's seven view fields, including the confirmation and code fields, to
 * views under a given root, and later clears them. The constructor keeps the target and looks each
 * view up by id through findRequiredViewAsType; the description string names the field in the
 * error raised when a view is absent or of the wrong type. unbind first drops the target reference
 * and then nulls every bound field.
 */
package com.obrano.trip.module.user.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegisterActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.usermobileEt = Utils.findRequiredViewAsType(source, R.id.usermobile_et, "field 'usermobileEt'",
                EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'",
                EditText.class);
        target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_et,
                "field 'passwordConfirmEt'", EditText.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'",
                TextView.class);
        target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'",
                EditText.class);
        target.verificationTv = Utils.findRequiredViewAsType(source, R.id.verification_tv, "field 'verificationTv'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so calling it twice throws here rather than
        // doing nothing.
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared."
        );
        this.target = null;
        target.backLl = null;
        target.usermobileEt = null;
        target.passwordEt = null;
        target.passwordConfirmEt = null;
        target.registerTv = null;
        target.verificationEt = null;
        target.verificationTv = null;
    }
}
