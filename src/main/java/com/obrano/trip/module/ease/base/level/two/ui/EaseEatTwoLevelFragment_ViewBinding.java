/*
 * Binds the views of a food-listing fragment's layout into the target fragment's fields, then
 * clears them. The constructor looks up each view by id under source and casts it to the field's
 * type. Butter Knife's required lookups throw if an id is missing and use the description string
 * to name the field. unbind may run only once: it nulls every field the constructor set and then
 * the target reference, so a second call throws IllegalStateException.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseListView;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class EaseEatTwoLevelFragment_ViewBinding<T extends EaseEatTwoLevelFragment> implements Unbinder {
  /**
   * Kept so unbind can clear the same fields; it becomes null after unbind, which marks the
   * binding as used.
   */
  protected T target;

  /**
   * Must run on the UI thread. source is the root view that contains every id looked up below.
   */
  @UiThread
  public EaseEatTwoLevelFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.tab_ll, "field 'tabLl'", LinearLayout.class);
    target.eateryLl = Utils.findRequiredViewAsType(source, R.id.eatery_ll, "field 'eateryLl'", LinearLayout.class);
    // Fields typed as plain View use findRequiredView, which needs no cast.
    target.eateryV = Utils.findRequiredView(source, R.id.eatery_v, "field 'eateryV'");
    target.SeafoodLl = Utils.findRequiredViewAsType(source, R.id.seafood_ll, "field 'SeafoodLl'", LinearLayout.class);
    target.seafoodV = Utils.findRequiredView(source, R.id.seafood_v, "field 'seafoodV'");
    target.eatGroupLl = Utils.findRequiredViewAsType(source, R.id.eat_group_ll, "field 'eatGroupLl'", LinearLayout.class);
    target.eatGroupV = Utils.findRequiredView(source, R.id.eat_group_v, "field 'eatGroupV'");
    target.eatMustLl = Utils.findRequiredViewAsType(source, R.id.eat_must_ll, "field 'eatMustLl'", LinearLayout.class);
    target.eatMustV = Utils.findRequiredView(source, R.id.eat_must_v, "field 'eatMustV'");
    target.eatLimitLl = Utils.findRequiredViewAsType(source, R.id.eat_limit_ll, "field 'eatLimitLl'", LinearLayout.class);
    target.eatLimitV = Utils.findRequiredView(source, R.id.eat_limit_v, "field 'eatLimitV'");
    target.listContentLl = Utils.findRequiredViewAsType(source, R.id.list_content_ll, "field 'listContentLl'", LinearLayout.class);
    target.spinnerOneLl = Utils.findRequiredViewAsType(source, R.id.spinner_one_ll, "field 'spinnerOneLl'", LinearLayout.class);
    target.spinnerTwoLl = Utils.findRequiredViewAsType(source, R.id.spinner_two_ll, "field 'spinnerTwoLl'", LinearLayout.class);
    target.spinnerLl = Utils.findRequiredViewAsType(source, R.id.spinner_ll, "field 'spinnerLl'", LinearLayout.class);
    target.categoryNs = Utils.findRequiredViewAsType(source, R.id.category_ns, "field 'categoryNs'", MaterialSpinner.class);
    target.orderNs = Utils.findRequiredViewAsType(source, R.id.order_ns, "field 'orderNs'", MaterialSpinner.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.content_rl, "field 'contentRl'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.webViewContentRl = Utils.findRequiredViewAsType(source, R.id.web_view_content_rl, "field 'webViewContentRl'", RelativeLayout.class);
    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
    target.mustEatLv = Utils.findRequiredViewAsType(source, R.id.must_eat_lv, "field 'mustEatLv'", BaseListView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.empty_view_ll, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.baseTopBarView = null;
    target.xRefreshView = null;
    target.xScrollView = null;
    target.tabLl = null;
    target.eateryLl = null;
    target.eateryV = null;
    target.SeafoodLl = null;
    target.seafoodV = null;
    target.eatGroupLl = null;
    target.eatGroupV = null;
    target.eatMustLl = null;
    target.eatMustV = null;
    target.eatLimitLl = null;
    target.eatLimitV = null;
    target.listContentLl = null;
    target.spinnerOneLl = null;
    target.spinnerTwoLl = null;
    target.spinnerLl = null;
    target.categoryNs = null;
    target.orderNs = null;
    target.contentRl = null;
    target.recycleView = null;
    target.webViewContentRl = null;
    target.baseWebView = null;
    target.mustEatLv = null;
    target.emptyViewLl = null;
    target.bottomPromptLl = null;

    // Clearing target makes any further unbind call throw.
    this.target = null;
  }
}
