/*
 * Connects EditNameFragment's three package-visible view fields to the views with matching ids in
 * the source view, and clears them again. The constructor fetches each view with
 * findRequiredViewAsType, which checks that the view exists and has the field's type. unbind sets
 * the fields and the target to null, so a second call throws IllegalStateException.
 */
package com.obrano.trip.module.user.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EditNameFragment_ViewBinding<T extends EditNameFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EditNameFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backLl = Utils.findRequiredViewAsType(source, R.id.name_back_ll, "field 'backLl'", LinearLayout.class);
    target.ensureLl = Utils.findRequiredViewAsType(source, R.id.name_ensure_ll, "field 'ensureLl'", LinearLayout.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_edit_et, "field 'nameEt'", EditText.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, which makes this check a guard against
    // unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backLl = null;
    target.ensureLl = null;
    target.nameEt = null;

    this.target = null;
  }
}
