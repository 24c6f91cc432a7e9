/*
 * Binds and releases the three views of JourneyDayDetailFragment by resource id. The constructor
 * writes the tip text, the recycler view and the notice bar straight into the fragment's
 * package-visible fields. unbind nulls those fields and drops the target, so a second unbind call
 * throws.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class JourneyDayDetailFragment_ViewBinding<T extends JourneyDayDetailFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a layout missing one of these ids, or holding a view of the wrong
   * type, fails while binding.
   */
  @UiThread
  public JourneyDayDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlNotice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'mLlNotice'", LinearLayout.class);
  }

  /**
   * The target reference is cleared last, which lets the null check above catch a repeated unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mRecyclerView = null;
    target.mLlNotice = null;

    this.target = null;
  }
}
