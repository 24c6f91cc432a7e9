/*
 * Shows one hospital's detail page: banner, rating, contact data and a favorite toggle, loaded by
 * HospitalDetailTask from a product id and category. showDetail stores the result in detailVo and
 * related fields. Until then detailVo is null, and the share, photo and comment handlers do
 * nothing. The favorite button sends the opposite of collectState to CollectSaveTask and flips
 * collectState only after a successful status. A failed or empty detail load closes the activity.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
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
import com.squareup.picasso.Picasso;
import com.obrano.trip.base.ui.BaseAppCompatActivity;
import com.obrano.trip.base.vo.HospitalDetailVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.base.BaseVO;
import com.obrano.trip.module.category.ui.PhotoHomeActivity;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.CollectSaveTask;
import unnamed.HospitalDetailTask;
import unnamed.MoneyUtils;

public class HospitalDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_conver)
    ImageView mIvConver;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.mater_bar)
    MaterialRatingBar mMaterBar;
    @BindView(R.id.tvScore)
    TextView tvScore;
    @BindView(R.id.tv_photos)
    TextView mTvPhotos;
    @BindView(R.id.tv_fav)
    TextView mTvFav;
    @BindView(R.id.tv_look_map)
    TextView mTvLookMap;
    @BindView(R.id.tv_tel)
    TextView mTvTel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.tv_navigation)
    TextView mTvNavigation;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    @BindView(R.id.comment_ll)
    LinearLayout commentLl;
    @BindView(R.id.rl_back)
    RelativeLayout mRlBack;


    private SharedPreferences prefs;
    private String title;
    private String subtitle;
    private String summary;
    private String detailUrl;
    private String shareUrl;
    private String longitude;
    private String latitude;
    /**
     * Favorite flag from the server: 1 means collected, and any other value is treated as not
     * collected.
     */
    private int collectState;
    private int category;
    private int productId;

    private ProductVO product;
    private boolean fromSelect;

    private HospitalDetailVO detailVo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the layout is extended under the status bar and the bar is made fully
        // transparent (color 0), so the banner can draw behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(0);
        }
        setContentView(R.layout.activity_hospital_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        prefs = getSharedPreferences("trip_properties", Context.MODE_PRIVATE);
        // A ProductVO extra takes precedence. Without one, "title" and "productId" are read
        // instead, and productId falls back to 0.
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
        fromSelect = getIntent().getBooleanExtra("isFromSelect", false);

        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // The toolbar appears only when the app bar is fully collapsed. The expanded and
                // in-between states both hide it.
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
        loadDetail(productId, category);
    }


    private void loadDetail(int productId, int type) {
        detailListener.setProductId(productId);
        detailListener.setCategory(type);
        detailListener.execute();
    }

    private HospitalDetailTask detailListener = new HospitalDetailTask() {
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(HospitalDetailVO detailVO) {
            // Success needs both the success status code and a non-null body. Otherwise a
            // network-error toast is shown and the activity closes.
            if (getStatusCode() == successCode && detailVO != null) {
                toggleProgress(false);
                showDetail(detailVO);
            } else {
                Toast.makeText(HospitalDetailActivity.this, R.string.str_net_error, Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        public void onRequestError(Throwable t, int statusCode, String msg) {
            toggleProgress(false);
            // On a request error the activity closes and then shows the server's message.
            finish();
            Toast.makeText(HospitalDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };

    private void showDetail(HospitalDetailVO detailVO) {
        // These fields feed the click handlers later: map coordinates, the "more" page URL, the
        // share URL and the guid from detailVo.
        detailVo = detailVO;
        latitude = detailVO.getLatitude();
        longitude = detailVO.getLongitude();
        detailUrl = detailVO.getDetailUrl();
        shareUrl = detailVO.getShareUrl();

        Picasso.with(this)
                .load(detailVO.getBannerUrl())
                .placeholder(R.drawable.not_support)
                .error(R.drawable.not_support)
                .fit().into(mIvConver);

        mTvComment.setText(detailVO.getComCounts() + " ");
        mTvPhotos.setText("" + detailVO.getPictureTotal());
        collectState = detailVO.getIsCollect();
        updateFavIcon(collectState);

        // A non-empty score must parse as a float. For example, "4.5" sets the rating bar to 4.5
        // and shows "4.5". An empty score leaves the bar as it is and shows "0.0".
        if (!TextUtils.isEmpty(detailVO.getScore())) {
            mMaterBar.setRating(Float.parseFloat(detailVO.getScore()));
            tvScore.setText(detailVO.getScore());
        } else {
            tvScore.setText("0.0");
        }

        if (!TextUtils.isEmpty(detailUrl)) {
            mTvMore.setVisibility(View.VISIBLE);
        } else {
            mTvMore.setVisibility(View.GONE);
        }

        // Each empty text field below shows the same placeholder text instead.
        if (!TextUtils.isEmpty(detailVO.getTelephone())) {
            mTvTel.setText(detailVO.getTelephone());
        } else {
            mTvTel.setText("暂无");
        }

        if (!TextUtils.isEmpty(detailVO.getAddress())) {
            mTvAddress.setText(detailVO.getAddress());
        } else {
            mTvAddress.setText("暂无");
        }

        if (!TextUtils.isEmpty(detailVO.getOpenTime())) {
            mTvTime.setText(detailVO.getOpenTime());
        } else {
            mTvTime.setText("暂无");
        }

        if (!TextUtils.isEmpty(detailVO.getTypeName())) {
            mTvType.setText(detailVO.getTypeName());
        } else {
            mTvType.setText("暂无");
        }

    }

    private void updateFavIcon(int collectState) {
        Drawable drawableFav;
        if (collectState == 1) {
            drawableFav = getResources().getDrawable(R.drawable.ic_collect);
            mTvFav.setText("取消收藏");
        } else {
            drawableFav = getResources().getDrawable(R.drawable.ic_uncollect);
            mTvFav.setText("加入收藏");
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first. The icon sits above the text.
        drawableFav.setBounds(0, 0, drawableFav.getMinimumWidth(), drawableFav.getMinimumHeight());
        mTvFav.setCompoundDrawables(null, drawableFav, null, null);
    }


    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(HospitalDetailActivity.this, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HospitalDetailActivity.this, platform + " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HospitalDetailActivity.this, platform + " 取消分享", Toast.LENGTH_SHORT).show();
        }
    };

    private CollectSaveTask collectListener = new CollectSaveTask() {
        @Override
        public void onStart() {
            // The progress text reflects the action about to be taken: removing the favorite when
            // it is already collected, adding it otherwise.
            if (collectState == 1) {
                toggleProgressText(true, "取消中...");
            } else {
                toggleProgressText(true, "收藏中...");
            }
        }

        @Override
        public void onSuccess(BaseVO baseResp) {
            toggleProgress(false);
            // A non-success status hides the progress but keeps the icon and collectState
            // unchanged, with no message.
            if (getStatusCode() != successCode) {
                return;
            }
            // The icon shows the flipped state before the field flips. For example, collectState 1
            // shows the uncollected icon and then becomes 0.
            int state = collectState == 1 ? 0 : 1;
            updateFavIcon(state);
            if (collectState == 1) {
                collectState = 0;
            } else {
                collectState = 1;
            }
        }

        @Override
        public void onRequestError(Throwable t, int statusCode, String msg) {
            toggleProgress(false);
            Toast.makeText(HospitalDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
        }
    };


    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_photos, R.id.tv_fav,
            R.id.tv_look_map, R.id.tv_navigation, R.id.tv_more,
            R.id.ll_comment, R.id.comment_ll, R.id.rl_back})
    public void onViewClicked(View view) {

        // The one Intent is given its target class by whichever case starts an activity; the back,
        // share and favorite cases do not use it.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.rl_back:
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:

                if (detailVo == null) break;
                // The share URL is used as both the link and the description. The thumbnail is the
                // banner image, scaled when compressed.
                UMWeb shareContent = new UMWeb(shareUrl);
                shareContent.setTitle(detailVo.getTitle());
                shareContent.setDescription(shareUrl);
                UMImage shareImage = new UMImage(this, detailVo.getBannerUrl());
                shareImage.compressStyle = UMImage.CompressStyle.SCALE;
                shareContent.setThumb(shareImage);

                new ShareAction(this).withMedia(shareContent)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                        .setCallback(shareListener).open();

                break;

            case R.id.tv_look_map:
                // Latitude and longitude are passed as the strings received from the server.
                intent.setClass(this, AMapActivity.class);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                startActivity(intent);
                break;
            case R.id.tv_more:
                intent.setClass(this, SortWebActivity.class);
                intent.putExtra("data_key_title", title);
                intent.putExtra("data_key_url", detailUrl);
                intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", category);
                startActivity(intent);
                break;
            case R.id.tv_photos:
                if (detailVo == null) break;
                intent.setClass(this, PhotoHomeActivity.class);
                // The photo screen receives product id, category and guid through the
                // "trip_properties" preferences, not intent extras. commit writes them
                // synchronously before the activity starts.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("productid", productId);
                editor.putInt("producttype", category);
                editor.putString("guid", detailVo.getGuid());
                editor.commit();
                intent.putExtra("title", title);
                startActivity(intent);
                break;

            case R.id.tv_fav:
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                } else {
                    collectListener.setProductId(productId);
                    collectListener.setCategory(category);
                    // The requested state is the inverse of the current one: 1 asks to collect, 0
                    // asks to remove.
                    collectListener.setIsCollect(collectState == 1 ? 0 : 1);
                    collectListener.execute();
                }
                break;

            case R.id.comment_ll:
                if (detailVo == null) break;
                intent.setClass(this, CommentedListActivity.class);
                // Only the guid is passed. CommentedListActivity reads productId and productType
                // as 0 when they are absent.
                intent.putExtra("guid", detailVo.getGuid());
                startActivity(intent);
                break;
            case R.id.ll_comment:
                if (!TripApplication.getInstance().isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    Toast.makeText(this, "请先登录...", Toast.LENGTH_SHORT).show();
                } else {
                    // Logged-in users still need the loaded detail, because the comment screen
                    // needs its comment type and guid.
                    if (detailVo == null) break;
                    intent.setClass(this, CommentActivity.class);
                    intent.putExtra("commentType", detailVo.getCommentType());
                    intent.putExtra("guid", detailVo.getGuid());
                    startActivity(intent);
                }
                break;
        }
    }
}
