/*
 * Butter Knife view binding for SpecialSelectFragment: the constructor looks up each annotated
 * view in the inflated layout and stores it on the fragment, and unbind clears those fields again.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.youth.banner.Banner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SpecialSelectFragment_ViewBinding<T extends SpecialSelectFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SpecialSelectFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type, so the layout must contain all six views.
        target.oneLevelBanner = Utils.findRequiredViewAsType(source, R.id.one_level_banner, "field 'oneLevelBanner'", Banner.class);
        target.bannerLl = Utils.findRequiredViewAsType(source, R.id.banner_ll, "field 'bannerLl'", LinearLayout.class);
        target.mProductTypeLl = Utils.findRequiredViewAsType(source, R.id.m_product_type_ll, "field 'mProductTypeLl'", LinearLayout.class);
        target.hotSellRv = Utils.findRequiredViewAsType(source, R.id.hot_sell_rv, "field 'hotSellRv'", RecyclerView.class);
        target.bottomPromptLl = Utils.findRequiredViewAsType(source, R.id.bottom_prompt_ll, "field 'bottomPromptLl'", LinearLayout.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", XRefreshView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one ends by clearing target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.oneLevelBanner = null;
        target.bannerLl = null;
        target.mProductTypeLl = null;
        target.hotSellRv = null;
        target.bottomPromptLl = null;
        target.refreshView = null;

        this.target = null;
    }
}
