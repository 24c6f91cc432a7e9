/*
 * Assigns SortWebFragment's annotated view fields from the inflated layout and clears them again
 * afterwards. The constructor looks up each id in source and fails if a required view is missing
 * or of the wrong type; unbind nulls the same fields and can succeed only once per binding.
 */
package com.obrano.trip.module.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;

public class SortWebFragment_ViewBinding<T extends SortWebFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SortWebFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view is the wrong class, naming the
        // field in the message.
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.topbar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        target.topBarDivider = Utils.findRequiredView(source, R.id.top_bar_divider, "field 'topBarDivider'");
        target.backView = Utils.findRequiredViewAsType(source, R.id.web_topbar_back_button, "field 'backView'", ImageView.class);
        target.baseWebView = Utils.findRequiredViewAsType(source, R.id.web_base_view, "field 'baseWebView'", BaseWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTopBarView = null;
        target.topBarDivider = null;
        target.backView = null;
        target.baseWebView = null;
        target.progressBar = null;
        target.refreshLayout = null;

        this.target = null;
    }
}
