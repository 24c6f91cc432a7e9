/*
 * Binds CommentActivity's top bar, image upload view, comment field and score-row container from
 * its layout, and clears them on unbind. Binding must happen after the layout is set, because
 * every one of these views is required.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.module.attachment.ui.ImageSelectUploadView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommentActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id, or a view of another type, raises an exception whose message names the field.
    target.mBaseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'mBaseTopBarView'", BaseTopBarView.class);
    target.mImageSelectUploadView = Utils.findRequiredViewAsType(source, R.id.imageSelectUploadView, "field 'mImageSelectUploadView'", ImageSelectUploadView.class);
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", EditText.class);
    target.mLlCommentParent = Utils.findRequiredViewAsType(source, R.id.ll_comment_parent, "field 'mLlCommentParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBaseTopBarView = null;
    target.mImageSelectUploadView = null;
    target.mEtComment = null;
    target.mLlCommentParent = null;

    this.target = null;
  }
}
