/*
 * Shows the special-selection screen: a rotating image banner on top, a child fragment in the
 * product-type container, and a non-scrolling list of items with price, distance, score, review
 * count, cover and tags. Data arrives through travelChoicePresenter, whose onSuccess passes the
 * sliders to the banner and the item list to hotSellAdapter. dispatchForeground must therefore
 * build the adapter before any request can finish. Requests are issued by postInitialization,
 * which the refresh listener calls after a pull-to-refresh. Tapping an item opens a web page or a
 * detail activity chosen by its url path, and tapping a banner slide opens AnswerDetailFragment
 * with that slide's link.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lankton.flowlayout.FlowLayout;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.helper.image.GlideImageLoader;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.HomeInfoVO;
import com.obrano.trip.base.vo.TravelChoiceVO;
import com.obrano.trip.module.journey.ui.activity.HospitalDetailActivity;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnswerDetailFragment;
import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.DensityUtil;
import unnamed.ImageLoader3;
import unnamed.MoneyUtils;
import unnamed.SimpleFragment;
import unnamed.TravelChoiceTask;
import android.support.v4.app.FragmentTransaction;

/**
 * <h1>专题甄选Fragment</h1>
 */
public class SpecialSelectFragment extends SimpleFragment {

    @BindView(R.id.one_level_banner)
    Banner oneLevelBanner;
    @BindView(R.id.banner_ll)
    LinearLayout bannerLl;
    @BindView(R.id.m_product_type_ll)
    LinearLayout mProductTypeLl;
    @BindView(R.id.hot_sell_rv)
    RecyclerView hotSellRv;
    @BindView(R.id.bottom_prompt_ll)
    LinearLayout bottomPromptLl;
    @BindView(R.id.refresh_view)
    XRefreshView refreshView;
    /**
     * Child fragment that dispatchForeground places into m_product_type_ll; a new instance is
     * created each time the view is set up.
     */
    private SelectProductTypeFragment productTypeFragment;

    private CommonAdapter hotSellAdapter;
    /**
     * Last slider list received; bannerClickListener indexes into it, so it must stay in step with
     * coverUrls as passed to the banner.
     */
    private List<TravelChoiceVO.Slider> sliders;
    /**
     * Image URLs handed to the banner, one per slider and in the same order; after the first use
     * the list is cleared and refilled rather than reallocated.
     */
    private List<String> coverUrls;
    /**
     * Paging counter: onRefresh resets it to 1 and each load-more callback raises it by one.
     */
    private int page = 1;
    private boolean loadMore = false;
    /**
     * Its callbacks touch the bound views and hotSellAdapter, so a response must arrive after
     * dispatchForeground has run and while the view is bound.
     */
    private TravelChoiceTask travelChoicePresenter = new TravelChoiceTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(TravelChoiceVO vo) {
            super.onSuccess(vo);
            // vo.slider must be non-null, because updateSliders calls size() on it.
            updateSliders(vo.slider);
            hotSellAdapter.setItems(vo.list);
            // Pull-to-load is turned off after each successful load, so the footer stops
            // triggering onLoadMore.
            refreshView.setPullLoadEnable(false);
        }

