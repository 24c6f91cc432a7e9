/*
 * Binds the check-all row, the marquee text view and the marquee container of InformationFragment
 * from its root view, and later releases them. Each view is looked up by id and checked for type,
 * and a missing view fails at once. unbind nulls the three fields, which is why setMarqueeRunning
 * checks for null. It then clears the target so that a second unbind throws.
 */
package com.obrano.trip.module.article.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.VerticalTextview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class InformationFragment_ViewBinding<T extends InformationFragment> implements Unbinder {
    protected T target;

    @UiThread
    public InformationFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.checkAllLl = Utils.findRequiredViewAsType(source, R.id.check_all_ll, "field 'checkAllLl'", LinearLayout.class);
        target.verticalTv = Utils.findRequiredViewAsType(source, R.id.verticalTv, "field 'verticalTv'", VerticalTextview.class);
        target.marqueeLl = Utils.findRequiredViewAsType(source, R.id.marquee_ll, "field 'marqueeLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise null fields on a fragment that may
        // have been rebound.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.checkAllLl = null;
            target.verticalTv = null;
            target.marqueeLl = null;
            this.target = null;
        }
    }
}
