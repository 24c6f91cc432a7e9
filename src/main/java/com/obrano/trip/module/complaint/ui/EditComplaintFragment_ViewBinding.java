/*
 * Fills the fragment's fields with views found in the given root view, and unbind sets each of
 * them back to null. No listener is attached, so unbinding only clears references; an instance is
 * unbound once, since the second call throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds the views of EditComplaintFragment by the ids of its @BindView fields.
 */
public class EditComplaintFragment_ViewBinding<T extends EditComplaintFragment> implements Unbinder {
  /**
   * Null after unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  @UiThread
  public EditComplaintFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing from the layout or
    // the view is not of the stated class, so a layout change shows up when the fragment binds
    // rather than later.
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_complaint_commit, "field 'mBtnCommit'", Button.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_complaint_control_time, "field 'mTvTime'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.complaint_edit_et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.complaint_edit_et_name, "field 'mEtName'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.complaint_edit_et_content, "field 'mEtContent'", EditText.class);
    target.mEtObject = Utils.findRequiredViewAsType(source, R.id.complaint_edit_et_object, "field 'mEtObject'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.complaint_edit_grid_voice, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.complaint_edit_iv_audio_delete, "field 'mIvDelete'", ImageView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.complaint_edit_iv_audio_control, "field 'mIvControl'", ImageView.class);
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.complaint_edit_iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.seekBarRl = Utils.findRequiredViewAsType(source, R.id.seek_Audio_bar_rl, "field 'seekBarRl'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_Audio_bar_sb, "field 'seekBar'", SeekBar.class);
    // No cast is made, so mView is typed as a plain View whatever the included layout's root is.
    target.mView = Utils.findRequiredView(source, R.id.complaint_edit_item_include, "field 'mView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCommit = null;
    target.mTvTime = null;
    target.mEtPhone = null;
    target.mEtName = null;
    target.mEtContent = null;
    target.mEtObject = null;
    target.mRecyclerView = null;
    target.mIvDelete = null;
    target.mIvControl = null;
    target.mIvPhone = null;
    target.mBaseTopBarView = null;
    target.seekBarRl = null;
    target.seekBar = null;
    target.mView = null;

    // Cleared last, after the fields, so the check above catches any later call.
    this.target = null;
  }
}
