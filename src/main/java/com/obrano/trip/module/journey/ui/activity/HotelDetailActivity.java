/*
 * Shows the detail screen for one hotel. It reads the product id and category from the launching
 * intent, fetches the detail through a HotelDetailTask, and binds the result into several parts of
 * the screen: the header, the room list, the nearby scenic and restaurant grids, and a facility
 * and policy card that is inflated separately and attached last. bindDetail saves the loaded
 * HotelDetailVO, the coordinates and the share and recommendation URLs, and the click handler
 * later reads them; several handlers skip their action while hotelDetail is still null. Favorite
 * state lives in isCollected and is toggled through a CollectSaveTask. The favorite, comment and
 * complaint actions send users who are not logged in to LoginActivity.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.BaseAppCompatActivity;
import com.obrano.trip.base.vo.HotelDetailVO;
import com.obrano.trip.base.vo.HotelFacilityListVO;
import com.obrano.trip.base.vo.HotelPolicyListVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.TicketListVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.category.ui.PhotoHomeActivity;
import com.obrano.trip.module.category.ui.SortShowActivity;
import com.obrano.trip.module.journey.ui.adapter.RestaurantRvAdapter;
import com.obrano.trip.module.journey.ui.adapter.ScenicRvAdapter;
import com.obrano.trip.module.journey.ui.adapter.TicketRvAdapter;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.CollectSaveTask;
import unnamed.DensityUtil;
import unnamed.HotelDetailTask;
import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class HotelDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.mAppBar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.tv_photos)
    TextView mTvPhotos;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.tv_look_map)
    TextView mTvLookMap;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_conver)
    ImageView mIvConver;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.ticket_rv)
    RecyclerView mTicketRv;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.scenic_rv)
    RecyclerView mScenicRv;
    @BindView(R.id.restaurant_rv)
    RecyclerView mRestaurantRv;
    @BindView(R.id.tv_more_hotel)
    TextView mTvMoreHotel;
    @BindView(R.id.ll_hotel)
    LinearLayout mLlHotel;
    @BindView(R.id.ll_near_scenic)
    LinearLayout mLlNearScenic;
    @BindView(R.id.tv_more_restaurant)
    TextView mTvMoreRestaurant;
    @BindView(R.id.ll_near_restaurant)
    LinearLayout mLlNearRestaurant;
    @BindView(R.id.mIv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.mIv_share)
    ImageView mIvShare;
    @BindView(R.id.mTvName)
    TextView mTvName;
    @BindView(R.id.mFl_expand)
    FrameLayout mFlExpand;
    @BindView(R.id.mTvMore)
    TextView mTvMore;
    @BindView(R.id.tv_title2)
    TextView mTvTitle2;
    @BindView(R.id.mTv_title1)
    TextView mTvTitle1;
    @BindView(R.id.mMaterBar)
    MaterialRatingBar mMaterBar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.coordinateLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.fl_comment)
    FrameLayout flComment;
    @BindView(R.id.fl_complaint)
    FrameLayout flComplaint;
    @BindView(R.id.commentLl)
    LinearLayout commentLl;

    /**
     * Coordinates and URLs copied from the detail response by bindDetail; they stay null until a
     * successful response has been bound.
     */
    private String latitude, longitude, moreScenicUrl, moreRestaurantUrl;
    private String title, shareUrl;
    /**
     * productId and category come from the intent and default to 0. isCollected uses 1 for a
     * collected hotel and treats any other value as not collected.
     */
    private int productId, category, isCollected;

    /**
     * Set only by bindDetail. The share, photo, comment-list, comment and complaint handlers check
     * it for null before using it.
     */
    private HotelDetailVO hotelDetail;
    private SharedPreferences preferences;
    /**
     * Facility and policy card inflated without a parent in initViews. It is filled in bindDetail
     * and attached to mFlExpand only at the end of that method.
     */
    View expandView;
    /**
     * When true, the nearby scenic and restaurant sections are hidden as soon as the screen opens.
     */
    private boolean isFromSelect;
    private ProductVO product;
    private TicketRvAdapter ticketAdapter;
    private ScenicRvAdapter scenicAdapter;
    private RestaurantRvAdapter restaurantAdapter;
    /**
     * Flow containers and section rows inside expandView. Each facility category gets one label
     * per comma-separated entry, or has its section hidden when it has no entries.
     */
    private FlowLayout activeFlow, roomFlow, commonFlow, serviceFlow;
    private LinearLayout activeLayout, roomLayout, commonLayout, serviceLayout, facilityLayout, policyLayout;
    private TextView petText, childText, liveInText, creditCardText, foodText;
    AlphaAnimation fadeInAnimation, fadeOutAnimation;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The status bar block must run before setContentView so the window flags apply to the
        // layout when it is inflated. setStatusBarColor only exists from API 21, which is why it
        // sits inside the version check.
        super.onCreate(savedInstanceState);
        // 沉浸式状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN lets content draw under the status bar, and LAYOUT_STABLE keeps
            // the insets fixed when system bars change. Together with the transparent color, this
            // lets the cover image show behind the status bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.ac_hotel_detail_v1);
        // ButterKnife fills every @BindView field here. initViews must come after this line or the
        // view fields would still be null.
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
        fadeInAnimation.setDuration(300);
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);

        // Private preference file. The photo button later writes productid, producttype and guid
        // into it before opening PhotoHomeActivity.
        preferences = getSharedPreferences("trip_properties", MODE_PRIVATE);

        // A parcelable ProductVO takes priority. Only when it is absent are the separate "title"
        // and "productId" extras used, with productId falling back to 0. Example: a launch
        // carrying only productId=42 and category=3 requests detail 42 in category 3 with the
        // title from the "title" extra.
        product = getIntent().getParcelableExtra("ProductVO");
        if (product != null) {
            title = product.getTitle();
            productId = product.getId();
        } else {
            title = getIntent().getStringExtra("title");
            productId = getIntent().getIntExtra("productId", 0);
        }
        mTvTitle.setText(title);
        category = getIntent().getIntExtra("category", 0);

        isFromSelect = getIntent().getBooleanExtra("isFromSelect", false);
        if (isFromSelect) {
            mLlNearScenic.setVisibility(View.GONE);
            mLlNearRestaurant.setVisibility(View.GONE);
        }

        // The empty title is set before setSupportActionBar so the action bar does not show a
        // default title.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);

        // The toolbar is visible only when the app bar is fully collapsed. Both the expanded state
        // and every intermediate scroll position hide it, so the cover image is unobstructed while
        // any part of it shows.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {//滑开
                    mToolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {//收缩
                    mToolbar.setVisibility(View.VISIBLE);
                } else {//中间状态
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });

        mTvName.setText(title);
        // 扩展栏
        expandView = LayoutInflater.from(this).inflate(R.layout.my_expand_card_v2, null);
        facilityLayout = (LinearLayout) expandView.findViewById(R.id.facilityLayout);
        activeFlow = (FlowLayout) expandView.findViewById(R.id.activeFlow);
        roomFlow = (FlowLayout) expandView.findViewById(R.id.roomFlow);
        commonFlow = (FlowLayout) expandView.findViewById(R.id.commonFlow);
        serviceFlow = (FlowLayout) expandView.findViewById(R.id.serviceFlow);
        activeLayout = (LinearLayout) expandView.findViewById(R.id.activeLayout);
        roomLayout = (LinearLayout) expandView.findViewById(R.id.roomLayout);
        commonLayout = (LinearLayout) expandView.findViewById(R.id.commonLayout);
        serviceLayout = (LinearLayout) expandView.findViewById(R.id.serviceLayout);
        policyLayout = (LinearLayout) expandView.findViewById(R.id.policyLayout);
        petText = (TextView) expandView.findViewById(R.id.textPet);
        childText = (TextView) expandView.findViewById(R.id.textChild);
        liveInText = (TextView) expandView.findViewById(R.id.textLiveIn);
        creditCardText = (TextView) expandView.findViewById(R.id.textCredit);
        foodText = (TextView) expandView.findViewById(R.id.textFood);

        // Sent last, after every view reference above is resolved, because the success callback
        // writes into these views.
        requestDetail(productId, category);
    }


    private void requestDetail(int productId, int category) {
        // Reuses the single detailRequest field instead of building a new task. The id and
        // category must be set before execute.
        detailRequest.setProductId(productId);
        detailRequest.setCategory(category);
        detailRequest.execute();
    }


    /**
     * 酒店详情请求结果显示
     *
     * @param hotelDetail 酒店详情
     */
    private void bindDetail(final HotelDetailVO hotelDetail) {
        // Runs only from detailRequest.onSuccess with a non-null result. It stores the fields that
        // later click handlers read, then fills each section in turn and ends by attaching
        // expandView.
        this.hotelDetail = hotelDetail;
        latitude = hotelDetail.getLatitude();
        longitude = hotelDetail.getLongitude();
        moreScenicUrl = hotelDetail.getMoreScenicRecURL();
        moreRestaurantUrl = hotelDetail.getMoreResRecURL();
        shareUrl = hotelDetail.getShareUrl();

        // 封面
        GlideApp.with(this).load(hotelDetail.getBannerUrl()).placeholder(R.drawable.bg_default_rectangle_s).error(R.drawable.bg_default_rectangle_s).centerCrop().into(mIvConver);
        // 评论数
        mTvComment.setText(hotelDetail.getComCounts() + " ");
        // 照片数
        mTvPhotos.setText(hotelDetail.getPictureTotal() + "");

        // The server value seeds the local toggle state. From here on, favoriteRequest flips the
        // value after each successful request.
        isCollected = hotelDetail.getIsCollect();
        updateFavoriteState(isCollected);

        // 评分
        if (!MoneyUtils.isZeroValue(hotelDetail.getScore())) {
            // The score arrives as a string and is parsed for the rating bar, while the same
            // string is shown as text. Example: "4.5" sets 4.5 stars and shows "4.5". In the other
            // branch the rating bar keeps its layout value and only the text reads "0.0".
            mMaterBar.setRating(Float.parseFloat(hotelDetail.getScore()));
            tvScore.setText(hotelDetail.getScore());
        } else {
            tvScore.setText("0.0");
        }

        // 酒店
        final List<TicketListVO> tickets = hotelDetail.getTicketList();
        // The room list section is built only when at least one entry exists. An empty or null
        // list hides the whole mLlHotel block instead.
        if (tickets != null && tickets.size() > 0) {
            ticketAdapter = new TicketRvAdapter(HotelDetailActivity.this, tickets);
            mTicketRv.setAdapter(ticketAdapter);
            // The manager is set after the adapter. Both must be in place before the RecyclerView
            // can lay out rows.
            mTicketRv.setLayoutManager(new LinearLayoutManager(HotelDetailActivity.this) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            });

            // 点击进入酒店详情
            ticketAdapter.setOnItemClickListener(new TicketRvAdapter.TicketItemClickListener() {
                @Override
                public void onItemClick(TicketRvAdapter.MyViewHolder holder, int position) {
                    Intent intent = new Intent(HotelDetailActivity.this, SortWebActivity.class);
                    // Each row opens SortWebActivity with that row's link URL. The tickets list is
                    // captured as final so the click handler can index it by position.
                    intent.putExtra("data_key_url", tickets.get(position).getLinkUrl());
                    startActivity(intent);
                }
            });
        } else {
            mLlHotel.setVisibility(View.GONE);
        }


        // 电话
        if (!MoneyUtils.isZeroValue(hotelDetail.getTelephone())) {
            // The same isZeroValue check decides between the real value and the placeholder text,
            // here for the phone and below for the address.
            mTvTel.setText(hotelDetail.getTelephone());
        } else {
            mTvTel.setText("暂无");
        }

        // 地址
        if (!MoneyUtils.isZeroValue(hotelDetail.getAddress())) {
            mTvAddress.setText(hotelDetail.getAddress());
        } else {
            mTvAddress.setText("暂无");
        }

        // 附近景点
        final List<ProductVO> scenicList = hotelDetail.getScenicList();
        // Three-column grid. The adapter is created even when the list is null or empty, unlike
        // the room list, which is hidden in that case.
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
                ProductVO product = scenicList.get(position);
                // Static entries open SortWebActivity with title, URL and category. Others open
                // ScenicDetailActivity with the ProductVO under "ProductVO" and "category", the
                // same extra keys this activity reads in initViews.
                if (product.isStatic()) {
                    intent.setClass(HotelDetailActivity.this, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getCategory());
                    startActivity(intent);
                } else {
                    intent.setClass(HotelDetailActivity.this, ScenicDetailActivity.class);
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("category", product.getCategory());
                    startActivity(intent);
                }
            }
        });

        // 附近美食
        final List<ProductVO> restaurantList = hotelDetail.getRestaurantList();
        mRestaurantRv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        restaurantAdapter = new RestaurantRvAdapter(this, restaurantList);
        mRestaurantRv.setAdapter(restaurantAdapter);
        restaurantAdapter.setItemClickListener(new RestaurantRvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RestaurantRvAdapter.MyViewHolder viewHolder, int position) {
                Intent intent = new Intent();
                ProductVO product = restaurantList.get(position);
                // Same routing rule as the scenic grid, but non-static entries go to
                // RestaurantDetailActivity.
                if (product.isStatic()) {
                    intent.setClass(HotelDetailActivity.this, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getCategory());
                    startActivity(intent);
                } else {
                    intent.setClass(HotelDetailActivity.this, RestaurantDetailActivity.class);
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("category", product.getCategory());
                    startActivity(intent);
                }
            }
        });

        // 设施
        HotelFacilityListVO hotelFacilityList = hotelDetail.getHotelFacilityList();
        // The facility object is passed in as its String.valueOf text, so a null reference reaches
        // the check as the text "null" instead of as null.
        if (!MoneyUtils.isZeroValue(String.valueOf(hotelFacilityList))) {
            if (!MoneyUtils.isZeroValue(hotelFacilityList.getActive())) {
                // Each comma-separated entry becomes one label. Example: "Pool,Gym" gives two
                // labels, "Pool" and "Gym". Split keeps empty pieces between commas, so "a,,b"
                // gives three labels, one of them blank.
                String[] activeArray = hotelFacilityList.getActive().split(",");
                for (int i = 0; i < activeArray.length; i++) {
                    // The label height comes from DensityUtil.dp2px(this, 30), recomputed on each
                    // pass. setMargins takes raw pixels, so the 5 px spacing does not scale with
                    // screen density.
                    int height = DensityUtil.dp2px(this, 30);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
                    params.setMargins(5, 5, 5, 5);

                    TextView tv = new TextView(this);
                    tv.setText(activeArray[i]);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setLines(1);
                    tv.setBackgroundResource(R.drawable.bg_facility_label);

                    activeFlow.addView(tv, params);
                }
            } else {
                activeLayout.setVisibility(View.GONE);
            }

            // Same label-building steps for room facilities. The four category blocks differ only
            // in their source field, target flow and section to hide.
            if (!MoneyUtils.isZeroValue(hotelFacilityList.getRoom())) {
                String[] roomArray = hotelFacilityList.getRoom().split(",");
                for (int i = 0; i < roomArray.length; i++) {
                    int height = DensityUtil.dp2px(this, 30);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
                    params.setMargins(5, 5, 5, 5);

                    TextView tv = new TextView(this);
                    tv.setText(roomArray[i]);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setLines(1);
                    tv.setBackgroundResource(R.drawable.bg_facility_label);

                    roomFlow.addView(tv, params);
                }
            } else {
                roomLayout.setVisibility(View.GONE);
            }

            // Same label-building steps for common-area facilities.
            if (!MoneyUtils.isZeroValue(hotelFacilityList.getCommon())) {
                String[] commonArray = hotelFacilityList.getCommon().split(",");
                for (int i = 0; i < commonArray.length; i++) {
                    int height = DensityUtil.dp2px(this, 30);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
                    params.setMargins(5, 5, 5, 5);

                    TextView tv = new TextView(this);
                    tv.setText(commonArray[i]);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setLines(1);
                    tv.setBackgroundResource(R.drawable.bg_facility_label);

                    commonFlow.addView(tv, params);
                }
            } else {
                commonLayout.setVisibility(View.GONE);
            }

            // Same label-building steps for service facilities.
            if (!MoneyUtils.isZeroValue(hotelFacilityList.getService())) {
                String[] serviceArray = hotelFacilityList.getService().split(",");
                for (int i = 0; i < serviceArray.length; i++) {
                    int height = DensityUtil.dp2px(this, 30);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, height);
                    params.setMargins(5, 5, 5, 5);

                    TextView tv = new TextView(this);
                    tv.setText(serviceArray[i]);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setLines(1);
                    tv.setBackgroundResource(R.drawable.bg_facility_label);

                    serviceFlow.addView(tv, params);
                }
            } else {
                serviceLayout.setVisibility(View.GONE);
            }

        } else {
            // With no facility data, the whole facility block inside expandView is hidden instead
            // of only single categories.
            facilityLayout.setVisibility(View.GONE);
        }

        // 政策
        HotelPolicyListVO hotelPolicyList = hotelDetail.getHotelPolicyList();
        // Uses the same String.valueOf check as the facility list. When it passes, every policy
        // line is written except the credit card line, which is set only when that field is
        // non-empty and otherwise keeps its layout text.
        if (!MoneyUtils.isZeroValue(String.valueOf(hotelPolicyList))) {
            petText.setText("宠物" + ":" + hotelPolicyList.getPet());
            childText.setText("儿童政策" + ":" + hotelPolicyList.getChild());
            liveInText.setText("入住和离店" + ":" + hotelPolicyList.getLivein());
            if (!MoneyUtils.isZeroValue(hotelPolicyList.getCard())) {
                creditCardText.setText("接受信用卡" + ":" + hotelPolicyList.getCard());
            }
            foodText.setText("膳食安排" + ":" + hotelPolicyList.getFood());
        } else {
            policyLayout.setVisibility(View.GONE);
        }

        // Attaching last means the card enters the hierarchy already filled. A second call of
        // bindDetail would fail here because expandView would already have a parent.
        mFlExpand.addView(expandView);
    }

    /**
     * 更新收藏状态
     *
     * @param isCollected 收藏状态
     */
    private void updateFavoriteState(int isCollected) {
        // Chooses the icon and label from the value passed in, not from the isCollected field.
        // This lets favoriteRequest show the new state before it flips the field. Bounds must be
        // set by hand because setCompoundDrawables, unlike the intrinsic-bounds variant, draws
        // nothing with empty bounds.
        Drawable drawable = null;
        if (isCollected == 1) {
            drawable = getResources().getDrawable(R.drawable.hotel_favorites);
            mTvFav.setText("取消收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.hotel_favorites_no);
            mTvFav.setText("加入收藏");
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvFav.setCompoundDrawables(null, drawable, null, null);
    }


    /*******************请求和回调*****************************************************/

    private HotelDetailTask detailRequest = new HotelDetailTask() {
        // One task instance is reused by requestDetail. Its callbacks drive the progress indicator
        // and decide whether the screen stays open.
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(HotelDetailVO result) {
            // Both a matching status code and a non-null result are needed to bind. Anything else
            // shows the empty-data toast and closes the screen, so bindDetail never receives null.
            if (getStatusCode() == successCode && result != null) {
                toggleProgress(false);
                bindDetail(result);
            } else {
                Toast.makeText(HotelDetailActivity.this, R.string.data_empty_tips, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String tips) {
            // A failed request closes the screen and shows the tips text passed in by the task.
            // The toast still uses this activity as its context.
            toggleProgress(false);
            finish();
            Toast.makeText(HotelDetailActivity.this, tips, Toast.LENGTH_SHORT).show();
        }

    };

    // 分享结果
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Each callback prefixes the toast with the platform's enum name. The start callback
            // shows nothing.
            Toast.makeText(HotelDetailActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HotelDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HotelDetailActivity.this, platform + " 取消分享", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };


    // 收藏 或取消收藏
    private CollectSaveTask favoriteRequest = new CollectSaveTask() {
        // This task is shared by every tap on the favorite button. Its callbacks read and flip
        // isCollected.
        @Override
        public void onStart() {
            // The progress text is chosen from the state before the toggle. Example: isCollected 1
            // shows the cancelling text, because the request asks for state 0.
            if (isCollected == 1) {
                toggleProgressText(true, "取消中...");
            } else {
                toggleProgressText(true, "收藏中...");
            }
        }

        @Override
        public void onSuccess(BaseVO result) {
            toggleProgress(false);
            // When the status code does not match, the progress indicator is hidden but neither
            // the icon nor isCollected changes.
            if (getStatusCode() != successCode) {
                return;
            }

            // 更新收藏状态
            updateFavoriteState(isCollected == 1 ? 0 : 1);
            if (isCollected == 1) {
                isCollected = 0;
            } else {
                isCollected = 1;
            }
        }

        @Override
        public void onRequestError(Throwable error, int statusCode, String tips) {
            // On failure only the progress indicator and a toast change. isCollected stays as it
            // was, so the next tap requests the same change again.
            toggleProgress(false);
            Toast.makeText(HotelDetailActivity.this, tips, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * All listed views share this handler. A single Intent is created up front and each case sets
     * its target class and extras before starting it.
     */
    @OnClick({R.id.mIv_back, R.id.mIv_share, R.id.tv_photos, R.id.tv_fav, R.id.tv_look_map, R.id.tv_navigation, R.id.mTvMore, R.id.tv_more_hotel, R.id.tv_more_restaurant, R.id.fl_complaint, R.id.fl_comment, R.id.commentLl, R.id.rl_back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mIv_back:
                finish();
            case R.id.rl_back:
                finish();
                break;
            case R.id.mIv_share: // 分享
                if (hotelDetail == null) break;
                // The share card uses shareUrl both as the link and as the description, with the
                // banner image as thumbnail. SCALE compression is applied to the thumbnail, and
                // the panel offers the four listed platforms in that order.
                UMWeb shareContent = new UMWeb(shareUrl);
                shareContent.setTitle(hotelDetail.getTitle());
                shareContent.setDescription(shareUrl);
                UMImage image = new UMImage(this, hotelDetail.getBannerUrl());
                image.compressStyle = UMImage.CompressStyle.SCALE;
                shareContent.setThumb(image);
                new ShareAction(this).withMedia(shareContent)
                        .setDisplayList(
                                SHARE_MEDIA.WEIXIN,
                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                SHARE_MEDIA.QQ,
                                SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.tv_photos://照片
                if (hotelDetail == null) break;
                intent.setClass(this, PhotoHomeActivity.class);
                // commit writes synchronously, so productid, producttype and guid are stored
                // before PhotoHomeActivity is started. The title travels as an intent extra
                // instead.
                SharedPreferences.Editor edt = preferences.edit();
                edt.putInt("productid", productId);
                edt.putInt("producttype", category);
                edt.putString("guid", hotelDetail.getGuid());
                edt.commit();
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case R.id.tv_fav: // 收藏
                // Only logged-in users send the request. It asks for the opposite of the current
                // state, for example 0 when isCollected is 1, and uses the product id and category
                // from initViews.
                if (TripApplication.getInstance().isLoggedIn()) {
                    favoriteRequest.setProductId(productId);
                    favoriteRequest.setCategory(category);
                    favoriteRequest.setIsCollect(isCollected == 1 ? 0 : 1);
                    favoriteRequest.execute();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_look_map://查看地图
                // Passes the latitude and longitude strings as saved by bindDetail. This case has
                // no hotelDetail check, so before a response both extras are null.
                intent.setClass(this, AMapActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;
            case R.id.tv_more_hotel://更多的推荐  推荐更多的页面
                // Opens the recommendation list with the scenic recommendation URL from the detail
                // and this screen's category as productType.
                intent.setClass(this, SortShowActivity.class);
                intent.putExtra("title", "推荐");
                intent.putExtra("url", moreScenicUrl);
                intent.putExtra("productType", category);
                startActivity(intent);
                break;
            case R.id.tv_more_restaurant:
                // Same target and extras as the case above, but with the restaurant recommendation
                // URL.
                intent.setClass(this, SortShowActivity.class);
                intent.putExtra("title", "推荐");
                intent.putExtra("url", moreRestaurantUrl);
                intent.putExtra("productType", category);
                startActivity(intent);
                break;
            case R.id.fl_comment: // 评论
                // The login check comes before the null check, so a user who is not logged in is
                // sent to login even before the detail has loaded.
                if (TripApplication.getInstance().isLoggedIn()) {
                    if (hotelDetail == null) break;
                    intent.setClass(this, CommentActivity.class);
                    intent.putExtra("commentType", hotelDetail.getCommentType());
                    intent.putExtra("guid", hotelDetail.getGuid());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.commentLl:// 评论list
                if (hotelDetail == null) break;
                // Opening the comment list needs no login, only a loaded detail to supply the
                // guid.
                intent.setClass(this, CommentedListActivity.class);
                intent.putExtra("guid", hotelDetail.getGuid());
                startActivity(intent);
                break;
            case R.id.fl_complaint:// 报错
                if (TripApplication.getInstance().isLoggedIn()) {
                    if (hotelDetail == null) break;
                    // Like the comment case, this requires login first and then a loaded detail,
                    // whose title is passed to ComplaintActivity.
                    intent.setClass(this, ComplaintActivity.class);
                    intent.putExtra("title", hotelDetail.getTitle());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
