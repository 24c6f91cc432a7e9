/*
 * Assigns MainActivity's six tab buttons from the views with matching ids in the given root view
 * and sets them back to null on unbind. No click listeners are attached here. A missing view or
 * one of another type makes findRequiredViewAsType fail.
 */
package com.obrano.trip.module.main.ui;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.recommendedBtn = Utils.findRequiredViewAsType(source, R.id.recommended_btn, "field 'recommendedBtn'", Button.class);
    target.scenicBtn = Utils.findRequiredViewAsType(source, R.id.scenic_btn, "field 'scenicBtn'", Button.class);
    target.voiceBtn = Utils.findRequiredViewAsType(source, R.id.voice_btn, "field 'voiceBtn'", Button.class);
    target.feedbackBtn = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'feedbackBtn'", Button.class);
    target.myBtn = Utils.findRequiredViewAsType(source, R.id.my_btn, "field 'myBtn'", Button.class);
    target.selectBtn = Utils.findRequiredViewAsType(source, R.id.btn_select, "field 'selectBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag. null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recommendedBtn = null;
    target.scenicBtn = null;
    target.voiceBtn = null;
    target.feedbackBtn = null;
    target.myBtn = null;
    target.selectBtn = null;

    this.target = null;
  }
}
