/*
 * Binds an activity's view fields to the views in an inflated layout and sends clicks from ten of
 * those views to the activity's single onViewClicked handler. The constructor runs first, once the
 * layout root exists. It looks up each id, checks its type and assigns it to a field on the
 * target. For each clickable view it also stores the view in a private field and attaches a
 * debounced listener. unbind later clears the target's fields, removes those listeners and drops
 * the target, and can succeed only once.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Implements ButterKnife's Unbinder, so the holder of this object can release the bindings without
 * knowing the target's fields.
 */
public class HospitalDetailActivity_ViewBinding<T extends HospitalDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind treats null as "already cleared" and
   * throws.
   */
  protected T target;

  /**
   * Each clickable view is kept here as well as in the target's field, so unbind can still remove
   * its listener after it has set the target's fields to null.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvPhotosView;

  private View commentLlView;

  private View tvFavView;

  private View tvLookMapView;

  private View tvNavigationView;

  private View tvMoreView;

  private View llCommentView;

  private View rlBackView;

  @UiThread
  public HospitalDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for every clickable view, which is first found as a plain View, then cast into the
    // target's field, then kept in its private field.
    View view;
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'mIvConver'", ImageView.class);
    // The description names both the field and the click method, so a failure message for this id
    // points at both bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // released, and it does this for all its instances at once. A fast second tap on any of these
    // views is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls this one handler and passes itself, so the activity has to
        // tell the clicks apart by the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are found and cast in a single call and get no listener or private field.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photos, "field 'mTvPhotos' and method 'onViewClicked'");
    target.mTvPhotos = Utils.castView(view, R.id.tv_photos, "field 'mTvPhotos'", TextView.class);
    tvPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_ll, "field 'commentLl' and method 'onViewClicked'");
    target.commentLl = Utils.castView(view, R.id.comment_ll, "field 'commentLl'", LinearLayout.class);
    commentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mMaterBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'mMaterBar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'mTvFav' and method 'onViewClicked'");
    target.mTvFav = Utils.castView(view, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    tvFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_map, "field 'mTvLookMap' and method 'onViewClicked'");
    target.mTvLookMap = Utils.castView(view, R.id.tv_look_map, "field 'mTvLookMap'", TextView.class);
    tvLookMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onViewClicked'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'mLlComment' and method 'onViewClicked'");
    target.mLlComment = Utils.castView(view, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    // The last lookup; if any earlier required view is missing, the constructor throws before it
    // gets here and leaves the target partly bound.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the target's view fields to null stops the activity from holding on to the view tree
    // after unbinding.
    target.coordinatorLayout = null;
    target.mIvConver = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvName = null;
    target.mTvPhotos = null;
    target.commentLl = null;
    target.mTvComment = null;
    target.mMaterBar = null;
    target.mTvFav = null;
    target.mTvLookMap = null;
    target.mTvNavigation = null;
    target.mTvAddress = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvTel = null;
    target.mTvMore = null;
    target.mLlComment = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.tvScore = null;

    // Each anonymous listener captures target, so clearing it removes the link from the view back
    // to the activity. The private fields are then set to null, which lets the views be released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvPhotosView.setOnClickListener(null);
    tvPhotosView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    tvLookMapView.setOnClickListener(null);
    tvLookMapView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;

    // Cleared last, so the guard above rejects any later call to unbind.
    this.target = null;
  }
}
