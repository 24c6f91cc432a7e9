/*
 * Builds the home screen of a trip app: a banner, a weather strip, six child fragments for home
 * sections, and a "hot sell" product list that pages as the user pulls. Setup starts in
 * onViewCreated through dispatchBackground, which wires views and configures the pull-to-refresh
 * view. Each refresh runs dispatchForeground, which starts three reusable request tasks (weather,
 * home info, product page); their callbacks fill the banner, the child fragments and the product
 * list. Paging state lives in pageNo, isRefresh and products, which loadProducts, the refresh
 * listener and productListCallback all read and change. A QR scan result comes back through
 * onActivityResult and opens a web fragment.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.helper.image.GlideImageLoader;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.HomeInfoVO;
import com.obrano.trip.base.vo.ProductInfoVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.SliderVO;
import com.obrano.trip.base.vo.WeatherVO;
import com.obrano.trip.module.article.ui.fragment.InformationFragment;
import com.obrano.trip.module.article.ui.fragment.SelectTopicFragment;
import com.obrano.trip.module.home.ui.adapter.SelfdomAdapter;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;
import com.obrano.trip.module.product.ui.ProductTypeFragment;
import com.obrano.trip.module.voice.ui.fragment.VoiceFragment;
import com.obrano.trip.module.web.ui.QrWebFragment;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

import unnamed.AnswerDetailFragment;
import unnamed.BaseFragment;
import unnamed.HomeInfoTask;
import unnamed.GlideApp;
import unnamed.MapLocationHelper;
import unnamed.NetworkUtils;
import unnamed.PersonalRecommendTask;
import unnamed.StringArrayMapper;
import unnamed.TravelWebFragment;
import unnamed.WeatherTask;
import android.support.v4.app.FragmentTransaction;

public class HomeFragment extends BaseFragment {

    private SelfdomAdapter productAdapter;
    private List<SliderVO> sliderList;
    private List<String> bannerImageUrls;
    private ProductTypeFragment productTypeFragment;
    private WeatherVO weather;
    private InformationFragment informationFragment;
    private NearbyFragment nearbyFragment;
    private SelectTopicFragment selectTopicFragment;
    private HotQuestionFragment hotQuestionFragment;
    private WeatherWarningFragment weatherWarningFragment;
    /**
     * Page number of the last product request; onRefresh resets it to 1 and onLoadMore increments
     * it.
     */
    private int pageNo = 1;
    /**
     * Whether the latest loadProducts call was a refresh; productListCallback reads it to decide
     * whether to drop the old list before appending.
     */
    private boolean isRefresh = false;
    /**
     * Every product page loaded so far, in order; the adapter is given this list, and item clicks
     * resolve their index against it.
     */
    private List<ProductInfoVO> products = new ArrayList<>();


    @BindView(R.id.fragment_home_banner_ll)
    LinearLayout bannerLl;

    @BindView(R.id.fragment_home_one_level_banner)
    Banner oneLevelBanner;

    @BindView(R.id.fragment_home_weather_lll)
    LinearLayout weatherLll;

    @BindView(R.id.fragment_home_tem_tv)
    TextView temTv;

    @BindView(R.id.fragment_home_weather_iv)
    ImageView weatherIv;

    @BindView(R.id.fragment_home_weather_tv)
    TextView weatherTv;

    @BindView(R.id.fragment_home_adress_ll)
    LinearLayout adressLl;

    @BindView(R.id.fragment_home_address_iv)
    ImageView addressIv;

    @BindView(R.id.fragment_home_address_tv)
    TextView addressTv;

    @BindView(R.id.fragment_home_voice_ib)
    ImageView voiceIb;

    @BindView(R.id.fragment_home_qr_iv)
    ImageView qrIv;

    @BindView(R.id.fragment_home_xrefreshview)
    XRefreshView refreshView;

    @BindView(R.id.fragment_home_hot_sell_rv)
    RecyclerView hotSellRv;

    @BindView(R.id.fragment_home_bottom_prompt_ll)
    LinearLayout bottomPromptLl;

    @Override
    public View createContentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchBackground();
    }

    /**
     * One-time setup of listeners, child fragments, the product list and the refresh view; nothing
     * is fetched here, because loading starts from the refresh listener.
     */
    private void dispatchBackground() {

        qrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraPermissionAndScan();
            }
        });
        checkNetwork();

        // Each section fragment is kept in a field so that showHomeInfo can later push data into
        // it.
        productTypeFragment = new ProductTypeFragment();
        addFragment(R.id.fragment_home_product_type_ll, productTypeFragment);

        informationFragment = new InformationFragment();
        addFragment(R.id.fragment_home_infomation_ll, informationFragment);

        nearbyFragment = new NearbyFragment();
        addFragment(R.id.fragment_home_nearby_ll, nearbyFragment);

        selectTopicFragment = new SelectTopicFragment();
        addFragment(R.id.fragment_home_select_topic_ll, selectTopicFragment);

        hotQuestionFragment = new HotQuestionFragment();
        addFragment(R.id.fragment_home_hot_question_ll, hotQuestionFragment);

        weatherWarningFragment = new WeatherWarningFragment();
        addFragment(R.id.fragment_home_warning_ll, weatherWarningFragment);

        // The weather strip stays hidden until weatherCallback receives a non-null result.
        weatherLll.setVisibility(View.GONE);

        voiceIb.setOnClickListener(voiceClickListener);

        // 实例化底部最热产品数据
        hotSellRv.setHasFixedSize(true);
        // This layout manager turns off scrolling in both directions, so the list never scrolls by
        // itself; scrolling and load-more gestures are left to refreshView.
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        hotSellRv.setLayoutManager(linearLayoutManager1);
        bottomPromptLl.setVisibility(View.GONE);
        // The adapter starts with no data; productListCallback gives it the products list after
        // each page arrives.
        productAdapter = new SelfdomAdapter(getContext(), null);
        productAdapter.setOnItemClickListener(productClickListener);
        productAdapter.setOnBuyClickListener(productChildClickListener);
        hotSellRv.setAdapter(productAdapter);

        // With a network the first refresh loads the page; without one nothing is asked.
        if(NetworkUtils.isNetworkAvailable(getActivity())){
            refreshView.setAutoRefresh(true);
        }else{
            refreshView.setAutoRefresh(false);
        }
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        // Load-more stays enabled until productListCallback receives an empty page and marks
        // loading complete.
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        refreshView.setCustomFooterView(new XRefreshViewFooter(getActivity()));
        refreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * RxPermissions emits true when the camera permission is granted, and only then does scanning
     * start; a refusal shows a toast asking the user to allow the camera.
     */
    private void requestCameraPermissionAndScan() {
        RxPermissions.getInstance(context)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handlePermissionResult(aBoolean);
                    }

                    public void handlePermissionResult(Boolean permission) {
                        if (permission) {
                            startScan();
                        } else {
                            Toast.makeText(context, "请打开相机权限！", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    /**
     * The scan result returns to onActivityResult under SCAN_REQUEST_CODE.
     */
    private void startScan() {
        Intent intent = new Intent(context, CaptureActivity.class);
        startActivityForResult(intent, SCAN_REQUEST_CODE);
    }

    /**
     * On a refresh the pageNo and rows arguments are ignored and reset to page 1 with 10 rows, and
     * the list is cleared before the request. The same task instance is reused, so its page and
     * row settings must be set before each execute. Any exception is only printed.
     */
    private void loadProducts(boolean isRefresh, int pageNo, int rows) {
        try {
            this.isRefresh = isRefresh;


            if(isRefresh){
                pageNo = 1;
                rows = 10;
                products.clear();
            }

            productListCallback.setLongitude(TripApplication.getInstance().getLatitude());
            productListCallback.setLatitude(TripApplication.getInstance().getLongitude());
            productListCallback.setPage(pageNo);
            productListCallback.setRows(rows);
            productListCallback.execute();

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Only warns with a toast when there is no active network; setup goes on either way.
     */
    private void checkNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            Toast.makeText(getActivity(),"网络当前不可用，请检查设置！", Toast.LENGTH_SHORT).show();
        }

    }

    // Adds the child fragment to the given container and shows it
    private void addFragment(int containerId, Fragment fragment) {
        // Because replace is used, any fragment already in the container is swapped out.
        // commitAllowingStateLoss lets the commit go ahead even after the host state has been
        // saved.
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(containerId, fragment);
            transaction.show(fragment);
            transaction.commitAllowingStateLoss();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void requestWeather() {
        weatherCallback.execute();
    }

    /**
     * Shows the stored application address, or hides the address row and icon when it is empty. An
     * address of 20 or more characters is shown in full with "..." appended.
     */
    public void postInitialization() {
        if (TextUtils.isEmpty(TripApplication.getInstance().getAddress())) {
            adressLl.setVisibility(View.GONE);
            addressIv.setVisibility(View.GONE);
        } else {
            adressLl.setVisibility(View.VISIBLE);
            addressIv.setVisibility(View.VISIBLE);
            if (TripApplication.getInstance().getAddress().length() >= 20) {
                addressTv.setText(TripApplication.getInstance().getAddress() + "...");
            } else {
                addressTv.setText(TripApplication.getInstance().getAddress());
            }
        }
    }

    /**
     * Starts the weather, first product page and home info requests one after another; none waits
     * for another, and each callback updates only its own views.
     */
    public void dispatchForeground() {

        try {
            requestWeather();

            loadProducts(true, 1, 10);

            homeInfoCallback.setLongitude(TripApplication.getInstance().getLatitude());
            homeInfoCallback.setLatitude(TripApplication.getInstance().getLongitude());
            homeInfoCallback.execute();

        }catch (Exception e){
            e.printStackTrace();
        }


    }

    /**
     * The weather code is mapped through two parallel string arrays to a drawable name, for
     * example the code at index 3 of weather_code gives entry 3 of weather_drawable. An empty name
     * hides the icon, but the temperature and text are set in every case.
     */
    private void showWeather(WeatherVO weatherVO) {
        String imageName = StringArrayMapper.getInstance()
                .lookupForward(R.array.weather_code, R.array.weather_drawable, weatherVO.getCode());
        if (!TextUtils.isEmpty(imageName)) {
            GlideApp.with(getActivity())
                    .asBitmap()
                    .load(getDrawableResId(imageName ))
                    .into(weatherIv);
            weatherIv.setVisibility(View.VISIBLE);
        } else {
            weatherIv.setVisibility(View.GONE);
        }
        temTv.setText(weatherVO.getTemperature());
        weatherTv.setText(weatherVO.getText());
    }

    /**
     * Resolves a drawable by name at runtime; getIdentifier returns 0 when the package has no
     * drawable of that name.
     */
    public int getDrawableResId(String drawable){
        Context ctx = getContext();
        int resId = getResources().getIdentifier(drawable, "drawable", ctx.getPackageName());
        return resId;
    }

    /**
     * The URL list is rebuilt in slider order, so banner item k shows the cover of sliderList
     * entry k and a click can find its link there.
     */
    private void showBannerSliders(List<SliderVO> slider) {
        this.sliderList = slider;
        if (bannerImageUrls == null) {
            this.bannerImageUrls = new ArrayList<>();
        } else {
            bannerImageUrls.clear();
        }
        for (SliderVO sliderVO : slider) {
            bannerImageUrls.add(sliderVO.getCoverUrl());
        }
        configureBanner(oneLevelBanner);

    }

    /**
     * Autoplays every 5000 ms; the click listener maps positions back to sliderList.
     */
    private void configureBanner(Banner banner) {
        banner.setBannerStyle(0);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerImageUrls);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(5000);
        banner.setIndicatorGravity(7);
        banner.setOnBannerClickListener(bannerClickListener);
        banner.start();
    }

    /**
     * Hands each home-info list to its section fragment; a warning is passed on only when one is
     * present. A failure in any child fragment is caught, so the sections after it in this order
     * are not filled.
     */
    private void showHomeInfo(HomeInfoVO productList) {
        try {
            informationFragment.showArticles(productList.getInfoList());
            nearbyFragment.showProducts(productList.getNearbyList());
            selectTopicFragment.setArticles(productList.getSelectTopicList());
            hotQuestionFragment.setQuestions(productList.getQuestionList());
            if (productList.getWarning() != null) {
                weatherWarningFragment.setWarning(productList.getWarning());
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            MapLocationHelper.getInstance().destroy();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void setInformationRefreshing(boolean running) {
        // informationFragment exists only after dispatchBackground has run, so calls made before
        // that are ignored.
        if (informationFragment != null) {
            informationFragment.setMarqueeRunning(running);
        }
    }

    private static final int SCAN_REQUEST_CODE = 1001;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                Log.e("解析结果", result);
                Bundle args = new Bundle();
                args.putString("data_key_title", "扫码结果");
                args.putInt("data_key_top_bar_style", 1);
                args.putBoolean("needRefresh",false);
                // A result with this prefix has the prefix stripped and method 1 set, so
                // "sytbd&abc" is opened as "abc"; any other text is opened as the URL unchanged.
                if (result.startsWith("sytbd&")) {
                    // 扫码结果跳转
                    args.putInt("data_key_method", 1);
                    args.putString("data_key_url", result.substring("sytbd&".length()));
                } else {
                    args.putString("data_key_url", result);
                }

                fragmentNavigator.startFragment(IntentHelper
                        .getInstance().buildIntent(QrWebFragment.class, args, true), 500);

            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(context, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    private OnBannerClickListener bannerClickListener = new OnBannerClickListener() {
        @Override
        public void OnBannerClick(int position) {
            try {
                String linkUrl = sliderList.get(position - 1).getLinkUrl();
                if(!TextUtils.isEmpty(linkUrl)){
                    Bundle args = new Bundle();
                    args.putString("data_key_url", linkUrl);
                    fragmentNavigator
                            .startFragment(IntentHelper.getInstance().buildIntent(AnswerDetailFragment.class, args, true), 500);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    };

    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {


        @Override
        public void onRefresh() {
            try {
                refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {


                    pageNo = 1;
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    dispatchForeground();
                    refreshView.stopRefresh(); //完成下拉刷新
                }
            }, 2000);}catch (Exception e){
                e.printStackTrace();
            }
        }


        @Override
        public void onLoadMore(boolean isSilence) {
            try {
                refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pageNo = ++ pageNo;
                    loadProducts(false, pageNo, 10) ;
                    refreshView.stopLoadMore();
                }
            }, 2000);}catch (Exception e){
                e.printStackTrace();
            }
        }
    };


    private SelfdomAdapter.OnItemClickListener productClickListener = new SelfdomAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(ProductInfoVO productInfo, int index) {

            try {
                Intent intent = new Intent();
                ProductInfoVO selfdomProductVOS = products.get(index);
                if(selfdomProductVOS.isStatic()){
                    intent.setClass(HomeFragment.this.context, SortWebActivity.class);
                    intent.putExtra("data_key_title", selfdomProductVOS.getTitle());
                    intent.putExtra("data_key_url", selfdomProductVOS.getStaticUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", selfdomProductVOS.getProductType());

                    HomeFragment.this.startActivity(intent);
                }else{
                    switch (selfdomProductVOS.getProductType()/100){

                        case 1:
                            intent.setClass(context, ScenicDetailActivity.class);
                            break;

                        case 2:
                            intent.setClass(context, RestaurantDetailActivity.class);
                            break;

                        case 3:
                            intent.setClass(context, HotelDetailActivity.class);
                            break;
                    }
                    ProductVO product = new ProductVO();
                    product.setId(selfdomProductVOS.getProductId());
                    product.setTitle(selfdomProductVOS.getTitle());

                    intent.putExtra("ProductVO", product);
                    intent.putExtra("productType", selfdomProductVOS.getProductType());

                    startActivity(intent);
                }


            }catch (Exception e){
                e.printStackTrace();
            }


        }
    };

    private SelfdomAdapter.OnBuyClickListener productChildClickListener = new SelfdomAdapter.OnBuyClickListener() {
        @Override
        public void onBuyClick(View view) {
            Object tag = view.getTag();
            ProductInfoVO theProduct = (ProductInfoVO) tag;
            switch (view.getId()){
                case R.id.simp_buy_iv:
                    String ticketLinkUrl = theProduct.getTicketLinkUrl();

                    Bundle args = new Bundle();
                    args.putString("data_key_url", ticketLinkUrl);
                    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(TravelWebFragment.class, args, true), 500);

                    break;
            }

        }
    };

    private HomeInfoTask homeInfoCallback = new HomeInfoTask(){

        @Override
        public void onStart() {

        }

        // Fills the screen only when the status code equals successCode and the result is present;
        // otherwise the server message is shown. The banner row is made visible only when the
        // slider list is non-empty.
        @Override
        public void onSuccess(HomeInfoVO result) {
            if(getStatusCode() == successCode && result != null){

                //1、banner
                if(result.getSliderList().size() > 0){
                    bannerLl.setVisibility(View.VISIBLE);
                    showBannerSliders(result.getSliderList());
                }

                showHomeInfo(result);

            }else{
                Toast.makeText(getContext(),getMessage(),Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestError(Throwable error, int code, String message) {
            Toast.makeText(getActivity(), R.string.fetch_failed, Toast.LENGTH_SHORT).show();
        }
    };

    private  PersonalRecommendTask productListCallback = new PersonalRecommendTask(){

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<ProductInfoVO> productInfoVOS) {
            if(getStatusCode() == successCode && productInfoVOS != null){

                //1、清除所有数据
                if(isRefresh){
                    products.clear();
                }

                //2、无数据\无更多数据时 底部设置
                if(productInfoVOS.size() <= 0){
                    refreshView.setLoadComplete(true);
                    bottomPromptLl.setVisibility(View.VISIBLE);
                }else{
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                }
                //3、添加
                if(productInfoVOS != null  && productInfoVOS.size() > 0){
                    products.addAll(productInfoVOS);
                }
                //4、加载到列表
                productAdapter.setProducts(products);


            }
        }

        @Override
        public void onRequestError(Throwable error, int code, String message) {
            Toast.makeText(getActivity(), HomeFragment.this.getString(R.string.fetch_failed), Toast.LENGTH_SHORT).show();
        }
    };

    private WeatherTask weatherCallback = new WeatherTask(){

        // A null result hides the weather strip; otherwise the result is stored in weather and
        // shown.
        @Override
        public void onSuccess(WeatherVO weatherVO) {
            if(null == weatherVO){
                weatherLll.setVisibility(View.GONE);
            }else{
                weather = weatherVO;
                weatherLll.setVisibility(View.VISIBLE);
                showWeather(weatherVO);
            }

        }
    };

    private View.OnClickListener voiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Opens the voice fragment; the voice button is the only view that uses this listener.
            switch (view.getId()){
                case R.id.fragment_home_voice_ib:
                    fragmentNavigator.startFragment(IntentHelper.getInstance().
                            buildIntent(VoiceFragment.class, null, true), 500);
            }

        }
    };

}
