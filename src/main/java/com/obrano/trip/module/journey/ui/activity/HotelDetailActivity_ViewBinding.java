/*
 * Looks up every view of the hotel detail screen by id in the given root, stores it in the
 * activity's fields, and wires thirteen of them to the activity's single onViewClicked through
 * debouncing listeners. The clicked views are also kept in private fields, since unbind needs them
 * to remove those listeners after it has cleared the activity's fields. Construct once per layout
 * and unbind once, as a second unbind throws.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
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

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds the hotel detail layout into the activity's fields and click handler, as Butter Knife's
 * generated bindings do, and undoes all of it in unbind.
 */
public class HotelDetailActivity_ViewBinding<T extends HotelDetailActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is caught.
   */
  protected T target;

  /**
   * This and the next twelve fields keep the clickable views themselves, apart from the activity,
   * so unbind can still reach them to remove the listeners after target is cleared.
   */
  private View mIvBackView;

  private View mIvShareView;

  private View tvPhotosView;

  private View tvFavView;

  private View tvLookMapView;

  private View tvNavigationView;

  private View mTvMoreView;

  private View tvMoreHotelView;

  private View tvMoreRestaurantView;

  private View flComplaintView;

  private View flCommentView;

  private View commentLlView;

  private View rlBackView;

  @UiThread
  public HotelDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found once, cast into the activity's field,
    // kept for unbind, then given its listener.
    View view;
    // Views that only display data are bound with one call that finds and casts at once, and get
    // no listener.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.mAppBar, "field 'mAppBar'", AppBarLayout.class);
    // Looking up and casting in two steps keeps the uncast View for the private field; the
    // description names both the field and the click method, so a missing id is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'mTvFav' and method 'onViewClicked'");
    target.mTvFav = Utils.castView(view, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    tvFavView = view;
    // All clicks go to one onViewClicked with the pressed view, so the activity tells the views
    // apart by the view passed in. Butter Knife's DebouncingOnClickListener drops a click that
    // comes before the main thread has run the re-enable queued by the previous one, and that gate
    // is shared by every debouncing listener, so two near-simultaneous taps on different views
    // here produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photos, "field 'mTvPhotos' and method 'onViewClicked'");
    target.mTvPhotos = Utils.castView(view, R.id.tv_photos, "field 'mTvPhotos'", TextView.class);
    tvPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTvComment and mLlComment are bound for display only; clicks in that area come through
    // flComment and commentLl below.
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mTvComment'", TextView.class);
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'mLlComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_map, "field 'mTvLookMap' and method 'onViewClicked'");
    target.mTvLookMap = Utils.castView(view, R.id.tv_look_map, "field 'mTvLookMap'", TextView.class);
    tvLookMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // rl_back and mIv_back are separate clickable views, each with its own listener and kept
    // field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_conver, "field 'mIvConver'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onViewClicked'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    tvNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lists are bound by type only; nothing here gives them an adapter or layout manager.
    target.mTicketRv = Utils.findRequiredViewAsType(source, R.id.ticket_rv, "field 'mTicketRv'", RecyclerView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mScenicRv = Utils.findRequiredViewAsType(source, R.id.scenic_rv, "field 'mScenicRv'", RecyclerView.class);
    target.mRestaurantRv = Utils.findRequiredViewAsType(source, R.id.restaurant_rv, "field 'mRestaurantRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_hotel, "field 'mTvMoreHotel' and method 'onViewClicked'");
    target.mTvMoreHotel = Utils.castView(view, R.id.tv_more_hotel, "field 'mTvMoreHotel'", TextView.class);
    tvMoreHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel, "field 'mLlHotel'", LinearLayout.class);
    target.mLlNearScenic = Utils.findRequiredViewAsType(source, R.id.ll_near_scenic, "field 'mLlNearScenic'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant' and method 'onViewClicked'");
    target.mTvMoreRestaurant = Utils.castView(view, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant'", TextView.class);
    tvMoreRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlNearRestaurant = Utils.findRequiredViewAsType(source, R.id.ll_near_restaurant, "field 'mLlNearRestaurant'", LinearLayout.class);
    // The ids keep the layout's own spelling, such as mIv_back and mTvName, so renaming one in the
    // layout means changing it here as well.
    view = Utils.findRequiredView(source, R.id.mIv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.mIv_share, "field 'mIvShare'", ImageView.class);
    mIvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mFlExpand = Utils.findRequiredViewAsType(source, R.id.mFl_expand, "field 'mFlExpand'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.mTvMore, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.mTvMore, "field 'mTvMore'", TextView.class);
    mTvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'mTvTitle2'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.mTv_title1, "field 'mTvTitle1'", TextView.class);
    // The rating bar comes from the MaterialRatingBar library, so that class, not a framework
    // widget, is the type checked.
    target.mMaterBar = Utils.findRequiredViewAsType(source, R.id.mMaterBar, "field 'mMaterBar'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // The field is coordinatorLayout but the layout id is coordinateLayout; the binding goes by
    // the id.
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.fl_comment, "field 'flComment' and method 'onViewClicked'");
    target.flComment = Utils.castView(view, R.id.fl_comment, "field 'flComment'", FrameLayout.class);
    flCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_complaint, "field 'flComplaint' and method 'onViewClicked'");
    target.flComplaint = Utils.castView(view, R.id.fl_complaint, "field 'flComplaint'", FrameLayout.class);
    flComplaintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // commentLl is the last clickable view bound; its listener, like the others, stays attached
    // until unbind.
    view = Utils.findRequiredView(source, R.id.commentLl, "field 'commentLl' and method 'onViewClicked'");
    target.commentLl = Utils.castView(view, R.id.commentLl, "field 'commentLl'", LinearLayout.class);
    commentLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails on a second call, before any listener is touched, so the views are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields drops the activity's hold on the views; the order among them does not
    // matter.
    target.mAppBar = null;
    target.mTvFav = null;
    target.mTvPhotos = null;
    target.mTvComment = null;
    target.mLlComment = null;
    target.mTvLookMap = null;
    target.mRlBack = null;
    target.mToolbar = null;
    target.mIvConver = null;
    target.mTvNavigation = null;
    target.mTicketRv = null;
    target.mTvAddress = null;
    target.mTvTel = null;
    target.mScenicRv = null;
    target.mRestaurantRv = null;
    target.mTvMoreHotel = null;
    target.mLlHotel = null;
    target.mLlNearScenic = null;
    target.mTvMoreRestaurant = null;
    target.mLlNearRestaurant = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mTvName = null;
    target.mFlExpand = null;
    target.mTvMore = null;
    target.mTvTitle2 = null;
    target.mTvTitle1 = null;
    target.mMaterBar = null;
    target.tvScore = null;
    target.scrollView = null;
    target.coordinatorLayout = null;
    target.flComment = null;
    target.flComplaint = null;
    target.commentLl = null;

    // Cleared before the listeners are removed; that works because the listeners are reached
    // through the private view fields, not through target.
    this.target = null;

    // Each listener captures the activity, so it is removed from its view and the view reference
    // dropped; otherwise a view still held elsewhere would keep the activity alive.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mIvShareView.setOnClickListener(null);
    mIvShareView = null;
    tvPhotosView.setOnClickListener(null);
    tvPhotosView = null;
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    tvLookMapView.setOnClickListener(null);
    tvLookMapView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    mTvMoreView.setOnClickListener(null);
    mTvMoreView = null;
    tvMoreHotelView.setOnClickListener(null);
    tvMoreHotelView = null;
    tvMoreRestaurantView.setOnClickListener(null);
    tvMoreRestaurantView = null;
    flComplaintView.setOnClickListener(null);
    flComplaintView = null;
    flCommentView.setOnClickListener(null);
    flCommentView = null;
    commentLlView.setOnClickListener(null);
    commentLlView = null;
    rlBackView.setOnClickListener(null);
    // After this, all thirteen view fields and target are null and the binding holds nothing.
    rlBackView = null;
  }
}
