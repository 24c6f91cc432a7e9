/*
 * Copies the fragment's four view fields out of a source view and clears them again on unbind.
 * Each lookup uses the required-view helpers, which throw when an id is missing or has the wrong
 * type. Unbind sets the fields and the target to null.
 */
package com.obrano.trip.module.voice.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import com.obrano.trip.R;

public class VoiceFragment_ViewBinding<T extends VoiceFragment> implements Unbinder {
  protected T target;

  @UiThread
  public VoiceFragment_ViewBinding(T target, View source) {
   this.target = target;

   target.messageLv = Utils.findRequiredViewAsType(source, R.id.message_lv, "field \'messageLv\'", ListView.class);
   target.messageEmptyLl = Utils.findRequiredView(source, R.id.message_empty_ll, "field \'messageEmptyLl\'");
   target.voiceTv = Utils.findRequiredViewAsType(source, R.id.voice_tv, "field \'voiceTv\'", TextView.class);
   target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field \'backIv\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
   T target = this.target;
   // Target is null only after an earlier unbind, so a second call throws instead of clearing
   // twice.
   if(target == null) {
    throw new IllegalStateException("Bindings already cleared.");
   } else {
    target.messageLv = null;
    target.messageEmptyLl = null;
    target.voiceTv = null;
    target.backIv = null;
    this.target = null;
   }
  }
 }
