/*
 * Binds the fragment's ten view fields to views found under a source view and clears them again.
 * The constructor looks up each id with the required-view helpers, which throw, naming the field,
 * when a view is missing or has the wrong type. unbind sets every field and the stored target to
 * null, so a second call throws IllegalStateException.
 */
package com.obrano.trip.module.web.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseSwipeRefreshLayout;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class QrWebFragment_ViewBinding<T extends QrWebFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread, and only after the layout containing all ten ids has been inflated.
   */
  @UiThread
  public QrWebFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.topBarDivider = Utils.findRequiredView(source, R.id.top_bar_divider, "field 'topBarDivider'");
    target.backView = Utils.findRequiredViewAsType(source, R.id.ib_web_back, "field 'backView'", ImageView.class);
    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.base_refresh_layout, "field 'refreshLayout'", BaseSwipeRefreshLayout.class);
    target.llUnknown = Utils.findRequiredViewAsType(source, R.id.ll_unknown, "field 'llUnknown'", LinearLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnTo = Utils.findRequiredViewAsType(source, R.id.btn_to, "field 'btnTo'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.topBarDivider = null;
    target.backView = null;
    target.baseWebView = null;
    target.progressBar = null;
    target.refreshLayout = null;
    target.llUnknown = null;
    target.tvContent = null;
    target.btnTo = null;
    target.llContent = null;

    this.target = null;
  }
}
