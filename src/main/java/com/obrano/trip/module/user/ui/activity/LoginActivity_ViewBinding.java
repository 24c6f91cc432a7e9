/*
 * Connects LoginActivity's seven view fields to views under a given root and later clears them.
 * The constructor keeps the target and fills each field through findRequiredViewAsType by id; the
 * description string is used in the error raised when a view is absent or of the wrong type.
 * unbind nulls the target and then every field.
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

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LoginActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
        target.usermobileEt = Utils.findRequiredViewAsType(source, R.id.usermobile_et, "field 'usermobileEt'",
                EditText.class);
        target.passwordEt = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'passwordEt'",
                EditText.class);
        target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", TextView.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'",
                TextView.class);
        target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
        target.weixingLl = Utils.findRequiredViewAsType(source, R.id.weixing_ll, "field 'weixingLl'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of passing
        // silently.
        if (target == null) throw new IllegalStateException(
                "Bindings already cleared."
        );
        this.target = null;
        target.backLl = null;
        target.usermobileEt = null;
        target.passwordEt = null;
        target.loginTv = null;
        target.registerTv = null;
        target.resetTv = null;
        target.weixingLl = null;
    }
}
