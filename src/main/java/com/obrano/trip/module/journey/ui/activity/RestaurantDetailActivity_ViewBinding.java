/*
 * Binds a RestaurantDetailActivity's view fields to views found by resource ID under a source
 * view, and sends clicks on thirteen of those views to the target's single onViewClicked(View)
 * method. The constructor does every lookup and attaches every listener in one pass. unbind()
 * undoes this: it nulls each bound field on the target, detaches the listeners through views held
 * in this class's own fields, and then drops the target. Call unbind at most once after
 * construction, because a second call finds no target and throws IllegalStateException.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Implements Butter Knife's Unbinder so the caller can tear the bindings down later. The type
 * parameter lets a subclass of RestaurantDetailActivity be passed as the target without casts.
 */
public class RestaurantDetailActivity_ViewBinding<T extends RestaurantDetailActivity> implements Unbinder {
  /**
   * Holds the activity whose fields are filled in. unbind() sets it to null, and that null is what
   * marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are also kept here as plain View references, separate from the typed
   * fields on the target. unbind() nulls the target fields first and still needs these references
   * afterwards to remove each listener.
   */
  private View mIvBackView;

  private View mIvShareView;

  private View mTvPhotosView;

  private View commentLlView;

  private View mTvFavView;

  private View mTvLookMapView;

  private View mTvNavigationView;

  private View mTvMoreView;

  private View mTvMoreHotelView;

  private View mTvMoreRestaurantView;

  private View flCommentView;

  private View flComplaintView;

  private View mRlBackView;

