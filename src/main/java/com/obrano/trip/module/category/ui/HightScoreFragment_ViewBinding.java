/*
 * Connects a HightScoreFragment to its six layout views and later clears them. The constructor
 * finds each view by id in the source view and assigns it, cast to its type, to the matching
 * fragment field; unbind() nulls those fields and the stored fragment. Binding must happen before
 * the fragment uses these fields, and unbind() may succeed once.
 */
package com.obrano.trip.module.category.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

public class HightScoreFragment_ViewBinding<T extends HightScoreFragment> implements Unbinder {
  protected T target;

  /**
   * Each required lookup throws, naming the field, when its id is missing from source or has the
   * wrong class, so a layout change that drops one of these ids fails here.
   */
  @UiThread
  public HightScoreFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated call throws because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.xRefreshView = null;
    target.contentRl = null;
    target.recycleView = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    // Cleared after the fields so a later unbind() hits the IllegalStateException above instead of
    // touching the fragment again.
    this.target = null;
  }
}
