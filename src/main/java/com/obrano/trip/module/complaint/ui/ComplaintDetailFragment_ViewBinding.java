/*
 * Connects the six view fields of ComplaintDetailFragment, among them the ImageSelectUploadView,
 * to its layout and clears them on unbind. Utils.findRequiredViewAsType looks up each id in the
 * source view and throws when the view is missing or of another type, so a successful constructor
 * leaves every field set. unbind nulls the same six fields and then its own target reference, so
 * calling it twice throws.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ComplaintDetailFragment_ViewBinding<T extends ComplaintDetailFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ComplaintDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Assignments follow a different order from the fragment's field declarations; each line is
    // independent, so the order has no effect.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'baseTopBarView'", BaseTopBarView.class);
    target.nextTv = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'nextTv'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mLlAddress = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'mLlAddress'", LinearLayout.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mImageSelectUploadView = Utils.findRequiredViewAsType(source, R.id.view_select_upload_img_1, "field 'mImageSelectUploadView'", ImageSelectUploadView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.nextTv = null;
    target.mTvAddress = null;
    target.mLlAddress = null;
    target.mEtContent = null;
    target.mImageSelectUploadView = null;

    this.target = null;
  }
}
