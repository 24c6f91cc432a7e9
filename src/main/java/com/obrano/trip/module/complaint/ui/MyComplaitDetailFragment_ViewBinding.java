/*
 * Butter Knife binding for MyComplaitDetailFragment: the constructor looks up each required view
 * by id in the source view and assigns it to the matching fragment field. unbind sets every one of
 * those fields to null and then drops the target reference, so a binding can be cleared only once.
 */
package com.obrano.trip.module.complaint.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyComplaitDetailFragment_ViewBinding<T extends MyComplaitDetailFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, once the fragment's layout exists; a missing required id makes the
   * lookup throw with the quoted field description in the message.
   */
  @UiThread
  public MyComplaitDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'mBaseTopBarView'", BaseTopBarView.class);
    // mView and mView2 are plain View fields, so they are looked up without a type cast.
    target.mView = Utils.findRequiredView(source, R.id.view, "field 'mView'");
    target.mIvPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'mIvPhone'", ImageView.class);
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'mTvNo'", TextView.class);
    target.mTvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'mTvDealTime'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.mTvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_time, "field 'mTvPlayTime'", TextView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
    target.mBtnRadio1 = Utils.findRequiredViewAsType(source, R.id.btn_radio1, "field 'mBtnRadio1'", RadioButton.class);
    target.mBtnRadio2 = Utils.findRequiredViewAsType(source, R.id.btn_radio2, "field 'mBtnRadio2'", RadioButton.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mEtAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'mEtAdvice'", EditText.class);
    target.mBtnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    target.mTvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'mTvContent2'", TextView.class);
    target.mTvMore2 = Utils.findRequiredViewAsType(source, R.id.tv_more2, "field 'mTvMore2'", TextView.class);
    target.mLlRecord = Utils.findRequiredViewAsType(source, R.id.ll_record, "field 'mLlRecord'", LinearLayout.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
  }

  /**
   * Subclasses that override this must call super so the fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mView = null;
    target.mIvPhone = null;
    target.mView2 = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.mTvMore = null;
    target.mTvNo = null;
    target.mTvDealTime = null;
    target.mRecyclerView = null;
    target.seekBar = null;
    target.mTvPlayTime = null;
    target.mIvControl = null;
    target.mBtnRadio1 = null;
    target.mBtnRadio2 = null;
    target.mRadioGroup = null;
    target.mEtAdvice = null;
    target.mBtnCommit = null;
    target.mTvContent2 = null;
    target.mTvMore2 = null;
    target.mLlRecord = null;
    target.mTvResult = null;
    target.mLlComment = null;

    // Dropping the reference lets the fragment be collected even while this binder object is still
    // held.
    this.target = null;
  }
}
