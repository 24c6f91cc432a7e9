/*
 * Connects HomeFragment's annotated view fields to the views of an inflated layout and clears them
 * again. The constructor looks up each of the fourteen ids in source and assigns the view to the
 * matching field, with the type checked; a missing view or a view of the wrong type makes
 * findRequiredViewAsType throw. unbind sets the same fields back to null and then drops the
 * target, so a second unbind throws IllegalStateException.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.youth.banner.Banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_banner_ll, "field 'bannerLl'", LinearLayout.class);
    target.oneLevelBanner = Utils.findRequiredViewAsType(source, R.id.fragment_home_one_level_banner, "field 'oneLevelBanner'", Banner.class);
    target.weatherLll = Utils.findRequiredViewAsType(source, R.id.fragment_home_weather_lll, "field 'weatherLll'", LinearLayout.class);
    target.temTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_tem_tv, "field 'temTv'", TextView.class);
    target.weatherIv = Utils.findRequiredViewAsType(source, R.id.fragment_home_weather_iv, "field 'weatherIv'", ImageView.class);
    target.weatherTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_weather_tv, "field 'weatherTv'", TextView.class);
    target.adressLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_adress_ll, "field 'adressLl'", LinearLayout.class);
    target.addressIv = Utils.findRequiredViewAsType(source, R.id.fragment_home_address_iv, "field 'addressIv'", ImageView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.fragment_home_address_tv, "field 'addressTv'", TextView.class);
    target.voiceIb = Utils.findRequiredViewAsType(source, R.id.fragment_home_voice_ib, "field 'voiceIb'", ImageView.class);
    target.qrIv = Utils.findRequiredViewAsType(source, R.id.fragment_home_qr_iv, "field 'qrIv'", ImageView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.fragment_home_xrefreshview, "field 'refreshView'", XRefreshView.class);
    target.hotSellRv = Utils.findRequiredViewAsType(source, R.id.fragment_home_hot_sell_rv, "field 'hotSellRv'", RecyclerView.class);
    target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.fragment_home_bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerLl = null;
    target.oneLevelBanner = null;
    target.weatherLll = null;
    target.temTv = null;
    target.weatherIv = null;
    target.weatherTv = null;
    target.adressLl = null;
    target.addressIv = null;
    target.addressTv = null;
    target.voiceIb = null;
    target.qrIv = null;
    target.refreshView = null;
    target.hotSellRv = null;
    target.bottomPromptLl = null;

    this.target = null;
  }
}
