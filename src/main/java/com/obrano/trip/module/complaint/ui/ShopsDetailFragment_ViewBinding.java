/*
 * Connects ShopsDetailFragment's ten view fields to views looked up by id in a given root view,
 * and clears them again on unbind. The constructor fills every field with Butterknife's
 * findRequiredViewAsType, which fails with an error naming the quoted field if a view is missing
 * or has the wrong type. unbind nulls the same ten fields and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.obrano.trip.module.complaint.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ShopsDetailFragment_ViewBinding<T extends ShopsDetailFragment> implements Unbinder {

    /**
     * Holds the fragment until unbind; null means the bindings have already been cleared.
     */
    protected T target;

    /**
     * Annotated for the UI thread, since it touches views.
     */
    @UiThread
    public ShopsDetailFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each id must match the @BindView id on the fragment's field. The quoted text only labels
        // the field in the error raised when a lookup fails.
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.baseTopBarView, "field 'baseTopBarView'", BaseTopBarView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.registerTv = Utils.findRequiredViewAsType(source, R.id.registerTv, "field 'registerTv'", TextView.class);
        target.sortrTv = Utils.findRequiredViewAsType(source, R.id.sortrTv, "field 'sortrTv'", TextView.class);
        target.typesTv = Utils.findRequiredViewAsType(source, R.id.typesTv, "field 'typesTv'", TextView.class);
        target.institutionTv = Utils.findRequiredViewAsType(source, R.id.institutionTv, "field 'institutionTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.addressTv, "field 'addressTv'", TextView.class);
        target.scopeTv = Utils.findRequiredViewAsType(source, R.id.scopeTv, "field 'scopeTv'", TextView.class);
        target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancelTv, "field 'cancelTv'", TextView.class);
        target.ensureTv = Utils.findRequiredViewAsType(source, R.id.ensureTv, "field 'ensureTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, fragment code that reads these fields, such as the click listeners, sees
        // null.
        target.baseTopBarView = null;
        target.nameTv = null;
        target.registerTv = null;
        target.sortrTv = null;
        target.typesTv = null;
        target.institutionTv = null;
        target.addressTv = null;
        target.scopeTv = null;
        target.cancelTv = null;
        target.ensureTv = null;

        // Clearing target makes any later unbind fail the check above.
        this.target = null;
    }
}
