/*
 * Shows the detail page of one scenic spot. It reads the product id, title and category from the
 * launching intent, loads the full record through a ScenicDetailTask, and fills the collapsing
 * header, info text, ticket list, nearby hotel and restaurant grids and comment labels from the
 * result. The loaded record and the URLs, coordinates and guide codes copied from it are kept in
 * fields, and the single click handler later reads them to launch web, map, guide, photo, comment
 * and complaint screens or to open a share panel. Favourite state lives in collectState (0 not
 * saved, 1 saved); a CollectSaveTask sends the opposite value and flips the field only after the
 * server reports success.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.ScenicDetailVO;
import com.obrano.trip.base.vo.TicketListVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.category.ui.PhotoHomeActivity;
import com.obrano.trip.module.category.ui.SortShowActivity;
import com.obrano.trip.module.journey.ui.adapter.HotelRvAdapter;
import com.obrano.trip.module.journey.ui.adapter.RestaurantRvAdapter;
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
import unnamed.GlideApp;
import unnamed.MoneyUtils;
import unnamed.ScenicDetailTask;

public class ScenicDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.scenic_detail_coordinator_layout)
    CoordinatorLayout mLayoutCoordinator;
    @BindView(R.id.iv_top_bg)
    ImageView mIvConver;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.ll_title_area)
    TextView mTvTitle;

    /**
     * Clicks on this view open the share panel; see the iv_favorite case in onViewClicked.
     */
    @BindView(R.id.iv_favorite)
    ImageView mIvShare;
    @BindView(R.id.ll_consumption_area)
    LinearLayout mLlComment;
    @BindView(R.id.ll_hotel_area)
    LinearLayout mLlNearHotel;
    @BindView(R.id.ll_near_restaurant)
    LinearLayout mLlNearRestaurant;
    /**
     * Shows the spot's picture total, and tapping it opens the photo screen.
     */
    @BindView(R.id.tv_collection)
    TextView mTvPhotos;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.tv_look_map)
    TextView mTvLookMap;

    /**
     * Favourite toggle; its label and top icon are set by updateFavButton from collectState.
     */
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.fl_complaint_area)
    FrameLayout flComplaint;
    @BindView(R.id.fl_comment_area)
    FrameLayout flComment;
    @BindView(R.id.fl_expand)
    FrameLayout mFlExpand;

    @BindView(R.id.ll_comment_area)
    LinearLayout commentLl;
    @BindView(R.id.tv_more_comment)
    TextView mTvMoreComment;
    @BindView(R.id.tv_comment_num)
    TextView mTvComment;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.materbar_score)
    MaterialRatingBar mMaterBar;
    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_scenic_info)
    TextView mTvScenicInfo;
    @BindView(R.id.tv_scenic_detail)
    TextView mTvTitle1;
    @BindView(R.id.tv_title_2)
    TextView mTvTitle2;
    @BindView(R.id.rv_tickets)
    RecyclerView mTicketRv;
    @BindView(R.id.ll_available_hotel)
    LinearLayout mLlHotel;
    @BindView(R.id.rv_hotel)
    RecyclerView mHotelRv;
    @BindView(R.id.rv_restaurant)
    RecyclerView mRestaurantRv;
    @BindView(R.id.tv_more_hotel)
    TextView mTvMoreHotel;
    @BindView(R.id.tv_more_restaurant)
    TextView mTvMoreRestaurant;

    @BindView(R.id.tv_consumption)
    TextView mTvConsumption;
    @BindView(R.id.tv_special_detail)
    TextView mTvSpecial;
    @BindView(R.id.tv_address)
    TextView mTvAddress;

    /**
     * Receives one TextView per comma-separated comment label from the detail record.
     */
    @BindView(R.id.fl_component_area)
    FlowLayout mFlLabel;
    @BindView(R.id.ll_comment_label)
    LinearLayout mLlCommentLabel;

    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mScrollviewNested;

    private TicketRvAdapter ticketAdapter;
    private HotelRvAdapter hotelAdapter;
    private RestaurantRvAdapter restaurantAdapter;
    private SharedPreferences prefs;

    /**
     * Null until showDetail runs; the share, photo, comment and complaint click paths read it.
     */
    private ScenicDetailVO detail;
    private ProductVO product;
    /**
     * Guide code and unix value are only set when the record's guide list has a view; otherwise
     * they stay null and the navigation entry is hidden.
     */
    private String guideCode;
    private String guideUnix;
    private String moreHotelUrl;
    private String moreRestaurantUrl;
    private String shareUrl;
    private String detailUrl;
    private String title;
    private String latitude;
    private String longitude;
    /**
     * 0 means not saved and 1 means saved. It is set from the loaded record and flipped by
     * favCallback after a successful request.
     */
    private int collectState;
    /**
     * When true, the nearby hotel and restaurant sections are hidden.
     */
    private boolean fromSelect;

    /**
     * Taken from the ProductVO extra or from the productId extra (0 when absent); used for both
     * the detail request and the favourite request.
     */
    private int productId;
    private int category;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout extends under a transparent status bar so the banner image
        // can fill the top of the screen; LAYOUT_STABLE keeps the insets constant as the system
        // bars change.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_scenic_detail);
        // Binding must follow setContentView, and initViews uses the bound views, so this order is
        // required.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        prefs = this.getSharedPreferences("trip_properties", Context.MODE_PRIVATE);

        // A parcelled ProductVO takes priority; only without it are the plain title and productId
        // extras read.
        product = (ProductVO) getIntent().getParcelableExtra("ProductVO");
        if (product != null) {
            title = product.getTitle();
            productId = product.getId();
        } else {
            title = getIntent().getStringExtra("title");
            productId = getIntent().getIntExtra("productId", 0);
        }
        mTvTitle.setText(title);
        category = getIntent().getIntExtra("category", 0);
        fromSelect = getIntent().getBooleanExtra("isFromSelect", false);
        if (fromSelect) {
            mLlNearHotel.setVisibility(View.GONE);
            mLlNearRestaurant.setVisibility(View.GONE);
        }

        // An empty title keeps the toolbar from showing text of its own once it becomes the action
        // bar.
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        // The compact toolbar is shown only when the app bar is fully collapsed; while expanded or
        // in between it stays hidden.
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    //展开状态
                    mToolbar.setVisibility(View.GONE);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mToolbar.setVisibility(View.VISIBLE);
                } else {
                    //中间状态
                    mToolbar.setVisibility(View.GONE);
                }
            }
        });
        mTvName.setText(title);
        // Loading starts at once; all remaining content is filled in by showDetail when the task
        // reports success.
        requestDetail(productId, category);
    }

    /**
     * Uses the single shared detailCallback instance, setting its parameters immediately before
     * execute.
     */
    private void requestDetail(int productId, int category) {
        detailCallback.setProductId(productId);
        detailCallback.setCategory(category);
        detailCallback.execute();
    }

    /**
     * Shared detail loader. requestDetail sets the product id and category on it before every
     * execute call.
     */
    private ScenicDetailTask detailCallback = new ScenicDetailTask() {

        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(final ScenicDetailVO vo) {
            // A response only counts when the task's status code equals successCode and a record
            // came back. Anything else shows a failure toast and closes the screen, since there is
            // nothing to display.
            if (getStatusCode() == successCode && vo != null) {
                toggleProgress(false);
                showDetail(vo);
            } else {
                Toast.makeText(ScenicDetailActivity.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String exception) {
            // A request error hides the progress indicator, closes the screen and toasts the
            // task's message.
            toggleProgress(false);
            finish();
            Toast.makeText(ScenicDetailActivity.this, exception, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Copies the values the click handlers need into fields, then fills each section of the page
     * in turn.
     */
    private void showDetail(final ScenicDetailVO vo) {
        detail = vo;
        // The guide list decides whether the navigation entry appears; guideCode and guideUnix are
        // only set in that case.
        if (vo.getGuideList().isHaveView()) {
            guideCode = vo.getGuideList().getCode();
            guideUnix = vo.getGuideList().getUnix();
            mTvNavigation.setVisibility(View.VISIBLE);
        } else {
            mTvNavigation.setVisibility(View.GONE);
        }
        latitude = vo.getLatitude();
        longitude = vo.getLongitude();
        moreHotelUrl = vo.getMoreHotelRecURL();
        moreRestaurantUrl = vo.getMoreResRecURL();
        shareUrl = vo.getShareUrl();
        detailUrl = vo.getDetailUrl();
        // The two full-width spaces indent the first line of the description.
        mTvScenicInfo.setText("　　" + vo.getContent());
        GlideApp.with(this).load(vo.getBannerUrl()).placeholder(R.drawable.img_place_holder_bg).error(R.drawable.img_place_holder_bg).centerCrop().into(mIvConver);
        // The comment count and picture total are turned into strings by concatenation.
        mTvComment.setText(vo.getCommentNumber() + " ");
        mTvPhotos.setText("" + vo.getPictureTotal());

        //0未收藏，1已收藏
        collectState = vo.getCollect();
        updateFavButton(collectState);

        // When the score is not reported as zero it must parse as a float for the rating bar;
        // otherwise only the text is set, to 0.0, and the bar keeps its default.
        if (!MoneyUtils.isZeroValue(vo.getScore())) {
            mMaterBar.setRating(Float.parseFloat(vo.getScore()));
            tvScore.setText(vo.getScore());
        } else
            tvScore.setText("0.0");

        // 门票
        final List<TicketListVO> tickets = vo.getTicketList();
        // With no tickets the adapter is never created and the mLlHotel container is hidden.
        // Otherwise each ticket row opens its link in SortWebActivity after a login check.
        if (null == tickets || tickets.size() <= 0) {
            mLlHotel.setVisibility(View.GONE);
        } else {
            ticketAdapter = new TicketRvAdapter(this, tickets);
            mTicketRv.setAdapter(ticketAdapter);
            // Vertical scrolling is turned off so the list does not scroll on its own inside the
            // NestedScrollView; the page scrolls as a whole.
            mTicketRv.setLayoutManager(new LinearLayoutManager(this) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }

                @Override
                public boolean canScrollHorizontally() {
                    return true;
                }
            });
            ticketAdapter.setOnItemClickListener(new TicketRvAdapter.TicketItemClickListener() {
                @Override
                public void onItemClick(TicketRvAdapter.MyViewHolder holder, int position) {
                    // Logged-out users are sent to LoginActivity with a toast asking them to log
                    // in first.
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        startActivity(new Intent(ScenicDetailActivity.this, LoginActivity.class));
                        Toast.makeText(ScenicDetailActivity.this, "请先登录...", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(ScenicDetailActivity.this, SortWebActivity.class);
                        // tickets is the final list captured from this call, so position indexes
                        // the same list the adapter shows.
                        intent.putExtra("data_key_url", tickets.get(position).getLinkUrl());
                        startActivity(intent);
                    }
                }
            });
        }
        // Opening time, play time and address each fall back to 暂无 (none yet) when
        // MoneyUtils.isZeroValue reports the value as zero.
        if (!MoneyUtils.isZeroValue(vo.getOpenTime()))
            mTvConsumption.setText(vo.getOpenTime());
        else
            mTvConsumption.setText("暂无");
        if (!MoneyUtils.isZeroValue(vo.getPlayTime()))
            mTvSpecial.setText(vo.getPlayTime());
        else
            mTvSpecial.setText("暂无");
        if (!MoneyUtils.isZeroValue(vo.getAddress()))
            mTvAddress.setText(vo.getAddress());
        else
            mTvAddress.setText("暂无");
        String commentLabel = vo.getCommentLabel();
        // Example: a label string of "a,b" yields two single-line TextViews, each 30 dp tall
        // (converted to pixels by DensityUtil) with 5 px margins. relayoutToAlign is called once,
        // after all of them are added.
        if (!MoneyUtils.isZeroValue(commentLabel)) {
            String[] labels = commentLabel.split(",");
            for (int i = 0; i < labels.length; i++) {
                //动态显示
                int height= DensityUtil.dip2px(ScenicDetailActivity.this, 30);
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                lp.setMargins(5, 5, 5, 5);
                TextView textView = new TextView(ScenicDetailActivity.this);
                textView.setText(labels[i]);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLines(1);
                textView.setBackgroundResource(R.drawable.shape_bg_label);
                mFlLabel.addView(textView, lp);
            }
            mFlLabel.relayoutToAlign();
        }
        final List<ProductVO> hotelList = vo.getHotelList();
        // Three columns; like the ticket list, the grid does not scroll vertically by itself.
        mHotelRv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        hotelAdapter = new HotelRvAdapter(this, hotelList);
        mHotelRv.setAdapter(hotelAdapter);
        hotelAdapter.setOnItemClickListener(new HotelRvAdapter.HotelItemClickListener() {
            @Override
            public void onItemClick(HotelRvAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent();
                ProductVO product = hotelList.get(position);
                // Static products open their link URL in SortWebActivity. Others open
                // HotelDetailActivity with the ProductVO and category under the same extra keys
                // initViews reads here.
                if (product.isStatic()) {
                    intent.setClass(ScenicDetailActivity.this, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getCategory());
                    startActivity(intent);
                } else {
                    intent.setClass(ScenicDetailActivity.this, HotelDetailActivity.class);
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("category", product.getCategory());
                    startActivity(intent);
                }
            }
        });
        // Built the same way as the hotel grid, except that non-static items go to
        // RestaurantDetailActivity.
        final List<ProductVO> restaurantList = vo.getRestaurantList();
        mRestaurantRv.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return true;
            }
        });
        restaurantAdapter = new RestaurantRvAdapter(this, restaurantList);
        mRestaurantRv.setAdapter(restaurantAdapter);
        restaurantAdapter.setItemClickListener(new RestaurantRvAdapter.ItemClickListener() {
            @Override
            public void onItemClick(RestaurantRvAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent();
                ProductVO product = restaurantList.get(position);
                if (product.isStatic()) {
                    intent.setClass(ScenicDetailActivity.this, SortWebActivity.class);
                    intent.putExtra("data_key_title", product.getTitle());
                    intent.putExtra("data_key_url", product.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", product.getCategory());
                    startActivity(intent);
                } else {
                    intent.setClass(ScenicDetailActivity.this, RestaurantDetailActivity.class);
                    intent.putExtra("ProductVO", product);
                    intent.putExtra("category", product.getCategory());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Reports the share outcome as a toast that includes the platform name; the start callback
     * does nothing.
     */
    private UMShareListener shareListener = new UMShareListener(){
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ScenicDetailActivity.this,platform+" 分享成功", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ScenicDetailActivity.this,platform+" 分享失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ScenicDetailActivity.this,platform+" 取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One handler serves every clickable view. A single Intent is created up front, and each case
     * sets its target class and extras. Cases that read detail rely on showDetail having run.
     */
    @OnClick({R.id.rl_back, R.id.iv_favorite, R.id.tv_collection, R.id.tv_fav,
            R.id.tv_look_map, R.id.tv_navigation, R.id.tv_more, R.id.tv_more_hotel, R.id.tv_more_restaurant,
            R.id.fl_complaint_area, R.id.fl_comment_area, R.id.ll_comment_area, R.id.tv_more_comment, R.id.iv_back})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_favorite:
                // The share card uses the share URL as both its link and its description, the
                // detail title as its title, and the banner image scaled down as its thumbnail.
                // The panel offers WeChat, WeChat Moments, QQ and QZone.
                UMWeb shareContent = new UMWeb(shareUrl);
                shareContent.setTitle(detail.getTitle());
                shareContent.setDescription(shareUrl);
                UMImage umImage = new UMImage(ScenicDetailActivity.this, detail.getBannerUrl());
                umImage.compressStyle = UMImage.CompressStyle.SCALE;
                shareContent.setThumb(umImage);
                new ShareAction(this).withMedia(shareContent)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener)
                        .open();
                break;
            case R.id.tv_collection:
                intent.setClass(this, PhotoHomeActivity.class);
                // The guid is stored with commit, which writes synchronously, so it is saved
                // before the photo screen starts; only the title goes into the intent.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("guid", detail.getGuid());
                editor.commit();
                intent.putExtra("title", title);
                startActivity(intent);
                break;
            case R.id.tv_look_map:
                intent.setClass(this, AMapActivity.class);
                // The coordinates are passed on as the strings received in the detail record.
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;
            case R.id.tv_navigation:
                intent.setClass(this, ScenicGuideActivity.class);
                intent.putExtra("code", guideCode);
                intent.putExtra("unix", guideUnix);
                startActivity(intent);
                break;
            case R.id.tv_more:
                intent.setClass(this, SortWebActivity.class);
                intent.putExtra("data_key_title", title);
                intent.putExtra("data_key_url", detailUrl);
                intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", category);
                startActivity(intent);
                break;
            // Example: with collectState 0, the task is sent isCollect 1 and shows the saving
            // message. A successful reply then switches the button to saved and sets collectState
            // to 1.
            case R.id.tv_fav:
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                } else {
                    favCallback.setProductId(productId);
                    favCallback.setCategory(category);
                    // Requests the opposite of the current state.
                    favCallback.setIsCollect(collectState == 1 ? 0 : 1);
                    favCallback.execute();
                }
                break;
            // Both "more" links open SortShowActivity with the title 推荐 (recommended), the
            // matching URL from the record and this screen's category.
            case R.id.tv_more_hotel:
                intent.setClass(this, SortShowActivity.class);
                intent.putExtra("title", "推荐");
                intent.putExtra("url", moreHotelUrl);
                intent.putExtra("productType", category);
                startActivity(intent);
                break;
            case R.id.tv_more_restaurant:
                intent.setClass(this, SortShowActivity.class);
                intent.putExtra("title", "推荐");
                intent.putExtra("url", moreRestaurantUrl);
                intent.putExtra("productType", category);
                startActivity(intent);
                break;

            // The complaint and new-comment screens need login; the comment list below does not.
            case R.id.fl_complaint_area:
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(this, ComplaintActivity.class);
                    intent.putExtra("title", detail.getTitle());
                    startActivity(intent);
                }
                break;
            case R.id.fl_comment_area:
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                } else {
                    intent.setClass(this, CommentActivity.class);
                    intent.putExtra("commentType", detail.getCommentType());
                    intent.putExtra("guid", detail.getGuid());
                    startActivity(intent);
                }
                break;
            // Both the comment area and the more-comments link open CommentedListActivity for this
            // spot's guid.
            case R.id.ll_comment_area:
                intent.setClass(this, CommentedListActivity.class);
                intent.putExtra("guid", detail.getGuid());
                startActivity(intent);
                break;
            case R.id.tv_more_comment:
                intent.setClass(this, CommentedListActivity.class);
                intent.putExtra("guid", detail.getGuid());
                startActivity(intent);
                break;

        }
    }

    /**
     * Shares collectState with the rest of the activity. onStart picks the progress text from the
     * current state, and onSuccess flips the state only after a success status, so a failed
     * request leaves both the field and the button unchanged.
     */
    private CollectSaveTask favCallback = new CollectSaveTask() {

        @Override
        public void onStart() {
            if (collectState == 1) {
                toggleProgressText(true, "取消中...");
            } else {
                toggleProgressText(true, "收藏中...");
            }
        }

        @Override
        public void onSuccess(BaseVO vo) {
            toggleProgress(false);
            if (getStatusCode() != successCode) {
                Toast.makeText(ScenicDetailActivity.this, R.string.get_data_fail, Toast.LENGTH_SHORT).show();
                return;
            }
            //0未收藏，1已收藏
            updateFavButton(collectState == 1 ? 0 : 1);
            if (collectState == 1) {
                collectState = 0;
            } else {
                collectState = 1;
            }
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String exception) {
            toggleProgress(false);
            Toast.makeText(ScenicDetailActivity.this, exception, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * State 1 shows the filled icon with 取消收藏 (remove from favourites); any other value shows the
     * outline icon with 加入收藏 (add to favourites).
     */
    private void updateFavButton(int state) {
        Drawable drawable;
        if (state == 1) {
            drawable = getResources().getDrawable(R.drawable.icon_favorite_prs);
            mTvFav.setText("取消收藏");
        } else {
            drawable = getResources().getDrawable(R.drawable.icon_favorite_nor);
            mTvFav.setText("加入收藏");
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; the icon is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvFav.setCompoundDrawables(null, drawable, null, null);
    }

}
