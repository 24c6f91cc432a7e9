/*
 * Binds the seven layout views of a SortListFragment by id into its fields and clears them in
 * unbind. A missing view or a wrong type makes the constructor fail, and a second unbind throws
 * because target is nulled by the first.
 */
package com.obrano.trip.module.ease.sort.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseTopBarView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SortListFragment_ViewBinding<T extends SortListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public SortListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // BaseTopBarView is looked up like the platform widgets and cast to the field's type.
        target.baseTopBarView = Utils.findRequiredViewAsType(source, R.id.base_top_bar_view, "field 'baseTopBarView'", BaseTopBarView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mViewPager'", ViewPager.class);
        target.categoryLl = Utils.findRequiredViewAsType(source, R.id.category_ll, "field 'categoryLl'", LinearLayout.class);
        target.upLl = Utils.findRequiredViewAsType(source, R.id.up_ll, "field 'upLl'", LinearLayout.class);
        target.upIv = Utils.findRequiredViewAsType(source, R.id.up_iv, "field 'upIv'", ImageView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.select_tv, "field 'selectTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.baseTopBarView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.categoryLl = null;
        target.upLl = null;
        target.upIv = null;
        target.selectTv = null;

        // Clearing target releases the fragment and marks the bindings as cleared for the check
        // above.
        this.target = null;
    }
}
