/*
 * Looks up by id each view the scenic detail screen needs, stores it in the matching field of the
 * activity, and gives fourteen of them a click listener that calls the activity's single
 * onViewClicked. The constructor runs on the UI thread with the inflated layout as source. Every
 * lookup is required, so a missing id or a view of the wrong class throws instead of leaving a
 * null field. The views that got listeners are also kept in this object's own fields so that
 * unbind can detach the listeners. unbind then clears the activity's fields and this object's, and
 * can succeed only once.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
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

import cn.lankton.flowlayout.FlowLayout;
import com.obrano.trip.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Binds the scenic detail layout into the activity's fields and click handler, as Butter Knife's
 * generated bindings do, and undoes all of it in unbind.
 */
public class ScenicDetailActivity_ViewBinding<T extends ScenicDetailActivity> implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This and the following View fields hold the fourteen clickable views, one per listener, so
   * that unbind can reach them to remove the listeners.
   */
  private View rlBackView;

  private View ivFavoriteView;

  private View tvCollectionView;

  private View tvFavView;

  private View tvLookMapView;

  private View tvNavigationView;

  private View tvMoreView;

  private View tvMoreHotelView;

  private View tvMoreRestaurantView;

  private View flComplaintAreaView;

  private View flCommentAreaView;

  private View llCommentAreaView;

  private View tvMoreCommentView;

  private View ivBackView;

  @UiThread
  public ScenicDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: found, cast into the activity's field, stored for unbind,
    // then given its listener.
    View view;
    // findRequiredViewAsType finds and casts in one call; the quoted string names the field and
    // appears in the exception message if the view is absent or of another class.
    target.mLayoutCoordinator = Utils.findRequiredViewAsType(source, R.id.scenic_detail_coordinator_layout, "field 'mLayoutCoordinator'", CoordinatorLayout.class);
    target.mIvConver = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvConver'", ImageView.class);
    // findRequiredView and castView split the same work so the uncast view can also be kept and
    // given a listener; the message names both the field and the method it feeds.
    view = Utils.findRequiredView(source, R.id.tv_navigation, "field 'mTvNavigation' and method 'onViewClicked'");
    target.mTvNavigation = Utils.castView(view, R.id.tv_navigation, "field 'mTvNavigation'", TextView.class);
    tvNavigationView = view;
    // Butter Knife's DebouncingOnClickListener ignores further clicks on any view that uses it
    // until the main thread has run its re-enable post, then hands the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this same method with itself, so onViewClicked has to tell
        // the views apart, for example by their id.
        target.onViewClicked(p0);
      }
    });
    // rl_back and iv_back both feed onViewClicked as well; what each one does is decided in the
    // activity.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'mRlBack' and method 'onViewClicked'");
    target.mRlBack = Utils.castView(view, R.id.rl_back, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each field's declared type has to match the class of the view at that id in the layout, or
    // the cast throws an IllegalStateException while binding.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ll_title_area, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_favorite, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_favorite, "field 'mIvShare'", ImageView.class);
    ivFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups like these get no listener and so need no extra field for unbind.
    target.mLlComment = Utils.findRequiredViewAsType(source, R.id.ll_consumption_area, "field 'mLlComment'", LinearLayout.class);
    target.mLlNearHotel = Utils.findRequiredViewAsType(source, R.id.ll_hotel_area, "field 'mLlNearHotel'", LinearLayout.class);
    target.mLlNearRestaurant = Utils.findRequiredViewAsType(source, R.id.ll_near_restaurant, "field 'mLlNearRestaurant'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'mTvPhotos' and method 'onViewClicked'");
    target.mTvPhotos = Utils.castView(view, R.id.tv_collection, "field 'mTvPhotos'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onViewClicked'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_map, "field 'mTvLookMap' and method 'onViewClicked'");
    target.mTvLookMap = Utils.castView(view, R.id.tv_look_map, "field 'mTvLookMap'", TextView.class);
    tvLookMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fav, "field 'mTvFav' and method 'onViewClicked'");
    target.mTvFav = Utils.castView(view, R.id.tv_fav, "field 'mTvFav'", TextView.class);
    tvFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_complaint_area, "field 'flComplaint' and method 'onViewClicked'");
    target.flComplaint = Utils.castView(view, R.id.fl_complaint_area, "field 'flComplaint'", FrameLayout.class);
    flComplaintAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_comment_area, "field 'flComment' and method 'onViewClicked'");
    target.flComment = Utils.castView(view, R.id.fl_comment_area, "field 'flComment'", FrameLayout.class);
    flCommentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener; nothing in this class reacts to clicks on it.
    target.mFlExpand = Utils.findRequiredViewAsType(source, R.id.fl_expand, "field 'mFlExpand'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_area, "field 'commentLl' and method 'onViewClicked'");
    target.commentLl = Utils.castView(view, R.id.ll_comment_area, "field 'commentLl'", LinearLayout.class);
    llCommentAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_comment, "field 'mTvMoreComment' and method 'onViewClicked'");
    target.mTvMoreComment = Utils.castView(view, R.id.tv_more_comment, "field 'mTvMoreComment'", TextView.class);
    tvMoreCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvComment'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mMaterBar = Utils.findRequiredViewAsType(source, R.id.materbar_score, "field 'mMaterBar'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.mTvScenicInfo = Utils.findRequiredViewAsType(source, R.id.tv_scenic_info, "field 'mTvScenicInfo'", TextView.class);
    target.mTvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_scenic_detail, "field 'mTvTitle1'", TextView.class);
    target.mTvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'mTvTitle2'", TextView.class);
    // The three RecyclerViews are only located here; this class sets no adapter or layout manager
    // on them.
    target.mTicketRv = Utils.findRequiredViewAsType(source, R.id.rv_tickets, "field 'mTicketRv'", RecyclerView.class);
    target.mLlHotel = Utils.findRequiredViewAsType(source, R.id.ll_available_hotel, "field 'mLlHotel'", LinearLayout.class);
    target.mHotelRv = Utils.findRequiredViewAsType(source, R.id.rv_hotel, "field 'mHotelRv'", RecyclerView.class);
    target.mRestaurantRv = Utils.findRequiredViewAsType(source, R.id.rv_restaurant, "field 'mRestaurantRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_hotel, "field 'mTvMoreHotel' and method 'onViewClicked'");
    target.mTvMoreHotel = Utils.castView(view, R.id.tv_more_hotel, "field 'mTvMoreHotel'", TextView.class);
    tvMoreHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant' and method 'onViewClicked'");
    target.mTvMoreRestaurant = Utils.castView(view, R.id.tv_more_restaurant, "field 'mTvMoreRestaurant'", TextView.class);
    tvMoreRestaurantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvConsumption = Utils.findRequiredViewAsType(source, R.id.tv_consumption, "field 'mTvConsumption'", TextView.class);
    target.mTvSpecial = Utils.findRequiredViewAsType(source, R.id.tv_special_detail, "field 'mTvSpecial'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    // FlowLayout and MaterialRatingBar come from outside libraries; the cast checks against those
    // exact classes, so the layout has to use them at these ids.
    target.mFlLabel = Utils.findRequiredViewAsType(source, R.id.fl_component_area, "field 'mFlLabel'", FlowLayout.class);
    target.mLlCommentLabel = Utils.findRequiredViewAsType(source, R.id.ll_comment_label, "field 'mLlCommentLabel'", LinearLayout.class);
    // The app bar, collapsing toolbar, toolbar and nested scroll view come last; each lookup reads
    // only from source, so their order does not matter.
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'mAppBar'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mScrollviewNested = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mScrollviewNested'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing act on the same reference.
    T target = this.target;
    // A second call finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields means the activity no longer holds the views of this layout.
    target.mLayoutCoordinator = null;
    target.mIvConver = null;
    target.mTvNavigation = null;
    target.mRlBack = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mIvShare = null;
    target.mLlComment = null;
    target.mLlNearHotel = null;
    target.mLlNearRestaurant = null;
    target.mTvPhotos = null;
    target.mTvMore = null;
    target.mTvLookMap = null;
    target.mTvFav = null;
    target.flComplaint = null;
    target.flComment = null;
    target.mFlExpand = null;
    target.commentLl = null;
    target.mTvMoreComment = null;
    target.mTvComment = null;
    target.mTvName = null;
    target.mMaterBar = null;
    target.tvScore = null;
    target.mTvScenicInfo = null;
    target.mTvTitle1 = null;
    target.mTvTitle2 = null;
    target.mTicketRv = null;
    target.mLlHotel = null;
    target.mHotelRv = null;
    target.mRestaurantRv = null;
    target.mTvMoreHotel = null;
    target.mTvMoreRestaurant = null;
    target.mTvConsumption = null;
    target.mTvSpecial = null;
    target.mTvAddress = null;
    target.mFlLabel = null;
    target.mLlCommentLabel = null;
    target.mAppBar = null;
    target.mToolbarLayout = null;
    target.mToolbar = null;
    target.mScrollviewNested = null;

    // Cleared before the listeners are removed; the order does not matter, since the listeners use
    // the captured constructor parameter, not this.target.
    this.target = null;

    // Each listener captured the activity, so removing it stops the view from holding the
    // activity; the stored view is then dropped too.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivFavoriteView.setOnClickListener(null);
    ivFavoriteView = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvFavView.setOnClickListener(null);
    tvFavView = null;
    tvLookMapView.setOnClickListener(null);
    tvLookMapView = null;
    tvNavigationView.setOnClickListener(null);
    tvNavigationView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    tvMoreHotelView.setOnClickListener(null);
    tvMoreHotelView = null;
    tvMoreRestaurantView.setOnClickListener(null);
    tvMoreRestaurantView = null;
    flComplaintAreaView.setOnClickListener(null);
    flComplaintAreaView = null;
    flCommentAreaView.setOnClickListener(null);
    flCommentAreaView = null;
    llCommentAreaView.setOnClickListener(null);
    llCommentAreaView = null;
    tvMoreCommentView.setOnClickListener(null);
    tvMoreCommentView = null;
    // ivBack was the third listener attached but is released last; the removal order has no
    // effect.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
