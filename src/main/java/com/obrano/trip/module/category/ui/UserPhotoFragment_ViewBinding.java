/*
 * Binds the five view fields of UserPhotoFragment from its inflated layout and clears them again.
 * The constructor looks each id up and checks its type; unbind sets every field to null and
 * detaches the target, and a second unbind throws IllegalStateException.
 */
package com.obrano.trip.module.category.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class UserPhotoFragment_ViewBinding<T extends UserPhotoFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UserPhotoFragment_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted field name appears in the error raised when the id is missing or the view has
        // another type.
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
        target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
        target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target reference serves as the bound flag, so unbind can succeed only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.refreshView = null;
        target.contentRl = null;
        target.mRecyclerView = null;
        target.bottomPromptLl = null;
        target.emptyViewLl = null;

        this.target = null;
    }
}
