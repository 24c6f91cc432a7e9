/*
 * Binds the three control fields of AudioControlView by id from a source view, and fails with the
 * field name in the message if a view is missing or has the wrong type.
 */
package com.obrano.trip.module.audio.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class AudioControlView_ViewBinding<T extends AudioControlView> implements Unbinder {
  /**
   * Holds the bound view until unbind clears it.
   */
  protected T target;

  @UiThread
  public AudioControlView_ViewBinding(T target, View source) {
    this.target = target;

    target.fastReverseButton = Utils.findRequiredViewAsType(source, R.id.fast_reverse_button, "field 'fastReverseButton'", ImageView.class);
    target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", PlayButton.class);
    target.fastForwardButton = Utils.findRequiredViewAsType(source, R.id.fast_forward_button, "field 'fastForwardButton'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.fastReverseButton = null;
    target.playButton = null;
    target.fastForwardButton = null;

    this.target = null;
  }
}
