/*
 * Connects WeatherWarningFragment's three view fields to views in the inflated layout and clears
 * them again on unbind. The constructor must run after the layout exists, and unbind may run only
 * once per binding.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class WeatherWarningFragment_ViewBinding<T extends WeatherWarningFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WeatherWarningFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the expected type, and the
    // message names the field.
    target.waringRl = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'waringRl'", RelativeLayout.class);
    target.weatherIconIv = Utils.findRequiredViewAsType(source, R.id.iv_warning_icon, "field 'weatherIconIv'", ImageView.class);
    target.weatherDescTv = Utils.findRequiredViewAsType(source, R.id.tv_weather_desc, "field 'weatherDescTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind is rejected because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.waringRl = null;
    target.weatherIconIv = null;
    target.weatherDescTv = null;

    this.target = null;
  }
}
