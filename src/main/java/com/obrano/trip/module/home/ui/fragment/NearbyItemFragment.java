/*
 * Shows a paged list of nearby places for one keyword inside a pull-to-refresh container, and
 * opens a detail or web screen when a row is tapped. setKeyword stores the keyword and starts the
 * first refresh. Pull-down and load-more gestures each wait two seconds and then call loadData,
 * which fills the one shared request task with the page, row count, coordinates and keyword before
 * running it. The task's callbacks add to or replace dataList, push it to the adapter and switch
 * between the list and the empty view. pageNum, isRefresh and firstPage are shared between the
 * gestures and the callbacks, and a failed load-more steps pageNum back so the same page is asked
 * for again.
 */
package com.obrano.trip.module.home.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.lankton.flowlayout.FlowLayout;

import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.NearbyListVO;
import com.obrano.trip.module.journey.ui.activity.HospitalDetailActivity;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.DensityUtil;
import unnamed.ImageLoader3;
import unnamed.LazyFragment;
import unnamed.MoneyUtils;
import unnamed.NearbyListTask;

/**
 * Loading is started by setKeyword or by a tap on the empty view, since lazyLoad does nothing and
 * auto refresh is turned off.
 */
public class NearbyItemFragment extends LazyFragment {

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    @BindView(R.id.contentRl)
    RelativeLayout contentRl;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.webViewContentLl)
    LinearLayout webViewContentLl;

    @BindView(R.id.baseWebView)
    BaseWebView baseWebView;

    @BindView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;

    @BindView(R.id.bottomPromptLl)
    LinearLayout bottomPromptLl;

    /**
     * Created in initViews, so it is null until the view exists.
     */
    private CommonAdapter adapter;

    private String keyword;

    private int pageNum = 1;//第一页开始

    /**
     * Written by loadData and read by the request callbacks to decide whether to clear old rows
     * and whether a failed page should be rolled back.
     */
    private boolean isRefresh = false;

    /**
     * Stays true until the first successful response, and is set back to true by a tap on the
     * empty view; setKeyword loads only while it is true.
     */
    private boolean firstPage = true;

    private boolean viewCreated;

    /**
     * Holds the rows of every page fetched so far; both the adapter contents and the empty-view
     * check come from it.
     */
    private List<NearbyListVO.Data> dataList = new ArrayList<>();

    /**
     * One task instance serves every load, so each loadData call overwrites the parameters set by
     * the last one.
     */
    private NearbyListTask request = new NearbyListTask() {
        @Override
        public void onStart() {
            super.onStart();
            // Only the first page's request passes true to showLoading.
            if (firstPage) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(NearbyListVO nearbyListVO) {
            super.onSuccess(nearbyListVO);
            // The footer is replaced on every response, which clears any footer state left by the
            // previous page.
            xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));

            showLoading(false);
            // Only status 1000 with a non-null body counts as data. Any other result steps a
            // load-more's page back and re-evaluates the empty view, so rows already shown stay.
            if (getStatusCode() == successCode && nearbyListVO != null) {
                // Only a refresh drops the old rows, while a load-more appends to them.
                if (isRefresh) {
                    dataList.clear();
                }
                List<NearbyListVO.Data> data = nearbyListVO.list;
                //判断是否是第一次加载数据
                if (firstPage) {
                    // An empty first page ends paging, turns off pull-down and hides the "no more"
                    // prompt, so the empty view is left alone on screen.
                    if (null == data || data.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        xRefreshView.setPullRefreshEnable(false);
                        bottomPromptLl.setVisibility(View.GONE);
                        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    }
                } else {
                    // An empty later page ends paging and shows the bottom prompt under the rows
                    // already listed.
                    if (null == data || data.size() <= 0) {
                        xRefreshView.setLoadComplete(true);
                        bottomPromptLl.setVisibility(View.VISIBLE);
                    }
                }
                if (null != data && data.size() > 0) {
                    dataList.addAll(data);
                }

                adapter.setItems(dataList);
                updateEmptyView();
                firstPage = false;
            } else {
                // Example: a load-more sets pageNum from 2 to 3, page 3 fails, and this puts it
                // back to 2 so the next load-more asks for 3 again. Page 1 and refreshes are never
                // changed here.
                if (!isRefresh && pageNum > 1) {
                    pageNum--;
                }
                updateEmptyView();
            }


        }

        @Override
        public void onRequestError(Throwable t, int errorCode, String strMsg) {
            super.onRequestError(t, errorCode, strMsg);
            // Same rollback as a failed success status: only a load-more past page 1 is undone.
            if (!isRefresh && pageNum > 1) {
                pageNum--;
            }
            updateEmptyView();
        }
    };


    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            // The reload runs two seconds after the gesture. stopRefresh is called right after the
            // request is started, without waiting for its result.
            xRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // pageNum goes back to 1 and paging is reopened, so load-more works again
                    // after an earlier empty page.
                    pageNum = 1;
                    xRefreshView.setLoadComplete(false);
                    bottomPromptLl.setVisibility(View.GONE);
                    xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));
                    loadData(true, 1, 10);
                    xRefreshView.stopRefresh();
                }
            }, 2000);
        }

        @Override
        public void onLoadMore(boolean isSilence) {
            xRefreshView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The page number is raised before the request. The callbacks lower it again
                    // if the load fails.
                    pageNum++;
                    loadData(false, pageNum, 10);
                    xRefreshView.stopLoadMore();
                }
            }, 2000);
        }
    };

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root layout parameters are not resolved
        // against the container.
        return inflater.inflate(R.layout.fragment_nearby_item, null);
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;
        initViews();
    }

    private void initViews() {
        emptyViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry counts as a first-page load, so showLoading gets true and an empty
                // answer closes paging as on first load.
                firstPage = true;
                loadData(false, 1, 10);
            }
        });
        recycleView.setHasFixedSize(true);
        // The list never scrolls by itself in either direction.
        recycleView.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter starts from this empty local list. The rows held in the field dataList reach
        // it only through setItems in the success callback.
        List<NearbyListVO.Data> dataList = new ArrayList<>();
        bottomPromptLl.setVisibility(View.GONE);
        adapter = new CommonAdapter<NearbyListVO.Data>(context, R.layout.item_search_2, dataList) {
            @Override
            public void convert(CommonViewHolder holder, final NearbyListVO.Data data) {
                holder.setText(R.id.titleView, data.title);
                //价格
                if (MoneyUtils.isZeroValue(data.price)) {
                    //如果是0元，则不显示
                    holder.findView(R.id.priceView).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.priceView).setVisibility(View.VISIBLE);
                    // Example with price "128": msg is " ￥128起", 6 chars. Red covers 0 to 5 ("
                    // ￥128"), dark grey covers 5 to 6 ("起"), the 1.42 size and bold cover 2 to 5
                    // ("128"), and the 0.85 size covers "起". The offset of 2 is the leading space
                    // and the currency sign.
                    String msg = " ￥" + data.price + "起";
                    //改变价格显示颜色
                    SpannableStringBuilder shoppingCarSpannableStringBuilder = new SpannableStringBuilder(msg);
                    ForegroundColorSpan shoppingFCSpan1 = new ForegroundColorSpan(Color.parseColor("#E84A4D"));
                    ForegroundColorSpan shoppingFCSpan2 = new ForegroundColorSpan(Color.parseColor("#3F3F3F"));
                    shoppingCarSpannableStringBuilder.setSpan(shoppingFCSpan1, 0, data.price.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shoppingCarSpannableStringBuilder.setSpan(shoppingFCSpan2, data.price.length() + 2, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shoppingCarSpannableStringBuilder.setSpan(new RelativeSizeSpan(1.42f), 2, data.price.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shoppingCarSpannableStringBuilder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 2, data.price.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    shoppingCarSpannableStringBuilder.setSpan(new RelativeSizeSpan(0.85f), data.price.length() + 2, msg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.setText(R.id.priceView, shoppingCarSpannableStringBuilder);
                }

                //距离
                if (MoneyUtils.isZeroValue(data.distance)) {
                    holder.findView(R.id.nearbyView).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.nearbyView).setVisibility(View.VISIBLE);
                    holder.setText(R.id.nearbyView, data.distance + "km");
                }
                //评分
                if (MoneyUtils.isZeroValue(data.score)) {
                    holder.findView(R.id.scoreView).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.scoreView).setVisibility(View.VISIBLE);
                    holder.setText(R.id.scoreView, data.score + "分");
                }
                //评论数
                if (data.commentNum == 0) {
                    // A zero comment count hides the view but keeps its space, unlike the other
                    // fields, which collapse with GONE.
                    holder.findView(R.id.commentView).setVisibility(View.INVISIBLE);
                } else {
                    holder.findView(R.id.commentView).setVisibility(View.VISIBLE);
                    holder.setText(R.id.commentView, data.commentNum + "条评论");
                }

                ImageView coverImageView = (ImageView) holder.findView(R.id.coverImageView);
                ImageLoader3.getInstance().display(context, data.coverUrl, coverImageView);

                FlowLayout labelFl = (FlowLayout) holder.findView(R.id.labelFl);
                //列表标签
                String label = data.label;
                // Rows are recycled, so chips from the row shown before must be removed or they
                // would pile up.
                labelFl.removeAllViews();
                if(!MoneyUtils.isZeroValue(label)){
                    // Labels are split on commas. Each becomes a one-line chip 20 dp high with
                    // 5-pixel margins, and the flow layout is aligned once after all chips are
                    // added.
                    String labels[] = label.split(",");
                    for (int i = 0; i < labels.length; i++) {
                        //TextView高度
                        int tvHeight = DensityUtil.dpToPx(context, 20);
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tvHeight);
                        //设置边距
                        params.setMargins(5, 5, 5, 5);
                        TextView tv = new TextView(context);
                        tv.setText(labels[i]);
                        tv.setGravity(Gravity.CENTER_VERTICAL);
                        tv.setLines(1);
                        tv.setTextSize(10);
                        tv.setBackgroundResource(R.drawable.bg_list_label);
                        labelFl.addView(tv, params);
                    }
                    labelFl.relayoutToAlign();
                }

                holder.findView(R.id.itemRl).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Static rows open a web screen with the link URL. Other rows pick a
                        // detail screen by their API path, and any unknown path falls back to the
                        // scenic screen.
                        if (data.isStatic) {
                            intent.setClass(context, SortWebActivity.class);
                            intent.putExtra("data_key_title", data.title);
                            intent.putExtra("data_key_url", data.linkUrl);
                            intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", data.category);
                            startActivity(intent);
                        } else {
                            // data.url must not be null here, since a switch on a null String
                            // throws NullPointerException.
                            switch (data.url) {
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
                            intent.putExtra("productId", data.id);
                            intent.putExtra("title", data.title);
                            intent.putExtra("category", data.category);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
        recycleView.setAdapter(adapter);

        // With auto refresh off, nothing loads until setKeyword or the empty view asks for it.
        // Auto load-more calls onLoadMore without a pull gesture.
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedContent(true);//锁定内容视图，使无论Header和Footer是否还在移动，内容视图都是不动的
        xRefreshView.setAutoLoadMore(true);
        xRefreshView.setLoadComplete(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);//禁止上拉加载时，是否移动底部
        xRefreshView.setMoveForHorizontal(true);//横向的偏移量
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(context));//设置自定义的头部View
        xRefreshView.setCustomFooterView(new XRefreshViewFooter(context));//设置自定义的尾部View
        xRefreshView.setXRefreshViewListener(refreshListener);
    }

    /**
     * 加载列表数据
     *
     * @param isRefresh 是否为刷新，刷新时从第1页开始
     * @param pageNum  页码，从1开始
     * @param pageSize 一页中数据量
     */
    private void loadData(boolean isRefresh, int pageNum, int pageSize) {
        // Stored for the callbacks, which run after this method has returned.
        this.isRefresh = isRefresh;
        int refreshPageNum = pageNum;
        int refreshPageSize = pageSize;
        // A refresh always asks for page 1 with 10 rows, whatever arguments were passed.
        if (isRefresh) {
            refreshPageNum = 1;
            refreshPageSize = 10;
        }
        //定位坐标
        request.setLongitude(TripApplication.getInstance().getLatitude());//定位经度
        request.setLatitude(TripApplication.getInstance().getLongitude());//定位纬度
        request.setPage(refreshPageNum);
        request.setRows(refreshPageSize);
        request.setDataFrom(keyword);
        request.execute();
    }

    private void updateEmptyView() {
        // Uses the accumulated rows, so a failed load-more keeps the list shown as long as earlier
        // pages had rows.
        boolean isEmptyView = dataList.size() == 0;
        if (isEmptyView) {
            contentRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentRl.setVisibility(View.VISIBLE);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * The keyword is sent as the request's data source. After the first successful load, a new
     * keyword is only used by the next refresh, load-more or retry.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
        if (firstPage) {
            loadData(true, 1, 10);
        }
    }

}
