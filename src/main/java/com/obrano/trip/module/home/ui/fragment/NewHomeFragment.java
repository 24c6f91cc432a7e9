/*
 * Drives the trip app's home screen: it builds the header, search, nearby, message and QR-scan
 * controls, embeds a product-type child fragment and an information child fragment, and fills two
 * image banners and a non-scrolling recommendation list. Data comes from two tasks started in
 * postInitialization with the application's stored latitude and longitude; their success callbacks
 * push results into the banners, the adapter and the child fragments, so those must already exist.
 * A scanned QR code is routed by its prefix to a web page or, for one fixed URL prefix, to a
 * login-gated save request whose URL is kept in pendingScanUrl until a LoginEvent resumes it.
 * EventBus events, registered between attach and detach, light the message dots and refresh the
 * warning list.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.helper.image.GlideImageLoader;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ArticleVO;
import com.obrano.trip.base.vo.HomeIndexVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SaveThirdUserVO;
import com.obrano.trip.base.vo.WarningVO;
import com.obrano.trip.module.article.ui.fragment.InformationFragment;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.journey.ui.activity.AppBarStateChangeListener;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;
import com.obrano.trip.module.product.ui.ProductTypeNewFragment;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.obrano.trip.module.user.event.LoginEvent;
import com.obrano.trip.module.user.ui.activity.LoginActivity;
import com.obrano.trip.module.web.ui.QrWebFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

import unnamed.AnswerDetailFragment;
import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.HomeIndexTask;
import unnamed.ImageLoader3;
import unnamed.MapLocationHelper;
import unnamed.MoneyUtils;
import unnamed.SaveThirdUserTask;
import unnamed.SimpleFragment;
import unnamed.VoiceResultEvent;
import unnamed.WarningTask;

public class NewHomeFragment extends SimpleFragment {

    /**
     * Matched in onActivityResult so only results from the CaptureActivity launched by
     * startScanner are handled as scans.
     */
    private static final int REQUEST_CODE_SCAN = 1001; //开启相机扫描二维码并获取结果的request code
    private String TAG = "NewHomeFragment";
    List<HomeIndexVO.Recommend> recommends = new ArrayList<>();
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.one_level_banner)
    Banner oneLevelBanner;//一级轮播
    @BindView(R.id.two_level_banner)
    Banner twoLevelBanner;//二级轮播
    @BindView(R.id.appBar)
    AppBarLayout mAppBar;
    @BindView(R.id.msgIv)
    ImageView msgIv;
    @BindView(R.id.msgIv2)
    ImageView msgIv2;
    @BindView(R.id.msgTip1)
    ImageView msgTip1;
    @BindView(R.id.msgTip2)
    ImageView msgTip2;
    @BindView(R.id.qrIv)
    ImageView qrIv;
    @BindView(R.id.qrIv2)
    ImageView qrIv2;
    @BindView(R.id.nearbyLl)
    LinearLayout nearbyLl;
    @BindView(R.id.searchRl)
    RelativeLayout searchRl;
    @BindView(R.id.searchRl2)
    RelativeLayout searchRl1;
    @BindView(R.id.hot_sell_rv)
    RecyclerView hotSellRv;
    @BindView(R.id.bannerLl)
    LinearLayout bannerLl;
    @BindView(R.id.bottomPromptLl)
    LinearLayout bottomPromptLl;
    @BindView(R.id.tv_more)
    TextView tvMore;
    /**
     * Created in dispatchForeground with an empty list and refilled from the home index response;
     * click handlers read items back from it by adapter position.
     */
    private CommonAdapter recommendAdapter;
    /**
     * Image URLs for the top banner, kept in step with sliders so a banner position maps to the
     * same slider entry.
     */
    private List<String> sliderUrls;
    /**
     * Rebuilt on each bind with only the sliders that have a cover URL, matching sliderUrls index
     * for index.
     */
    private List<HomeIndexVO.Slider> sliders;
    /**
     * Image URLs for the second banner; one entry per ad, in the order of ads.
     */
    private List<String> adUrls;
    /**
     * The ad list from the last response, held by reference; the ad banner click handler indexes
     * into it.
     */
    private List<HomeIndexVO.Ad> ads;
    private InformationFragment informationFragment;
    private ProductTypeNewFragment productTypeFragment;
    /**
     * Holds a scanned URL with the fixed prefix so the save request can run after login, when the
     * LoginEvent arrives.
     */
    private String pendingScanUrl;

    /**
     * Loads warnings for the current location and shows them as scrolling article titles in the
     * information fragment.
     */
    private WarningTask warningSubscriber = new WarningTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(WarningVO warningVO) {
            super.onSuccess(warningVO);
            // Each warning's content becomes an article title and its linkUrl the article link,
            // keeping the server order.
            List<WarningVO.WarningList> list = warningVO.list;
            List<ArticleVO> listVOS = new ArrayList<>();
            for (WarningVO.WarningList l : list) {
                ArticleVO articleVO = new ArticleVO();
                articleVO.setTitle(l.content);
                articleVO.setLinkUrl(l.linkUrl);
                listVOS.add(articleVO);
            }
            // Needs informationFragment to be set, which dispatchForeground does before
            // postInitialization starts this task.
            informationFragment.showArticles(listVOS);

        }

        @Override
        public void onRequestError(Throwable error, int code, String errorMsg) {
            super.onRequestError(error, code, errorMsg);
        }
    };


    /**
     * Loads the home index for the current location; its success callback fills every data-driven
     * part of the page.
     */
    private HomeIndexTask homeIndexSubscriber = new HomeIndexTask() {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(HomeIndexVO homeIndex) {
            // Both a success status code and a non-null body are required; anything else shows the
            // server message as a toast instead of binding.
            if (getStatusCode() == successCode && homeIndex != null) {
                // The top banner keeps only sliders with a non-empty cover URL, while the second
                // banner takes every ad.
                bindSliders(homeIndex.slider, oneLevelBanner);//一级轮播
                productTypeFragment.setFxyItems(homeIndex.tour);
                productTypeFragment.setFxcItems(homeIndex.food);
                productTypeFragment.setFxgItems(homeIndex.mall);
                bindAds(homeIndex.ad, twoLevelBanner);  //二级轮播
                // Replaces the recommendation list shown in hotSellRv; rows are drawn by
                // bindRecommendItem.
                recommendAdapter.setItems(homeIndex.hotRecommended);
            } else {
                Toast.makeText(context, getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int code, String errorMsg) {
            // Any transport failure shows one generic error toast and leaves the page as it was.
            Toast.makeText(context, R.string.get_data_error, Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_home, container, false);
    }

    /**
     * All view wiring runs here, after the layout is inflated and the bound views are available.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchForeground();
    }

    /**
     * 前台逻辑
     */
    private void dispatchForeground() {
        //根据AppBar折叠状态切换Toolbar显示
        mAppBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // The toolbar is shown only when the app bar is fully collapsed; both the expanded and
            // in-between states hide it.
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

        //点击搜索栏 跳转页面
        searchRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The search bar exists twice, once in the header and once in the toolbar, and
                // both open the same search page.
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, bundle, true), 500L);
            }
        });
        searchRl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, bundle, true), 500L);
            }
        });

        //点击跳转附近页面
        nearbyLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No arguments are passed to the nearby page.
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(NewNearByFragment.class, null, true), 500L);
            }
        });

        msgIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the notifications also clears both unread dots, since the header and
                // toolbar each have one.
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SystemNotificationFragment.class, null, true), 500L);
                msgTip1.setVisibility(View.GONE);
                msgTip2.setVisibility(View.GONE);
            }
        });

        qrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scanning starts only after the camera permission request in dispatchBackground
                // resolves.
                dispatchBackground();
            }
        });

        // Toolbar copy of the message button; same behaviour as msgIv.
        msgIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SystemNotificationFragment.class, null, true), 500L);
                msgTip1.setVisibility(View.GONE);
                msgTip2.setVisibility(View.GONE);
            }
        });

        // Toolbar copy of the scan button.
        qrIv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchBackground();
            }
        });
        //检查网络情况
        checkNetwork();

        //创建商品页
        productTypeFragment = new ProductTypeNewFragment();
        // The child fragments are created before postInitialization, because the task callbacks
        // write into them.
        addFragment(R.id.content_frame, productTypeFragment);
        informationFragment = new InformationFragment();
        addFragment(R.id.info_frame, informationFragment);

        // Disabling scrolling in both directions keeps the recommendation list from scrolling on
        // its own inside the page.
        hotSellRv.setHasFixedSize(true);
        hotSellRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return false;

            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

        });
        // The bottom prompt stays hidden.
        bottomPromptLl.setVisibility(View.GONE);
        List<HomeIndexVO.Recommend> list = new ArrayList<>();
        // Starts empty; homeIndexSubscriber fills it when the response arrives.
        recommendAdapter = new CommonAdapter<HomeIndexVO.Recommend>(context, R.layout.recommend_item_view, list) {
            @Override
            public void convert(final CommonViewHolder holder, HomeIndexVO.Recommend o) {
                // Null entries are skipped, leaving that row's views unbound.
                if (o != null) {
                    bindRecommendItem(holder, o);
                }
            }
        };
        hotSellRv.setAdapter(recommendAdapter);


        // Runs last so the adapter and both child fragments exist when the task results come back.
        postInitialization();

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击更多推荐跳转列表页面
                Bundle bundle = new Bundle();
                // These two keys tell the list page which endpoint to load and what title to show.
                bundle.putString("product_res_key_data", "api/product/recommend/list");
                bundle.putString("product_title_key_data", "更多推荐");
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SortListFragment.class, bundle, true), 500L);
            }
        });
    }


    /**
     * Fills one recommendation row and wires its click to open either a web page or a product
     * detail screen.
     */
    private void bindRecommendItem(final CommonViewHolder holder, HomeIndexVO.Recommend o) {
        holder.setText(R.id.item_title_tv, o.title);
        holder.setText(R.id.item_desc_tv, o.summary);
        // A zero price hides the price view instead of showing a zero amount.
        if (MoneyUtils.isZeroValue(o.price)) {
            holder.findView(R.id.item_price_tv).setVisibility(View.GONE);
        } else {
            // The text is a space, the currency sign, the price and a trailing character, so the
            // price digits start at index 2 and end at price length plus 2; for price "99" the
            // text has length 5, the first colour span covers 0 to 4, the bold enlarged span 2 to
            // 4, and the second colour and shrink spans 4 to 5.
            String price = " ￥" + o.price + "起";
            SpannableStringBuilder spBuilder = new SpannableStringBuilder(price);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#E84A4D"));
            ForegroundColorSpan darkSpan = new ForegroundColorSpan(Color.parseColor("#3F3F3F"));
            spBuilder.setSpan(redSpan, 0, o.price.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 价格部分红色
            spBuilder.setSpan(darkSpan, o.price.length() + 2, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // "起"深色
            spBuilder.setSpan(new RelativeSizeSpan(1.42f), 2, o.price.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 1.42f放大字体
            spBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, o.price.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置粗体
            spBuilder.setSpan(new RelativeSizeSpan(0.85f), o.price.length() + 2, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 0.85f缩小字体
            holder.setText(R.id.item_price_tv, spBuilder);
        }

        // A zero distance hides the distance view; otherwise the value is shown with a km suffix.
        if (MoneyUtils.isZeroValue(o.distance)) {
            holder.findView(R.id.item_distance_tv).setVisibility(View.GONE);
        } else {
            holder.setText(R.id.item_distance_tv, o.distance + "km");
        }
        String coverUrl = o.coverUrl;
        ImageLoader3.getInstance().displayImage(context, coverUrl, (ImageView) holder.findView(R.id.item_img_iv));
        // The clicked item is read from the adapter at click time using the holder's current
        // position, not from the o bound when the row was drawn.
        holder.setOnClickListener(R.id.ll_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                HomeIndexVO.Recommend bean = (HomeIndexVO.Recommend) recommendAdapter.getItems().get(holder.getPosition());
                // Static items open a web page with the item's title, url and id; others pick a
                // detail screen from the item's url.
                if (bean.isStatic) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", bean.title);
                    intent.putExtra("data_key_url", bean.url);
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", bean.id);
                    startActivity(intent);
                } else {
                    String url = bean.url;
                    // Only three url values are recognised; any other value opens the scenic
                    // detail screen.
                    switch (url) {
                        case "/api/product/scenic/detail":
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                        case "/api/product/restaurant/detail":
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;
                        case "/api/product/hotel/detail":
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                        default:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;
                    }
                    // The detail screen receives a ProductVO carrying only id and title, plus the
                    // item's category as a separate extra.
                    ProductVO productVO = new ProductVO();
                    productVO.setId(bean.id);
                    productVO.setTitle(bean.title);
                    intent.putExtra("ProductVO", productVO);
                    intent.putExtra("category",bean.category);
                    startActivity(intent);
                }
            }
        });

    }

    private void dispatchBackground() {
        // The callback value is cast to Boolean; true opens the scanner and false shows a toast
        // asking for the camera permission.
        RxPermissions.getInstance(context).request("android.permission.CAMERA").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                Boolean granted = (Boolean) o;

                if (granted) {
                    startScanner();
                } else {
                    Toast.makeText(context, "请打开相机权限！", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void startScanner() {
        Intent intent = new Intent(context, CaptureActivity.class);
        // The result comes back in onActivityResult under REQUEST_CODE_SCAN.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Only warns when there is no active network; loading still goes ahead either way.
     */
    private void checkNetwork() {
        // 检测网络连接情况
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            Toast.makeText(context, "网络当前不可用，请检查设置！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Puts a child fragment into the given container through the child fragment manager, replacing
     * whatever was there.
     */
    private void addFragment(int resId, Fragment fragment) {
        FragmentManager supportFragmentManager = getChildFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(resId, fragment);
        beginTransaction.show(fragment);
        // The transaction is committed asynchronously, so the fragment is attached later rather
        // than during this call.
        beginTransaction.commit();
    }

    /**
     * Both tasks read the coordinates from the application at the moment of the call, so results
     * match the location stored then.
     */
    public void postInitialization() {
        //获取地址 区分区域
        homeIndexSubscriber.setLatitude(TripApplication.getInstance().getLatitude());
        homeIndexSubscriber.setLongitude(TripApplication.getInstance().getLongitude());
        homeIndexSubscriber.execute();
        warningSubscriber.setLatitude(TripApplication.getInstance().getLatitude());
        warningSubscriber.setLongitude(TripApplication.getInstance().getLongitude());
        warningSubscriber.execute();

    }

    /**
     * Looks up a drawable by its resource name in this app's package; Resources.getIdentifier
     * gives 0 when no such drawable exists.
     */
    public int getDrawableId(String imageName) {
        int resId = 0;
        Context ctx = getContext();
        resId = getResources().getIdentifier(imageName, "drawable", ctx.getPackageName());
        return resId;
    }

    /**
     * Opens the clicked ad's link in a detail page; entries with an empty link do nothing.
     */
    private OnBannerClickListener adBannerClickListener = new OnBannerClickListener() {
        @Override
        public void OnBannerClick(int position) {
            // Banner positions are taken as starting at 1, so position 1 reads the first element
            // of ads.
            String linkUrl = ads.get(position - 1).linkUrl;
            if (!MoneyUtils.isZeroValue(linkUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(AnswerDetailFragment.class, bundle, true), 500L);
            }
        }
    };
    /**
     * Same behaviour as adBannerClickListener, but reads from the filtered sliders list.
     */
    private OnBannerClickListener sliderBannerClickListener = new OnBannerClickListener() {
        @Override
        public void OnBannerClick(int position) {
            // Uses sliders rather than the raw response so the index matches the images actually
            // shown in the banner.
            String linkUrl = sliders.get(position - 1).linkUrl;
            if (!MoneyUtils.isZeroValue(linkUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("data_key_url", linkUrl);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(AnswerDetailFragment.class, bundle, true), 500L);
            }
        }
    };


    /**
     * Builds parallel lists of slider entries and cover URLs, skipping null entries and those with
     * an empty cover, then sets up the banner; a null list gives an empty banner.
     */
    private void bindSliders(List<HomeIndexVO.Slider> info, Banner banner) {
        sliders = new ArrayList<HomeIndexVO.Slider>();
        // The URL list is reused and cleared on later binds, while sliders is replaced with a new
        // list each time.
        if (sliderUrls == null) {
            sliderUrls = new ArrayList<String>();
        } else {
            sliderUrls.clear();
        }
        if (info != null) {
            for (HomeIndexVO.Slider slider : info) {
                if (slider != null && !TextUtils.isEmpty(slider.coverUrl)) {
                    sliderUrls.add(slider.coverUrl);
                    sliders.add(slider);
                }
            }
        }
        //初始化轮播
        initSliderBanner(banner, sliderUrls);
    }

    /**
     * Keeps the ad list as given and collects one cover URL per ad, so banner positions line up
     * with ads; a null list gives an empty banner.
     */
    private void bindAds(List<HomeIndexVO.Ad> ad, Banner banner) {
        ads = ad;
        if (adUrls == null) {
            adUrls = new ArrayList<String>();
        } else {
            adUrls.clear();
        }
        if (ad != null) {
            for (HomeIndexVO.Ad ad1 : ad) {
                adUrls.add(ad1.coverUrl);
            }
        }
        //初始化轮播
        initAdBanner(banner, adUrls);
    }

    /**
     * Sets up the top banner with auto play every 5000 ms and the slider click handler.
     */
    private void initSliderBanner(Banner banner, List<String> imgUrls) {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerClickListener(sliderBannerClickListener);
        // Called after all settings so the banner starts with the images, loader and click handler
        // set above.
        banner.start();
    }

    /**
     * Same settings as initSliderBanner, differing only in the click handler, which reads from
     * ads.
     */
    private void initAdBanner(Banner banner, List<String> imgUrls) {
        //设置banner样式
        banner.setBannerStyle(0);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(imgUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置点击事件
        banner.setOnBannerClickListener(adBannerClickListener);
        // Started last, after the click handler is in place.
        banner.start();
    }

    @Override
    public void onDestroy() {
        // Releases the location helper before the fragment itself is torn down.
        MapLocationHelper.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Starts or stops the warning marquee when the page becomes visible or hidden; does nothing
     * before the information fragment exists.
     */
    public void setUserVisible(boolean isFragmentVisible) {
        if (informationFragment != null) {
            informationFragment.setMarqueeRunning(isFragmentVisible);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //处理扫描结果
        if (requestCode == REQUEST_CODE_SCAN && data != null) {
            // A scan result without extras is ignored.
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result type of 1 carries the decoded text; 2 means decoding failed; other values
            // are ignored.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Log.e("解析结果", result);
                // The title, top bar style and refresh flag are used only by the two branches that
                // open QrWebFragment directly.
                Bundle bd = new Bundle();
                bd.putString("data_key_title", "扫码结果");
                bd.putInt("data_key_top_bar_style", 1);
                bd.putBoolean("needRefresh", false);
                // Text with this prefix has the prefix removed and the rest opened as the page URL
                // with method 1.
                if (result.startsWith("sytbd&")) {
                    bd.putInt("data_key_method", 1);
                    // For a result made of the prefix followed by a path, only that path is passed
                    // on.
                    bd.putString("data_key_url", result.substring("sytbd&".length()));
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QrWebFragment.class, bd, true), 500L);
                } else if (result.startsWith("http://app.tourism.example/ic/sn/")) {
                    // Stored before the login check so the LoginEvent handler can finish the
                    // request once the user has signed in.
                    pendingScanUrl = result;
                    if (!TripApplication.getInstance().isLoggedIn()) {
                        Intent intent3 = new Intent(context, LoginActivity.class);
                        // The flag marks this login as started from a scan, so the LoginEvent it
                        // produces can be matched back here.
                        intent3.putExtra("fromQr", true);
                        startActivity(intent3);
                        Toast.makeText(context, "请先登录...", Toast.LENGTH_SHORT).show();
                    } else {
                        // Everything after the fixed prefix is used as the code sent with the save
                        // request.
                        String childCode = result.substring("http://app.tourism.example/ic/sn/".length(), result.length());
                        thirdUserSubscriber.setState(childCode);
                        thirdUserSubscriber.execute();
                    }
                } else {
                    // Any other decoded text is opened as a URL as it stands.
                    bd.putString("data_key_url", result);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QrWebFragment.class, bd, true), 500L);
                }
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Sends a scanned code for the logged-in user and opens the link returned by the server in
     * QrWebFragment.
     */
    private SaveThirdUserTask thirdUserSubscriber = new SaveThirdUserTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(SaveThirdUserVO result) {
            super.onSuccess(result);
            Bundle bd = new Bundle();
            // The returned linkUrl is opened with no title or style options, unlike the direct
            // scan branches.
            bd.putString("data_key_url", result.linkUrl);
            fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(QrWebFragment.class, bd , true), 500L);
        }

        @Override
        public void onErrorMessage(String errorMsg) {
            super.onErrorMessage(errorMsg);
        }

        @Override
        public void onRequestError(Throwable error, int code, String errorMsg) {
            super.onRequestError(error, code, errorMsg);
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed on detach, so events arrive only while the fragment is
        // attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Events are delivered on the main thread because the handler changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VoiceResultEvent event) {
        int type = event.getType();
        // Type 4 lights both unread dots; type 3 refreshes the warning list; other types are
        // ignored.
        if (type == 4) { // 新消息提示
            msgTip1.setVisibility(View.VISIBLE);
            msgTip2.setVisibility(View.VISIBLE);
        } else if (type == 3) { // 预警信息
            // Converted the same way as in warningSubscriber, each warning becoming an article
            // with title and link.
            List<WarningVO.WarningList> list = event.getWarning().list;
            List<ArticleVO> listVOS = new ArrayList<>();
            for (WarningVO.WarningList l : list) {
                ArticleVO articleVO = new ArticleVO();
                articleVO.setTitle(l.content);
                articleVO.setLinkUrl(l.linkUrl);
                listVOS.add(articleVO);
            }
            informationFragment.showArticles(listVOS);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        // Only a successful login that was started from a scan resumes the pending request.
        if (event.getAction() == LoginEvent.Action.LOGIN_SUCCESS) {
            if (event.isFromQr()) {
                // Relies on pendingScanUrl having been set by the scan branch that launched the
                // login; the code is the text after the fixed prefix.
                String childCode = pendingScanUrl.substring("http://app.tourism.example/ic/sn/".length(), pendingScanUrl.length());
                thirdUserSubscriber.setState(childCode);
                thirdUserSubscriber.execute();
            }
        }
    }
}
