/*
 * Binds the view fields of a NewHomeFragment to the views of its inflated layout, and clears them
 * again. The constructor looks up each view by resource id in the source view, checks its type and
 * stores it on the target. Afterwards unbind nulls every one of those fields and the stored
 * target, so it can run only once per binding.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.youth.banner.Banner;

/**
 * The type parameter lets the same binder serve NewHomeFragment and its subclasses while keeping
 * the target's static type.
 */
public class NewHomeFragment_ViewBinding<T extends NewHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NewHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: with ButterKnife, a missing id makes the constructor throw, and the
    // quoted field name is used in the error message.
    target.bannerLl = Utils.findRequiredViewAsType(source, R.id.bannerLl, "field 'bannerLl'", LinearLayout.class);
    target.oneLevelBanner = Utils.findRequiredViewAsType(source, R.id.one_level_banner, "field 'oneLevelBanner'", Banner.class);
    target.twoLevelBanner = Utils.findRequiredViewAsType(source, R.id.two_level_banner, "field 'twoLevelBanner'", Banner.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.qrIv, "field 'qrIv'", ImageView.class);
    target.msgIv = Utils.findRequiredViewAsType(source, R.id.msgIv, "field 'msgIv'", ImageView.class);
    target.qrIv2 = Utils.findRequiredViewAsType(source, R.id.qrIv2, "field 'qrIv2'", ImageView.class);
    target.msgIv2 = Utils.findRequiredViewAsType(source, R.id.msgIv2, "field 'msgIv2'", ImageView.class);
    target.msgTip1 = Utils.findRequiredViewAsType(source, R.id.msgTip1, "field 'msgTip1'", ImageView.class);
    target.msgTip2 = Utils.findRequiredViewAsType(source, R.id.msgTip2, "field 'msgTip2'", ImageView.class);
    target.hotSellRv = Utils.findRequiredViewAsType(source, R.id.hot_sell_rv, "field 'hotSellRv'", RecyclerView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottomPromptLl, "field 'bottomPromptLl'", LinearLayout.class);
    target.nearbyLl = Utils.findRequiredViewAsType(source, R.id.nearbyLl, "field 'nearbyLl'", LinearLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.mToolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    // The field searchRl1 takes the view with id searchRl2, while searchRl below takes the view
    // with id searchRl.
    target.searchRl1 = Utils.findRequiredViewAsType(source, R.id.searchRl2, "field 'searchRl1'", RelativeLayout.class);
    target.searchRl = Utils.findRequiredViewAsType(source, R.id.searchRl, "field 'searchRl'", RelativeLayout.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerLl = null;
    target.oneLevelBanner = null;
    target.twoLevelBanner = null;
    target.qrIv = null;
    target.msgIv = null;
    target.qrIv2 = null;
    target.msgIv2 = null;
    target.msgTip1 = null;
    target.msgTip2 = null;
    target.hotSellRv = null;
    target.bottomPromptLl = null;
    target.nearbyLl = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.searchRl1 = null;
    target.searchRl = null;
    target.tvMore = null;

    // Dropping the reference to the fragment marks this binding as used up, which the null check
    // above relies on.
    this.target = null;
  }
}
