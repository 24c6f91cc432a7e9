/*
 * Binds the views of an inflated complaint-editing layout to fields of an EditMyComplaintFragment
 * and later clears them. The constructor looks up each of the twelve views by resource id, casts
 * it to the field's type and writes it straight into the target's field. unbind nulls the same
 * fields and drops the target, so it belongs after construction and before the views are thrown
 * away, and only once.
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

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EditMyComplaintFragment_ViewBinding<T extends EditMyComplaintFragment>
    implements Unbinder {
  /**
   * Holds the fragment whose fields are filled; it becomes null after unbind, and that is how a
   * second unbind is detected.
   */
  protected T target;

  @UiThread
  public EditMyComplaintFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here with the quoted
    // field name in the message, so the layout must contain all twelve ids.
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    target.mEtObject = Utils.findRequiredViewAsType(source, R.id.et_object, "field 'mEtObject'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.seekBarRl = Utils.findRequiredViewAsType(source, R.id.ll_seekBarRl, "field 'seekBarRl'", RelativeLayout.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvPhone = null;
    target.mIvDelete = null;
    target.mEtObject = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtContent = null;
    target.mRecyclerView = null;
    target.mTvTime = null;
    target.mIvControl = null;
    target.mBtnCommit = null;
    target.seekBarRl = null;
    target.seekBar = null;

    // Clearing the target last makes any later unbind call throw instead of nulling the fields a
    // second time.
    this.target = null;
  }
}
