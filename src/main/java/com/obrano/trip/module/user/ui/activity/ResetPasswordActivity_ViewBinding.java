/*
 * Connects ResetPasswordActivity's view fields to its layout. The constructor finds each required
 * view by id in source, checks its type and stores it on target, and unbind clears the fields
 * again. unbind works once: a second call finds target null and throws IllegalStateException.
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

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws an exception naming the field when an id is missing from source
   * or holds another view type, so the layout and the field declarations must stay in step.
   */
  @UiThread
  public ResetPasswordActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backLl = Utils.findRequiredViewAsType(source, R.id.back_ll, "field 'backLl'", LinearLayout.class);
    target.usermobileEt = Utils.findRequiredViewAsType(source, R.id.user_mobile_et, "field 'usermobileEt'", EditText.class);
    target.newPasswordEt = Utils.findRequiredViewAsType(source, R.id.new_password_et, "field 'newPasswordEt'", EditText.class);
    target.passwordConfirmEt = Utils.findRequiredViewAsType(source, R.id.password_confirm_et, "field 'passwordConfirmEt'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    target.verificationEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verificationEt'", EditText.class);
    target.verificationTv = Utils.findRequiredViewAsType(source, R.id.verification_tv, "field 'verificationTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.usermobileEt = null;
    target.newPasswordEt = null;
    target.passwordConfirmEt = null;
    target.submitTv = null;
    target.verificationEt = null;
    target.verificationTv = null;

    this.target = null;
  }
}
