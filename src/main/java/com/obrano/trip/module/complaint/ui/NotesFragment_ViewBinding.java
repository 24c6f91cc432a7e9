/*
 * Binds NotesFragment's title bar, agree button and notice text view by id under the given root,
 * and unbind sets those three fields back to null. A second unbind throws because the target
 * reference is cleared on the first one.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.Keep;

public class NotesFragment_ViewBinding<T extends NotesFragment> implements Unbinder {
  protected T target;

  @Keep
  public NotesFragment_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails here, while the view is being created, rather
    // than later on first use.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'baseTopBarView'", BaseTopBarView.class);
    target.agreeTv = Utils.findRequiredViewAsType(source, R.id.agree_tv, "field 'agreeTv'", TextView.class);
    target.mTvNotes = Utils.findRequiredViewAsType(source, R.id.tv_notes, "field 'mTvNotes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.agreeTv = null;
    target.mTvNotes = null;

    this.target = null;
  }
}
