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

/**
 * Binds each view field of the fragment to its view in the inflated layout. unbind releases them
 * all again.
 */
public class EaseEatTwoLevelFragment_ViewBinding<T extends EaseEatTwoLevelFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EaseEatTwoLevelFragment_ViewBinding(T target, View source) {
    // Keeping the target lets unbind clear the same fields and detect a second call.
    this.target = target;

    // Every binding is required. A missing id or a view of another type fails right here, during
    // construction, not later when the field is used.
    target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    target.tabLl = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'tabLl'", LinearLayout.class);
    target.eateryLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_primary, "field 'eateryLl'", LinearLayout.class);
    target.eateryV = Utils.findRequiredView(source, R.id.v_line_four, "field 'eateryV'");
    target.SeafoodLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_job_list, "field 'SeafoodLl'", LinearLayout.class);
    target.seafoodV = Utils.findRequiredView(source, R.id.v_line_five, "field 'seafoodV'");
    target.eatGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_service, "field 'eatGroupLl'", LinearLayout.class);
    target.eatGroupV = Utils.findRequiredView(source, R.id.v_line_one, "field 'eatGroupV'");
    target.eatMustLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_major_life, "field 'eatMustLl'", LinearLayout.class);
    target.eatMustV = Utils.findRequiredView(source, R.id.v_line_two, "field 'eatMustV'");
    target.eatLimitLl = Utils.findRequiredViewAsType(source, R.id.ll_tab_marine, "field 'eatLimitLl'", LinearLayout.class);
    target.eatLimitV = Utils.findRequiredView(source, R.id.v_line_three, "field 'eatLimitV'");
    target.listContentLl = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'listContentLl'", LinearLayout.class);
    target.spinnerOneLl = Utils.findRequiredViewAsType(source, R.id.ll_spinner_one, "field 'spinnerOneLl'", LinearLayout.class);
    target.spinnerTwoLl = Utils.findRequiredViewAsType(source, R.id.ll_spinner_two, "field 'spinnerTwoLl'", LinearLayout.class);
    target.spinnerLl = Utils.findRequiredViewAsType(source, R.id.ll_spinner, "field 'spinnerLl'", LinearLayout.class);
    target.categoryNs = Utils.findRequiredViewAsType(source, R.id.ns_base_category, "field 'categoryNs'", MaterialSpinner.class);
    target.orderNs = Utils.findRequiredViewAsType(source, R.id.ns_order, "field 'orderNs'", MaterialSpinner.class);
    target.contentRl = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'contentRl'", RelativeLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_time_axis, "field 'recycleView'", RecyclerView.class);
    target.webViewContentRl = Utils.findRequiredViewAsType(source, R.id.rl_web_view_content, "field 'webViewContentRl'", RelativeLayout.class);
    target.baseWebView = Utils.findRequiredViewAsType(source, R.id.base_web_view, "field 'baseWebView'", BaseWebView.class);
    target.mustEatLv = Utils.findRequiredViewAsType(source, R.id.lv_must_eat, "field 'mustEatLv'", BaseListView.class);
    target.emptyViewLl = Utils.findRequiredViewAsType(source, R.id.list_empty_view, "field 'emptyViewLl'", LinearLayout.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call is rejected, because the target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the fragment's references to the views, so the view tree is not
    // kept alive after unbinding.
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

    // Cleared last, after every field is released, so a later unbind call hits the check above.
    this.target = null;
  }
}
