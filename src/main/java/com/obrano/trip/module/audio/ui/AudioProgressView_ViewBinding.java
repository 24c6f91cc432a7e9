/*
 * Binds the two time labels and the seek bar of AudioProgressView by id, and fails with the field
 * name in the message if a view is missing or has the wrong type.
 */
package com.obrano.trip.module.audio.ui;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class AudioProgressView_ViewBinding<T extends AudioProgressView> implements Unbinder {
  /**
   * Holds the bound view until unbind clears it.
   */
  protected T target;

  @UiThread
  public AudioProgressView_ViewBinding(T target, View source) {
    this.target = target;

    target.progressLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_progress_left, "field 'progressLeftTextView'", TextView.class);
    target.progressSeekBar = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressSeekBar'", SeekBar.class);
    target.progressRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_progress_right, "field 'progressRightTextView'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progressLeftTextView = null;
    target.progressSeekBar = null;
    target.progressRightTextView = null;

    this.target = null;
  }
}