  /**
   * Every lookup is required: if an ID is missing or the view has the wrong type, Utils throws and
   * uses the quoted description in the message. The layout under source must therefore contain all
   * the IDs below. Because the lookups run in order, a failure partway leaves the earlier target
   * fields already assigned.
   */
  @UiThread
  public RestaurantDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view, so one untyped reference can be both stored and given a
    // listener before it moves on to the next ID.
    View view;
    // Views that only display data use findRequiredViewAsType, which finds the view and checks its
    // class in a single call.
    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'mIvConver'", ImageView.class);
    // Clickable views are found and cast in two steps. That keeps the untyped View for the private
    // field and the listener. Its description names both the field and the method, so an error can
    // point to either one.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // DebouncingOnClickListener drops further clicks until its posted re-enable runs on the main
    // thread. A quick double tap, even across two of these views, reaches doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same method with the clicked view. The target therefore has to
        // tell the views apart, for example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_photos, "field 'mTvPhotos' and method 'onViewClicked'");
    target.mTvPhotos = Utils.castView(view, R.id.tv_photos, "field 'mTvPhotos'", TextView.class);
    mTvPhotosView = view;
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
    // The rating bar comes from the MaterialRatingBar library, so the class check is against that
    // type and not a platform widget.
    target.mMaterBar = Utils.findRequiredViewAsType(source, R.id.mater_bar, "field 'mMaterBar'", MaterialRatingBar.class);
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'mTvFav' and method 'onViewClicked'");
    target.mTvFav = Utils.castView(view, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    mTvFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlDish = Utils.findRequiredViewAsType(source, R.id.ll_dish, "field 'mLlDish'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_map, "field 'mTvLookMap' and method 'onViewClicked'");
    target.mTvLookMap = Utils.castView(view, R.id.tv_look_map, "field 'mTvLookMap'", TextView.class);
    mTvLookMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onViewClicked'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    mTvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'mTvConsumption'", TextView.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special, "field 'mTvSpecial'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is only a lookup and no listener is attached here. Any expanding behaviour for this
    // frame depends on the activity itself.
    target.mFlExpand = Utils.findRequiredViewAsType(source, R.id.fl_expand, "field 'mFlExpand'", FrameLayout.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'mTvTitle1'", TextView.class);
    target.mScenicRv = Utils.findRequiredViewAsType(source, R.id.scenic_rv, "field 'mScenicRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_hotel, "field 'mTvMoreHotel' and method 'onViewClicked'");
    target.mTvMoreHotel = Utils.castView(view, R.id.tv_more_hotel, "field 'mTvMoreHotel'", TextView.class);
    mTvMoreHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mHotelRv = Utils.findRequiredViewAsType(source, R.id.hotel_rv, "field 'mHotelRv'", RecyclerView.class);
    target.mTtvRestaurantInfo = Utils.findRequiredViewAsType(source, R.id.ttv_restaurant_info, "field 'mTtvRestaurantInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant' and method 'onViewClicked'");
    target.mTvMoreRestaurant = Utils.castView(view, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant'", TextView.class);
    mTvMoreRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'onViewClicked'");
    target.flComment = Utils.castView(view, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    flCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_complaint, "field 'flComplaint' and method 'onViewClicked'");
    target.flComplaint = Utils.castView(view, R.id.fl_complaint, "field 'flComplaint'", FrameLayout.class);
    flComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_back gets the same shared handler as iv_back, so both views lead into onViewClicked and
    // are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    mRlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBar'", AppBarLayout.class);
    target.mDishRv = Utils.findRequiredViewAsType(source, R.id.dish_rv, "field 'mDishRv'", RecyclerView.class);
    target.mLlNearHotel = Utils.findRequiredViewAsType(source, R.id.ll_near_hotel, "field 'mLlNearHotel'", LinearLayout.class);
    target.mLlNearScenic = Utils.findRequiredViewAsType(source, R.id.ll_near_scenic, "field 'mLlNearScenic'", LinearLayout.class);
    // This is the last required lookup. If construction reaches this point, every field listed in
    // unbind() has been assigned.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The local copy is checked before anything is cleared, so a repeated call fails at once
    // instead of throwing a NullPointerException halfway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the activity's references to views from the torn-down layout.
    // Any later use of these fields in the activity will see null.
    target.mIvConver = null;
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvName = null;
    target.mTvPhotos = null;
    target.commentLl = null;
    target.mTvComment = null;
    target.mMaterBar = null;
    target.mTvFav = null;
    target.mLlDish = null;
    target.mTvLookMap = null;
    target.mTvNavigation = null;
    target.mTvConsumption = null;
    target.mTvSpecial = null;
    target.mTvAddress = null;
    target.mTvTel = null;
    target.mTvMore = null;
    target.mFlExpand = null;
    target.mTvTitle1 = null;
    target.mScenicRv = null;
    target.mTvMoreHotel = null;
    target.mTvTitle2 = null;
    target.mHotelRv = null;
    target.mTtvRestaurantInfo = null;
    target.mTvMoreRestaurant = null;
    target.mLlComment = null;
    target.flComment = null;
    target.flComplaint = null;
    target.mRlBack = null;
    target.mTvTitle = null;
    target.mToolbar = null;
    target.mAppBar = null;
    target.mDishRv = null;
    target.mLlNearHotel = null;
    target.mLlNearScenic = null;
    target.tvScore = null;

    // Each stored view drops its listener, so the anonymous listeners, which capture the target,
    // no longer keep the activity reachable through the view tree. This step relies on the
    // constructor having finished, because these fields are set only there.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
    mTvPhotosView.setOnClickListener(null);
    mTvPhotosView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
    mTvFavView.setOnClickListener(null);
    mTvFavView = null;
    mTvLookMapView.setOnClickListener(null);
    mTvLookMapView = null;
    mTvNavigationView.setOnClickListener(null);
    mTvNavigationView = null;
    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
    mTvMoreHotelView.setOnClickListener(null);
    mTvMoreHotelView = null;
    mTvMoreRestaurantView.setOnClickListener(null);
    mTvMoreRestaurantView = null;
    flCommentView.setOnClickListener(null);
    flCommentView = null;
    flComplaintView.setOnClickListener(null);
    flComplaintView = null;
    mRlBackView.setOnClickListener(null);
    mRlBackView = null;

    // Cleared last, after every step that reads or clears through the target, so a second unbind()
    // hits the guard above.
    this.target = null;
  }
}
