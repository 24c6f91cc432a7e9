/*
 * Shows a restaurant's detail screen and lets the user share, favourite, comment on or complain
 * about it. The product id, title and category come from the launching intent, and a
 * RestaurantDetailTask callback requests the detail. On success, showDetail fills the cover image,
 * rating, dish grid, nearby scenic spot and hotel grids and text fields from the returned
 * RestaurantDetailVO. It also caches the coordinates, share and "more" URLs and the collect state
 * in fields, which the click handler reads later. Toggling the favourite runs a CollectSaveTask
 * that asks for the opposite of the cached collect state, and the state flips only after the
 * server reports success.
 */
package com.obrano.trip.module.journey.ui.activity;

import unnamed.MoneyUtils;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseAppCompatActivity;
import com.obrano.trip.base.vo.DishListVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.RestaurantDetailVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.category.ui.PhotoHomeActivity;
import com.obrano.trip.module.category.ui.SortShowActivity;
import com.obrano.trip.module.journey.ui.adapter.DishRvAdapter;
import com.obrano.trip.module.journey.ui.adapter.HotelRvAdapter;
import com.obrano.trip.module.journey.ui.adapter.ScenicRvAdapter;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.GlideApp;
import unnamed.CollectSaveTask;
import unnamed.RestaurantDetailTask;

/**
 * 美食详情页面
 * 
 */
public class RestaurantDetailActivity extends BaseAppCompatActivity {

