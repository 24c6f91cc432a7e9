/*
 * Shows one day of a journey as a notice bar above a vertical list of stops, and opens a detail
 * screen when a stop is tapped. Loading is gated three ways: the view must exist, the page must be
 * visible, and no load may have succeeded yet. When the gates pass, DailyRouteTask runs for the
 * position set through setPosition. On success, onSuccess fills the shared routes list and gives
 * it to the adapter. Each stop after the first is titled with its great-circle distance in
 * kilometres from the stop before it, worked out by calculateDistance. The click listener reads
 * the same routes list by adapter position.
 */
package com.obrano.trip.module.journey.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.DayJourneyDetailVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.RouteVO;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;
import com.obrano.trip.module.journey.ui.adapter.DayDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChineseNumberFormat;
import unnamed.DailyRouteTask;
import unnamed.LazyFragment;
import unnamed.MoneyUtils;
import android.support.annotation.NonNull;

/**
 * 单日行程详情
 */
public class JourneyDayDetailFragment extends LazyFragment {
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_notice)
    LinearLayout mLlNotice;
    /**
     * Created in initViews. It holds the routes list that onSuccess fills, so adapter positions
     * and routes indexes match.
     */
    private DayDetailAdapter adapter;
    /**
     * viewCreated and userVisible must both be true before lazyLoad loads anything.
     */
    private boolean viewCreated;
    /**
     * Starts true and turns false only at the end of a successful onSuccess. While it stays true,
     * every lazyLoad call that passes the visibility gate requests the day again.
     */
    private boolean needsLoad = true;
    /**
     * Used as the day id in loadDay, so setPosition has to be called before the first load;
     * otherwise it stays 0.
     */
    private int position;
    /**
     * Shared between onSuccess, which appends to it, and the click listener, which indexes into it
     * with the adapter position.
     */
    List<RouteItem> routes = new ArrayList<>();


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_journey_day_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initViews();
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    private void initViews() {
        adapter = new DayDetailAdapter(context);
        adapter.setOnItemClickListener(new DayDetailAdapter.ItemClickListener() {
            @Override
            public void onItemClick(final DayDetailAdapter.ViewHolder holder, final int pos) {
                // pos comes from the adapter, which was given this same routes list, so the index
                // lines up with the tapped row.
                RouteVO vo = routes.get(pos).getRoute();
                Intent intent = new Intent();
                // Static routes open a web page built from the route's title and link URL, with
                // the product type passed along. Every other route opens a native detail screen.
                if (1 == vo.getIsStatic()) {
                    intent.setClass(context, SortWebActivity.class);
                    intent.putExtra("data_key_title", vo.getTitle());
                    intent.putExtra("data_key_url", vo.getLinkUrl());
                    intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", vo.getProductType());
                    context.startActivity(intent);
                } else {
                    // Integer division keeps only the hundreds digit, so a product type of 205
                    // gives 2 and opens the restaurant screen. 1 opens the scenic screen and 3 the
                    // hotel screen.
                    switch (vo.getProductType() / 100) {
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
                    // Only the title and id go into the ProductVO. The full product type is passed
                    // as a separate extra.
                    ProductVO productVo = new ProductVO();
                    productVo.setTitle(vo.getTitle());
                    productVo.setId(vo.getId());
                    intent.putExtra("ProductVO", productVo);
                    intent.putExtra("productType", vo.getProductType());
                    context.startActivity(intent);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // The first load waits 500 ms after the views are set up. It only happens if the page is
        // visible by then; later visibility changes go through lazyLoad.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                lazyLoad();
            }
        }, 500);
    }

    /**
     * 根据两点经纬度计算球面上的大圆距离（单位：米）。
     *
     * @param j1 第一点经度
     * @param w1 第一点纬度
     * @param j2 第二点经度
     * @param w2 第二点纬度
     * @return 两点间距离（米）
     */
    public static double calculateDistance(double j1, double w1, double j2, double w2) {
        // The radius is in metres, so the arc length below comes out in metres.
        double R = 6378137;//地球半径；
        double lat1 = (Math.PI / 180) * w1;
        double lat2 = (Math.PI / 180) * w2;

        double lon1 = (Math.PI / 180) * j1;
        double lon2 = (Math.PI / 180) * j2;

        //两点纬度之差
        double a = lat1 - lat2;

        //两点经度之差
        double b = lon1 - lon2;

        //计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));

        //弧长乘地球半径（半径为米），s即为两点间距离
        s = s * R;
        return s;
    }

    /**
     * One row of the day list: a line of heading text plus the route it belongs to. The label
     * constructor builds a row that has no route.
     */
    public static class RouteItem {
        private String title;
        private String label;
        private RouteVO route;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public RouteVO getRoute() {
            return route;
        }

        public void setRoute(RouteVO route) {
            this.route = route;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public RouteItem(String title, String label) {
            this.title = title;
            this.label = label;
        }

        public RouteItem(String title, RouteVO route) {
            this.title = title;
            this.route = route;
        }
    }

    /**
     * Runs from the delayed post in initViews and from LazyFragment on visibility changes. A load
     * starts only when the view exists, the page is visible and needsLoad is still true.
     */
    @Override
    public void lazyLoad() {
        if (viewCreated && userVisible) {
            if (needsLoad) loadDay(position);
        }
    }

    /**
     * One task instance is reused. loadDay sets its id before each execute.
     */
    private DailyRouteTask loader = new DailyRouteTask() {
        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onSuccess(DayJourneyDetailVO vo) {
            //通知为空时隐藏提示栏，否则显示通知内容
            if (MoneyUtils.isZeroValue(vo.getNotice())) {
                mLlNotice.setVisibility(View.GONE);
            } else {
                mTvTip.setText(vo.getNotice());
            }

            List<RouteVO> tours = vo.getRouteList();
            // A null route list returns before needsLoad is cleared, so the next lazyLoad requests
            // the day again.
            if (tours == null || tours.size() < 0) return;
            int routeSize = tours.size();
            // The first stop gets a fixed opening title. Every later stop is titled with a fixed
            // prefix, then its distance from stop i-1, then "km".
            for (int i = 0; i < routeSize; i++) {
                if (i == 0) {
                    RouteItem item = new RouteItem("\u66fc\u5999\u4e4b\u65c5\uff0c\u4ece\u8fd9\u91cc\u5f00\u59cb", tours.get(i));
                    routes.add(item);
                } else {
                    //计算与上一站之间的距离
                    double distance = JourneyDayDetailFragment.calculateDistance(Double.parseDouble(tours.get(i - 1).getLongitude()), Double.parseDouble(tours.get(i - 1).getLatitude()), Double.parseDouble(tours.get(i).getLongitude()), Double.parseDouble(tours.get(i).getLatitude()));
                    distance = distance / 1000;//将米换算成公里
                    // The kilometre value is rounded by ChineseNumberFormat.roundDouble and turned
                    // into text by concatenating it with an empty string.
                    String toRoundDouble = ChineseNumberFormat.roundDouble(distance, 1, 4) + "";
                    RouteItem item = new RouteItem("\u8ddd\u79bb\u4e0a\u4e00\u7ad9" + toRoundDouble + "km", tours.get(i));
                    routes.add(item);
                }
            }
            // Items are appended to routes, not swapped in, and the adapter receives that same
            // list instance.
            adapter.setItems(routes);
            // Set only after success, so a failed request leaves needsLoad true and the next
            // lazyLoad retries.
            needsLoad = false;
        }

        @Override
        public void onRequestError(Throwable e, int statusCode, String message) {
            super.onRequestError(e, statusCode, message);
        }
    };

    /**
     * Sets the day id on the shared task and starts the request. The result arrives in the
     * loader's onSuccess or onRequestError.
     */
    public void loadDay(int dayId) {
        this.loader.setId(dayId);
        this.loader.execute();
    }
}
