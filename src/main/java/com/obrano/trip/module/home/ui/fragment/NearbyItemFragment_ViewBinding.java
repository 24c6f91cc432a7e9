/*
 * Binds the fragment's annotated view fields to views in its layout and clears them again. The
 * constructor looks up each id in the source view and casts it, and unbind sets the same seven
 * fields to null.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseWebView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class NearbyItemFragment_ViewBinding<T extends NearbyItemFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NearbyItemFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.xRefreshView, "field 'xRefreshView'", XRefreshView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.contentRl, "field 'contentRl'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.webViewContentLl = Utils.findRequiredViewAsType(source, R.id.webViewContentLl, "field 'webViewContentLl'", LinearLayout.class);
    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.baseWebView, "field 'baseWebView'", BaseWebView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.emptyViewLl, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottomPromptLl, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.xRefreshView = null;
    target.contentRl = null;
    target.recycleView = null;
    target.webViewContentLl = null;
    target.baseWebView = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
