/*
 * Looks up WelcomeActivity's image view and RoundProgressBar by id when constructed, failing with
 * the field name if either is missing. unbind nulls both fields and the target, and calling it a
 * second time throws IllegalStateException.
 */
package com.obrano.trip.module.welcome.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.RoundProgressBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mIv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mIv'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIv = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