	/**
	 * ButterKnife fills these annotated fields in onCreate; they must not be private so the
	 * generated binding code can assign them.
	 */
	@BindView(R.id.app_bar)
	AppBarLayout mAppBar;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.iv_conver)
	ImageView mIvConver;
	@BindView(R.id.tv_comment)
	TextView mTvComment;
	@BindView(R.id.tv_photos)
	TextView mTvPhotos;
	@BindView(R.id.tv_fav)
	TextView mTvFav;
	@BindView(R.id.mater_bar)
	MaterialRatingBar mMaterBar;
	@BindView(R.id.tv_name)
	TextView mTvName;
	@BindView(R.id.tv_score)
	TextView tvScore;
	@BindView(R.id.tv_consumption)
	TextView mTvConsumption;
	@BindView(R.id.tv_special)
	TextView mTvSpecial;
	@BindView(R.id.tv_address)
	TextView mTvAddress;
	@BindView(R.id.tv_tel)
	TextView mTvTel;
	@BindView(R.id.ttv_restaurant_info)
	TextView mTtvRestaurantInfo;
	@BindView(R.id.tv_look_map)
	TextView mTvLookMap;

	@BindView(R.id.tv_navigation)
	TextView mTvNavigation;
	@BindView(R.id.iv_back)
	ImageView mIvBack;
	@BindView(R.id.iv_share)
	ImageView mIvShare;
	@BindView(R.id.tv_title)
	TextView mTvTitle;
	private LinearLayout llContainerOne;
	private LinearLayout llContainerTwo;
	private LinearLayout llContainerThree;
	@BindView(R.id.tv_title1)
	TextView mTvTitle1;
	@BindView(R.id.tv_title2)
	TextView mTvTitle2;
	private LinearLayout llContainerFour;
	@BindView(R.id.ll_comment)
	LinearLayout mLlComment;
	@BindView(R.id.rl_back)
	RelativeLayout mRlBack;
	@BindView(R.id.tv_more)
	TextView mTvMore;
	@BindView(R.id.fl_expand)
	FrameLayout mFlExpand;
	@BindView(R.id.scenic_rv)
	RecyclerView mScenicRv;
	@BindView(R.id.ll_near_scenic)
	LinearLayout mLlNearScenic;
	@BindView(R.id.hotel_rv)
	RecyclerView mHotelRv;
	@BindView(R.id.ll_near_hotel)
	LinearLayout mLlNearHotel;
	@BindView(R.id.dish_rv)
	RecyclerView mDishRv;
	@BindView(R.id.ll_dish)
	LinearLayout mLlDish;
	@BindView(R.id.tv_more_hotel)
	TextView mTvMoreHotel;
	@BindView(R.id.tv_more_restaurant)
	TextView mTvMoreRestaurant;
	@BindView(R.id.fl_complaint)
	FrameLayout flComplaint;
	@BindView(R.id.fl_comment)
	FrameLayout flComment;
	@BindView(R.id.comment_ll)
	LinearLayout commentLl;
	
	/**
	 * Read from the "category" extra, defaulting to 0, and sent with both the detail and the
	 * collect requests.
	 */
	private int category;
	private String title;
	/**
	 * Taken from the parcelled ProductVO when one is present, otherwise from the "productId"
	 * extra, which defaults to 0.
	 */
	private int productId;
	private ProductVO product;
	/**
	 * Preference file "trip_properties", used to hand the product id, type and guid to the photo
	 * screen.
	 */
	private SharedPreferences prefs;

	/**
	 * Null until showDetail runs after a successful load; the share, photo, comment list, comment
	 * and complaint branches test it before use.
	 */
	private RestaurantDetailVO detailVo;
	
	private DishRvAdapter dishAdapter;
	private ScenicRvAdapter scenicAdapter;
	private HotelRvAdapter hotelAdapter;
	
	/**
	 * A value of 1 means collected, and any other value is shown as not collected; it is seeded
	 * from the detail and flipped only by collectCallback.onSuccess.
	 */
	private int collectState;
	/**
	 * Copied from the detail as strings and passed unchanged to the map screen; they stay null
	 * until a load succeeds.
	 */
	private String latitude,longitude;
	private String moreScenicUrl,moreHotelUrl;
	private String shareUrl;//分享链接
	
	private boolean fromSelect;//用户是否从选型入口跳转到此详情页

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// From Lollipop on, content is laid out under a transparent status bar so the cover image
		// reaches the top edge; LAYOUT_STABLE keeps the insets from changing when system bars
		// toggle.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			View decorView = getWindow().getDecorView();
			decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
		// The order matters: ButterKnife.bind needs the inflated layout, and initView uses the
		// bound fields.
		setContentView(R.layout.activity_restaurant_detail);
		ButterKnife.bind(this);
		initView();
	}

	private void initView() {
		prefs = getSharedPreferences("trip_properties", MODE_PRIVATE);
		// A parcelled ProductVO takes precedence; the separate "title" and "productId" extras are
		// read only when it is absent.
		product = getIntent().getParcelableExtra("ProductVO");
		if(product!=null){
			title=product.getTitle();
			productId=product.getId();
		}else{
			title=getIntent().getStringExtra("title");
			productId=getIntent().getIntExtra("productId", 0);
		}
		mTvTitle.setText(title);
		category = getIntent().getIntExtra("category", 0);
		fromSelect=getIntent().getBooleanExtra("isFromSelect", false);
		// When opened from the selection entry, the nearby hotel and scenic sections are hidden
		// for good, although showDetail still fills their lists.
		if(fromSelect){
			mLlNearHotel.setVisibility(View.GONE);
			mLlNearScenic.setVisibility(View.GONE);
		}
		// The toolbar title is blanked so that only the custom mTvTitle text shows in the
		// collapsed bar.
		mToolbar.setTitle("");
		setSupportActionBar(mToolbar);
		// The toolbar is visible only while the app bar is fully collapsed; the expanded and
		// in-between states both hide it.
		mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
			@Override
			public void onStateChanged(AppBarLayout appBarLayout, State state) {
				if (state == State.EXPANDED) {
					mToolbar.setVisibility(View.GONE);
				} else if (state == State.COLLAPSED) {
					mToolbar.setVisibility(View.VISIBLE);
				} else {
					mToolbar.setVisibility(View.GONE);
				}
			}
		});
		mTvName.setText(title);
		// 请求详情数据
		requestDetail(productId, category);
	}

	
	/**
	 * Shared request object for the detail call; requestDetail sets the id and category on it
	 * before execute.
	 */
	private RestaurantDetailTask detailCallback = new RestaurantDetailTask() {

		@Override
		public void onStart() {
			toggleProgress(true);
		}

		@Override
		public void onSuccess(RestaurantDetailVO result) {
			// Both conditions must hold; a non-success status or a null result shows the no-data
			// toast and closes the screen instead of rendering.
			if (getStatusCode() == successCode&&result!=null) {
				toggleProgress(false);
				showDetail(result);
			} else {
				Toast.makeText(RestaurantDetailActivity.this, R.string.no_data, Toast.LENGTH_SHORT).show();
				finish();
			}
		}

		@Override
		public void onRequestError(Throwable t, int statusCode, String message) {
			// A network or server error hides the progress, closes the screen and shows the
			// message that came with the error.
			toggleProgress(false);
			finish();
			Toast.makeText(RestaurantDetailActivity.this, message, Toast.LENGTH_SHORT).show();
		}
	};
	
	/**
	 * The same callback instance carries the product id and category. Both must be set before
	 * execute starts the request.
	 */
	private void requestDetail(int productId, int category) {
		detailCallback.setProductId(productId);
		detailCallback.setCategory(category);
		detailCallback.execute();
	}
	
	private void showDetail(final RestaurantDetailVO detailVo) {
		// The share, comment, complaint and comment-list clicks read detailVo. They do nothing
		// until this assignment has run after a successful load.
		this.detailVo=detailVo;
		
		// These values are cached in fields because the map, share and "more" click branches read
		// them long after showDetail returns.
		latitude=detailVo.getLatitude();
		longitude=detailVo.getLongitude();
		moreScenicUrl=detailVo.getMoreScenicRecURL();
		moreHotelUrl=detailVo.getMoreHotelRecURL();
		//分享URL
		shareUrl=detailVo.getShareUrl();
		
		//详情介绍
		mTtvRestaurantInfo.setText(detailVo.getContent());
		
		// 顶部背景大图
		GlideApp.with(this)
					.load(detailVo.getBannerUrl())
					.placeholder(R.drawable.default_img)
					.error(R.drawable.default_img)
					.centerCrop()
					.into(mIvConver);

		// 评论数

		mTvComment.setText(detailVo.getComCounts() + " ");

		// 图片数
		mTvPhotos.setText(detailVo.getPictureTotal() + "");

		// 是否收藏
		collectState = detailVo.getIsCollect();
		// The label and icon mirror the server's collect flag, so the first tap on the favourite
		// button asks for the opposite.
		updateFavState(collectState);

		// 评分
		if(!MoneyUtils.isZeroValue(detailVo.getScore())) {
			// When isZeroValue reports the score as non-zero, the score string is parsed as a
			// float for the rating bar and shown as is; otherwise the bar keeps its default and
			// the text reads 0.0.
			mMaterBar.setRating(Float.parseFloat(detailVo.getScore()));
			tvScore.setText(detailVo.getScore());
		} else
			tvScore.setText("0.0");
		// 推荐菜谱
		final List<DishListVO> dishList = detailVo.getDishList();
		// A null or empty dish list hides the whole dish section instead of showing an empty grid.
		if (dishList != null && dishList.size()>0) {
			// Three columns; the anonymous manager returns false for horizontal scrolling and true
			// for vertical scrolling.
			mDishRv.setLayoutManager(new GridLayoutManager(this, 3) {
				@Override
				public boolean canScrollHorizontally() {
					return false;
				}

				@Override
				public boolean canScrollVertically() {
					return true;
				}
			});

			dishAdapter = new DishRvAdapter(this, dishList);
			mDishRv.setAdapter(dishAdapter);
			dishAdapter.setOnItemClickListener(new DishRvAdapter.DishItemClickListener() {
				
				@Override
				public void onItemClick(DishRvAdapter.MyViewHolder holder, int position) {
				}
			});
		}else{
			mLlDish.setVisibility(View.GONE);
		}

		// 平均价格
		if(!MoneyUtils.isZeroValue(detailVo.getSingleAvePrice()))
		mTvConsumption.setText(detailVo.getSingleAvePrice() + "元/人");
		else
			mTvConsumption.setText("暂无");

		// 特色
		if(!MoneyUtils.isZeroValue(detailVo.getFeature()))
		mTvSpecial.setText(detailVo.getFeature());
		else
			mTvSpecial.setText("暂无");

		// 地址
		if(!MoneyUtils.isZeroValue(detailVo.getAddress()))
		mTvAddress.setText(detailVo.getAddress());
		else
			mTvAddress.setText("暂无");

		// 联系电话
		if(!MoneyUtils.isZeroValue(detailVo.getTelephone()))
		mTvTel.setText(detailVo.getTelephone());
		else
			mTvTel.setText("暂无");

		// 附近景点
		final List<ProductVO> scenicList = detailVo.getScenicList();
			mScenicRv.setLayoutManager(new GridLayoutManager(this, 3) {
				@Override
				public boolean canScrollHorizontally() {
					return false;
				}

				@Override
				public boolean canScrollVertically() {
					return true;
				}
			});

			scenicAdapter = new ScenicRvAdapter(this, scenicList);
			mScenicRv.setAdapter(scenicAdapter);
			scenicAdapter.setOnItemClickListener(new ScenicRvAdapter.ScenicItemClickListener() {
				
				@Override
				public void onItemClick(ScenicRvAdapter.MyViewHolder holder, int position) {
					Intent intent = new Intent();
					// The position indexes the same scenicList that was given to the adapter.
					// Static items open a web page with their title, link and category. Other
					// items open ScenicDetailActivity with the parcelled ProductVO under
					// "ProductVO", which is the key initView reads in this screen as well.
					ProductVO vo=scenicList.get(position);
					if(vo.isStatic()){
						intent.setClass(RestaurantDetailActivity.this, SortWebActivity.class);
						intent.putExtra("data_key_title", vo.getTitle());
						intent.putExtra("data_key_url", vo.getLinkUrl());
						intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", vo.getCategory());
						startActivity(intent);
					}else{
						intent.setClass(RestaurantDetailActivity.this, ScenicDetailActivity.class);
						intent.putExtra("ProductVO", vo);
						intent.putExtra("category", vo.getCategory());
						startActivity(intent);
					}
				}
			});
		

		// 附近酒店
		final List<ProductVO> hotelList = detailVo.getHotelList();
			mHotelRv.setLayoutManager(new GridLayoutManager(this, 3) {
				@Override
				public boolean canScrollHorizontally() {
					return false;
				}

				@Override
				public boolean canScrollVertically() {
					return true;
				}
			});

			hotelAdapter = new HotelRvAdapter(this, hotelList);
			mHotelRv.setAdapter(hotelAdapter);
			hotelAdapter.setOnItemClickListener(new HotelRvAdapter.HotelItemClickListener() {
				
				@Override
				public void onItemClick(HotelRvAdapter.MyViewHolder holder, int position) {
					Intent intent = new Intent();
					// Same routing as the scenic grid: static hotels open the web page, and the
					// rest open HotelDetailActivity with the parcelled ProductVO and its category.
					ProductVO vo=hotelList.get(position);
					if(vo.isStatic()){
						intent.setClass(RestaurantDetailActivity.this, SortWebActivity.class);
						intent.putExtra("data_key_title", vo.getTitle());
						intent.putExtra("data_key_url", vo.getLinkUrl());
						intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", vo.getCategory());
						startActivity(intent);
					}else{
						intent.setClass(RestaurantDetailActivity.this, HotelDetailActivity.class);
						intent.putExtra("ProductVO", vo);
						intent.putExtra("category", vo.getCategory());
						startActivity(intent);
					}
				}
			});

	}
	
	/**
	 * Any value other than 1, such as 0 or -1, takes the not-collected branch with its icon and
	 * label.
	 */
	private void updateFavState(int isCollect) {
		if (isCollect == 1) {
			Drawable collected = getResources().getDrawable(R.drawable.icon_collected);
			// 这一步必须要做,否则不会显示.
			collected.setBounds(0, 0, collected.getMinimumWidth(), collected.getMinimumHeight());
			mTvFav.setText("取消收藏");
			// The icon is set in the top slot, above the label; setCompoundDrawables draws it
			// using the bounds set just before.
			mTvFav.setCompoundDrawables(null, collected, null, null);
		} else {
			Drawable collect = getResources().getDrawable(R.drawable.icon_collect);
			collect.setBounds(0, 0, collect.getMinimumWidth(), collect.getMinimumHeight());
			mTvFav.setText("加入收藏");
			mTvFav.setCompoundDrawables(null, collect, null, null);
		}
	}

	@OnClick({R.id.iv_back,R.id.iv_share,R.id.tv_photos,R.id.tv_fav,R.id.tv_look_map,R.id.tv_navigation,R.id.tv_more,R.id.tv_more_hotel,R.id.tv_more_restaurant,
		R.id.fl_complaint,R.id.fl_comment,R.id.comment_ll,R.id.rl_back})
	public void onViewClicked(View view){
		// A single Intent is created for every click and filled in only by the branches that open
		// another screen.
		Intent intent=new Intent();
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
		case R.id.rl_back:
			finish();
			break;
		case R.id.iv_share:
			if (detailVo == null) break;
			// The share URL serves as both the link and the description, and the banner image is
			// scaled down for the thumbnail.
			UMWeb content=new UMWeb(shareUrl);
			content.setTitle(detailVo.getTitle());
			content.setDescription(shareUrl);
			UMImage image=new UMImage(RestaurantDetailActivity.this,detailVo.getBannerUrl());
			image.compressStyle=UMImage.CompressStyle.SCALE;
			content.setThumb(image);

			// Only the four listed platforms appear in the share panel, and shareListener reports
			// the outcome as a toast.
			ShareAction shareAction = new ShareAction(RestaurantDetailActivity.this).withMedia(content)
					.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
							SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
					.setCallback(shareListener);

			shareAction.open();
			break;
		case R.id.tv_photos:
			if (detailVo == null) break;
			intent.setClass(this, PhotoHomeActivity.class);
			// The photo screen gets its ids through preferences rather than intent extras; commit
			// writes them synchronously, so they are stored before startActivity runs.
			SharedPreferences.Editor editor = prefs.edit();
			editor.putInt("productid", productId);
			editor.putInt("producttype", category);
			editor.putString("guid", detailVo.getGuid());
			editor.commit();
			intent.putExtra("title", title);
			startActivity(intent);
			break;
		case R.id.tv_fav:
			// Favouriting requires a login; a logged-out user is sent to LoginActivity, and no
			// request is made.
			if (!TripApplication.getInstance().isLoggedIn()) {
				startActivity(new Intent(this, LoginActivity.class));
				Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
			} else {
				collectCallback.setProductId(productId);
				collectCallback.setCategory(category);
				// The request asks for the opposite of the cached state: for example, collectState
				// 1 sends 0 (remove), and 0 sends 1 (add).
				collectCallback.setIsCollect(collectState == 1 ? 0 : 1);
				collectCallback.execute();
			}
			break;
		case R.id.tv_look_map:
			// The coordinates are whatever the last successful load stored, so they are null if no
			// load has finished yet.
			intent.setClass(RestaurantDetailActivity.this,AMapActivity.class);
			intent.putExtra("latitude", latitude);
			intent.putExtra("longitude",longitude);
			startActivity(intent);
			break;
		case R.id.tv_more:
			// Each tap toggles the extra section between GONE and VISIBLE.
			if (mFlExpand.getVisibility() == View.GONE) {
				mFlExpand.setVisibility(View.VISIBLE);
			} else {
				mFlExpand.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_more_hotel:
			// Opens the recommendation list with a fixed title, a URL cached from the detail, and
			// this screen's category as "productType".
			intent.setClass(this,SortShowActivity.class);
			intent.putExtra("title", "推荐");
			intent.putExtra("url", moreScenicUrl);
			intent.putExtra("productType", category);
			startActivity(intent);
			break;
		case R.id.tv_more_restaurant:
			intent.setClass(this,SortShowActivity.class);
			intent.putExtra("title", "推荐");
			intent.putExtra("url", moreHotelUrl);
			intent.putExtra("productType", category);
			startActivity(intent);
			break;
		case R.id.comment_ll:
			if (detailVo == null) break;
			intent.setClass(RestaurantDetailActivity.this,CommentedListActivity.class);
			intent.putExtra("guid", detailVo.getGuid());
			startActivity(intent);
			break;
		case R.id.fl_comment:
			// The login check runs before the detailVo check, so a logged-out user goes to login
			// even before the detail has loaded.
			if (!TripApplication.getInstance().isLoggedIn()) {
				startActivity(new Intent(this, LoginActivity.class));
				Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
			} else {
				if (detailVo == null) break;
				intent.setClass(RestaurantDetailActivity.this,CommentActivity.class);
				intent.putExtra("commentType", detailVo.getCommentType());
				intent.putExtra("guid", detailVo.getGuid());
				startActivity(intent);
			}
			break;
		case R.id.fl_complaint:
			if (!TripApplication.getInstance().isLoggedIn()) {
				startActivity(new Intent(this, LoginActivity.class));
				Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
			} else {
				if (detailVo == null) break;
				// The complaint screen receives only the restaurant title from the loaded detail.
				intent.setClass(RestaurantDetailActivity.this,ComplaintActivity.class);
				intent.putExtra("title", detailVo.getTitle());
				startActivity(intent);
			}
			break;
		}
	}
	
	/**
	 * Every share outcome is reported as a toast that includes the platform name; the start event
	 * is ignored.
	 */
	private UMShareListener shareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(RestaurantDetailActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(RestaurantDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(RestaurantDetailActivity.this, platform + " 取消分享", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onStart(SHARE_MEDIA share_media) {

		}
	};
	// ===================================Network
	// Methods=======================================
	private CollectSaveTask collectCallback = new CollectSaveTask() {

		// The progress text is chosen from collectState before the request, and it is still the
		// old value here because the flip happens only in onSuccess.
		@Override
		public void onStart() {
			if (collectState == 1)
				toggleProgressText(true, "取消中...");
			else
				toggleProgressText(true, "收藏中...");
		}

		@Override
		public void onSuccess(BaseVO result) {
			// Progress is hidden first, so a non-success status returns silently and leaves both
			// the icon and collectState unchanged.
			toggleProgress(false);
			if (getStatusCode() != successCode) {
				return;
			}
			// The icon updates to the new state before the field flips: with collectState 0, the
			// collected icon is shown, then collectState becomes 1.
			updateFavState(collectState == 1 ? 0 : 1);
			if (collectState == 1) {
				collectState = 0;
			} else {
				collectState = 1;
			}
		}

		@Override
		public void onRequestError(Throwable t, int statusCode, String message) {
			// On failure the cached state and icon stay as they were, so the next tap asks for the
			// same change again.
			toggleProgress(false);
			Toast.makeText(RestaurantDetailActivity.this, message, Toast.LENGTH_SHORT).show();
		}

	};
}