        @Override
        public void onRequestError(Throwable throwable, int statusCode, String errorMessage) {
            super.onRequestError(throwable, statusCode, errorMessage);
        }
    };

    private void handleHomeInfo(HomeInfoVO model) {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container without attaching, so the root gets layout params from
        // container while the view is returned for the caller to add.
        View view = inflater.inflate(R.layout.fragment_special_select, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dispatchForeground();
    }

    /**
     * Order matters here: child fragment first, then list and adapter, and the refresh view with
     * its listener last, so no refresh can start before hotSellAdapter exists.
     */
    private void dispatchForeground() {
        productTypeFragment = new SelectProductTypeFragment();
        showFragment(R.id.m_product_type_ll, productTypeFragment);
        hotSellRv.setHasFixedSize(true);
        // Both directions report false, so the RecyclerView never scrolls on its own.
        hotSellRv.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The list starts empty; items come only from onSuccess.
        List<TravelChoiceVO.DataList> dataLists = new ArrayList<>();
        bottomPromptLl.setVisibility(View.GONE);
        hotSellAdapter = new CommonAdapter<TravelChoiceVO.DataList>(context, R.layout.item_selective_journey, dataLists) {

            // Binds one item. Each optional field sets visibility on both branches because holders
            // are reused, and a view hidden for one item would otherwise stay hidden for the next.
            @Override
            public void convert(CommonViewHolder holder, TravelChoiceVO.DataList list) {
                // 标题
                holder.setText(R.id.item_title, list.title);
                // 金额
                if (MoneyUtils.isZeroValue(list.price)) {
                    holder.findView(R.id.price).setVisibility(View.GONE);
                } else {
                    // For price "128", s0 is " ￥128起", of length 6. The first color covers [0,5),
                    // which is the space, ￥ and 128. The second color and 0.85 size cover [5,6),
                    // which is 起. The 1.42 size and bold cover [2,5), only the digits. The offset
                    // 2 skips the leading space and ￥.
                    String s0 = " ￥" + list.price + "起";
                    SpannableStringBuilder ssb = new SpannableStringBuilder(s0);
                    ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#E84A4D"));
                    ForegroundColorSpan fcs3 = new ForegroundColorSpan(Color.parseColor("#3F3F3F"));
                    ssb.setSpan(fcs2, 0, list.price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(fcs3, list.price.length() + 2, s0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new RelativeSizeSpan(1.42f), 2, list.price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new StyleSpan(Typeface.BOLD), 2, list.price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssb.setSpan(new RelativeSizeSpan(0.85f), list.price.length() + 2, s0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.findView(R.id.price).setVisibility(View.VISIBLE);
                    holder.setText(R.id.price, ssb);
                }
                // 距离
                if (MoneyUtils.isZeroValue(list.distance)) {
                    holder.findView(R.id.distance).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.distance).setVisibility(View.VISIBLE);
                    // The unit is appended directly, so "3.2" shows as "3.2km"; the score below
                    // works the same way, e.g. "4.5分".
                    holder.setText(R.id.distance, list.distance + "km");
                }
                // 评价
                if (MoneyUtils.isZeroValue(list.score)) {
                    holder.findView(R.id.score).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.score).setVisibility(View.VISIBLE);
                    holder.setText(R.id.score, list.score + "分");
                }
                // 评论
                if (list.commentNum == 0) {
                    holder.findView(R.id.review).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.review).setVisibility(View.VISIBLE);
                    holder.setText(R.id.review, list.commentNum + "条评论");
                }
                // 封面
                ImageLoader3.getInstance().displayImage(context, list.coverUrl, (android.widget.ImageView) holder.findView(R.id.item_journey_cz));
                // 标签
                FlowLayout tagFl = (FlowLayout) holder.findView(R.id.tag_fl);
                // Clears tags left from the item this holder showed before; without it a reused
                // holder would keep adding labels.
                tagFl.removeAllViews();
                String label = list.label;
                String[] labels;
                if (!MoneyUtils.isZeroValue(label)) {
                    // Labels are comma separated, so "a,b" gives two tag views; an empty segment
                    // such as the middle of "a,,b" still yields an empty tag.
                    labels = label.split(",");
                    for (int i = 0; i < labels.length; i++) {
                        // Each tag is 20dp tall, converted to pixels for the device, wraps its
                        // text width, and gets 5px margins on every side.
                        int labelView = DensityUtil.dp2px(context, 20.0f);
                        ViewGroup.MarginLayoutParams marginLayout = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, labelView);
                        marginLayout.setMargins(5, 5, 5, 5);
                        TextView textView = new TextView(context);
                        textView.setText(labels[i]);
                        textView.setGravity(Gravity.CENTER_VERTICAL);
                        textView.setLines(1);
                        textView.setTextSize(10);
                        textView.setBackgroundResource(R.drawable.bg_attraction_label);
                        tagFl.addView(textView, marginLayout);
                    }
                    // Realigned once, after all tags are added, rather than per tag.
                    tagFl.relayoutToAlign();
                }

                holder.findView(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // Static items open SortWebActivity with their linkUrl; all other items
                        // are routed by their url path.
                        if (list.isStatic){
                            intent.setClass(context, SortWebActivity.class);
                            intent.putExtra("data_key_title", list.title);
                            intent.putExtra("data_key_url", list.linkUrl);
                            intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", list.category);
                            startActivity(intent);
                        }else {
                            // list.url must be non-null here, because switching on a null String
                            // throws NullPointerException; any unlisted path falls back to
                            // ScenicDetailActivity.
                            switch (list.url) {
                                case "/api/product/scenic/detail":
                                    intent.setClass(context, ScenicDetailActivity.class);
                                    break;
                                case "/api/product/restaurant/detail":
                                    intent.setClass(context, RestaurantDetailActivity.class);
                                    break;
                                case "/api/product/hotel/detail":
                                    intent.setClass(context, HotelDetailActivity.class);
                                    break;
                                case "/api/product/hospital/detail":
                                    intent.setClass(context, HospitalDetailActivity.class);
                                    break;
                                default:
                                    intent.setClass(context, ScenicDetailActivity.class);
                                    break;
                            }
                            // Every detail activity receives the same three extras: productId,
                            // title and category.
                            intent.putExtra("productId", list.id);
                            intent.putExtra("title", list.title);
                            intent.putExtra("category", list.category);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        hotSellRv.setAdapter(hotSellAdapter);
        // With auto refresh on, the view can start a refresh by itself, and that refresh's
        // onRefresh is what calls postInitialization.
        refreshView.setAutoRefresh(true);
        refreshView.setPullLoadEnable(true);
        refreshView.setPinnedContent(true);
        refreshView.setAutoLoadMore(true);
        refreshView.setLoadComplete(false);
        refreshView.setMoveFootWhenDisablePullLoadMore(false);
        refreshView.setMoveForHorizontal(true);
        refreshView.setCustomHeaderView(new XRefreshViewHeader(context));
        refreshView.setCustomFooterView(new XRefreshViewFooter(context));
        // The listener is attached after the adapter and views are ready.
        refreshView.setXRefreshViewListener(refreshListener);
    }

    private void setLoadMore(boolean isLoadMore, int pageNo, int pageSize) {
        loadMore = isLoadMore;
    }

    /**
     * Uses the child fragment manager, so this only works while attached.
     */
    private void showFragment(int layoutId, Fragment bdFragment) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(layoutId, bdFragment);
        ft.show(bdFragment);
        // commitAllowingStateLoss lets the commit go through even after the host state is saved,
        // where commit() would throw; the change may then be lost on restore.
        ft.commitAllowingStateLoss();
    }

    /**
     * Sets location values from TripApplication on the task and executes it; every call issues a
     * new request whose callbacks land in travelChoicePresenter.
     */
    public void postInitialization() {
        travelChoicePresenter.setLongitude(TripApplication.getInstance().getLatitude());
        travelChoicePresenter.setLatitude(TripApplication.getInstance().getLongitude());
        travelChoicePresenter.execute();
    }

    /**
     * 上面的专题banner
     */
    private void updateSliders(List<TravelChoiceVO.Slider> slidersList) {
        // Keeps the list itself so bannerClickListener can look up links by position.
        sliders = slidersList;
        if (null == coverUrls) {
            coverUrls = new ArrayList<>();
        } else {
            coverUrls.clear();
        }
        // Adds one URL per slider in order, so banner image i matches sliders.get(i); an empty
        // slider list gives the banner no images.
        for (int i = 0; i < sliders.size(); i++) {
            TravelChoiceVO.Slider slider = sliders.get(i);
            coverUrls.add(slider.coverUrl);
        }
        // The banner is reconfigured and restarted with the new images on every successful load.
        setupBanner(oneLevelBanner);
    }

    private void setupBanner(Banner banner) {
        // Autoplay below advances every 5000 ms, i.e. one slide every 5 s.
        banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(coverUrls);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        //设置点击事件
        banner.setOnBannerClickListener(bannerClickListener);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    private OnBannerClickListener bannerClickListener = new OnBannerClickListener() {
        @Override
        public void OnBannerClick(int position) {
            // Positions are taken as starting at 1: position 1 reads sliders.get(0). A link that
            // MoneyUtils.isZeroValue flags opens nothing.
            String path = sliders.get(position - 1).linkUrl;
            if (!MoneyUtils.isZeroValue(path)) {
                Bundle bd = new Bundle();
                bd.putString("data_key_url", path);
                fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
                        AnswerDetailFragment.class, bd, true), 500L);
            }
        }
    };

    /**
     * Both callbacks wait 2000 ms through the view's postDelayed, then stop their matching
     * animation.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {

        @Override
        public void onRefresh() {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Paging, footer and the bottom prompt are reset before the request is issued;
                    // stopRefresh follows as soon as the request is started, not when it
                    // completes.
                    page = 1;
                    refreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    refreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    postInitialization();
                    refreshView.stopRefresh();
                }
            }, 2000);

        }

        @Override
        public void onLoadMore(boolean isSilence) {
            refreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Advances page by one, e.g. from 1 to 2, records loadMore as false, then
                    // stops the footer animation.
                    page = page + 1;
                    setLoadMore(false, page, 10);
                    refreshView.stopLoadMore();
                }
            }, 2000);
        }
    };
}
