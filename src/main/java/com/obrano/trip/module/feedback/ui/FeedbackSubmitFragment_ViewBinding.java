package com.obrano.trip.module.feedback.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.module.attachment.ui.AudioRecordUploadView;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds every view field of FeedbackSubmitFragment to its id in the content view and releases them
 * again in unbind. The constructor assigns all eleven fields from the given source view, each
 * lookup checking that the view exists and has the expected type, so a layout missing an id or
 * using a different widget type fails at once instead of leaving a null field. unbind nulls the
 * same fields and then the target, so the fragment keeps no view references after its view is
 * gone. Note that the image upload view is bound from R.id.iv.
 */
public class FeedbackSubmitFragment_ViewBinding<T extends FeedbackSubmitFragment> implements Unbinder {
  protected T target;

  @UiThread
  public FeedbackSubmitFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
    target.myLl = Utils.findRequiredViewAsType(source, R.id.ll_my_trouble, "field 'myLl'", LinearLayout.class);
    target.phoneIv = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'phoneIv'", ImageView.class);
    target.descEt = Utils.findRequiredViewAsType(source, R.id.detailEdit, "field 'descEt'", EditText.class);
    target.locationLl = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'locationLl'", LinearLayout.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'addressTv'", TextView.class);
    target.imageSelectUploadView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageSelectUploadView'", ImageSelectUploadView.class);
    target.audioRecordUploadView = Utils.findRequiredViewAsType(source, R.id.fra_audio_record, "field 'audioRecordUploadView'", AudioRecordUploadView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEt'", EditText.class);
    target.contactEt = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'contactEt'", EditText.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit_trouble, "field 'submitTv'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // After a first unbind the target is null, so a repeated call throws here instead of silently
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backIv = null;
    target.myLl = null;
    target.phoneIv = null;
    target.descEt = null;
    target.locationLl = null;
    target.addressTv = null;
    target.imageSelectUploadView = null;
    target.audioRecordUploadView = null;
    target.nameEt = null;
    target.contactEt = null;
    target.submitTv = null;

    // Clearing the target last is what lets the check above detect a second unbind.
    this.target = null;
  }
}
