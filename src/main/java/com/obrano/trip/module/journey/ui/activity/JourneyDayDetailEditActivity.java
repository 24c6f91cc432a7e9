/*
 * Lets the user build or edit one day of a journey as an ordered list of stops, then save it. The
 * list lives in dataList as alternating label strings and RouteVO stops, shown by the adapter
 * below a notice header and above an add-place footer, so each adapter position is the list index
 * plus one. Picking a place (through an activity result or a ProductHolder event), deleting a row
 * or finishing a drag all end in refreshDataList, which rebuilds every label from the remaining
 * stops. In edit mode the day is first loaded through detailCallback. The top bar's done button
 * sends only the RouteVO entries through saveCallback, and on success a day summary is set as the
 * result before the activity finishes.
 */
package com.obrano.trip.module.journey.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.SwipeItemLayout;
import com.obrano.trip.base.vo.DayJourneyDetailVO;
import com.obrano.trip.base.vo.DayJourneyVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.RouteVO;
import com.obrano.trip.module.journey.ui.adapter.DayDetailEditAdapter;
import com.obrano.trip.module.journey.ui.fragment.JourneyDayDetailFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChineseNumberFormat;
import unnamed.ProductHolder;
import unnamed.DailyRouteTask;
import unnamed.DailyRouteSaveTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * activity_journey_day_edit
 */
public class JourneyDayDetailEditActivity extends BaseActivity {

    /**
     * Request code for the place picker, used both when appending and when replacing a stop;
     * appendingRoute tells the result handler which one applies.
     */
    public static final int REQUEST_CHOOSE_PLACE = 1101;

    @BindView(R.id.base_top_bar_view)
    BaseTopBarView mBaseTopBarView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Raw mixed list: String labels at even indexes and RouteVO stops at odd indexes, e.g.
     * [label0, stopA, label1, stopB]; counting the header, stopA sits at adapter position 2.
     */
    List dataList;
    private LinearLayout noticeView;
    private TextView noticeText;
    boolean isAdd; //区别增加行程还是编辑行程 true为增加
    /**
     * In add mode this is the incoming title extra plus one; in edit mode it is the id extra, used
     * both to load the day and as the save target id.
     */
    private int dayNumber;
    /**
     * Passed unchanged from the routeId extra (default -1) to the save task.
     */
    private int routeId;
    /*用户编辑出的路线 编辑行程*/
    RouteVO pendingRoute;
    private DayDetailEditAdapter adapter;
    private ItemTouchHelper itemTouchHelper;
    /* 是否是添加路线 */
    boolean appendingRoute;
    /* 被修改的路线的位置 */
    private int editPosition;
    /**
     * Footer row whose click opens the picker in append mode.
     */
    LinearLayout addPlaceView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.blue_main));
        }
        setContentView(R.layout.activity_journey_day_edit);
        ButterKnife.bind(this);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy, so both calls must stay together.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        // The header and footer added below are why every list index is the adapter position minus
        // one.
        dataList = new ArrayList();
        adapter = new DayDetailEditAdapter(this);
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_journey_day_detail_view, null);
        noticeView = (LinearLayout) headerView.findViewById(R.id.notice_view);
        noticeText = (TextView) headerView.findViewById(R.id.notice_text);
        //设置温馨提示
        noticeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(JourneyDayDetailEditActivity.this, JourneyTitleEditActivity.class);
                intent.putExtra("title", "编辑温馨提示");
                intent.putExtra("hint", "点击输入提示内容");
                // Request code 101 is matched in onActivityResult, which copies the returned title
                // into the notice text.
                startActivityForResult(intent, 101);
            }
        });
        adapter.addHeaderView(headerView);
        View footView = LayoutInflater.from(this).inflate(R.layout.footer_journey_day_detail_view, null);
        addPlaceView = (LinearLayout) footView.findViewById(R.id.add_place_view);
        addPlaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before launching so the picked place is appended rather than replacing the
                // row at editPosition.
                appendingRoute = true;
                Intent intent = new Intent(JourneyDayDetailEditActivity.this, ChoosePlaceActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_PLACE);
            }
        });
        adapter.addFooterView(footView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new DayDetailEditAdapter.DayDetailItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder item, int position) {
                // Subtracts one for the header; only RouteVO entries open a page, so tapping a
                // label does nothing.
                Object object = dataList.get(position - 1);
                if (object instanceof RouteVO) {
                    RouteVO route = (RouteVO) object;
                    Intent intent = new Intent();
                    // Static stops open their link in a web page; other stops pick a detail screen
                    // from the hundreds digit of productType, e.g. 205 / 100 = 2 opens the
                    // restaurant screen.
                    if (1 == route.getIsStatic()) {
                        //跳转h5
                        intent.setClass(JourneyDayDetailEditActivity.this, SortWebActivity.class);
                        intent.putExtra("data_key_title", route.getTitle());
                        intent.putExtra("data_key_url", route.getLinkUrl());
                        intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", route.getProductType());
                        JourneyDayDetailEditActivity.this.startActivity(intent);
                    } else {
                        switch (route.getProductType() / 100) {
                            case 1:
                                intent.setClass(JourneyDayDetailEditActivity.this, ScenicDetailActivity.class);
                                break;
                            case 2:
                                intent.setClass(JourneyDayDetailEditActivity.this, RestaurantDetailActivity.class);
                                break;
                            case 3:
                                intent.setClass(JourneyDayDetailEditActivity.this, HotelDetailActivity.class);
                                break;
                        }
                        // The detail screen receives only the title and id wrapped in a ProductVO,
                        // plus the product type as a separate extra.
                        ProductVO vo = new ProductVO();
                        vo.setTitle(route.getTitle());
                        vo.setId(route.getId());
                        intent.putExtra("ProductVO", vo);
                        intent.putExtra("productType", route.getProductType());
                        JourneyDayDetailEditActivity.this.startActivity(intent);
                    }
                }
            }
        });

        adapter.setOnItemEditListener(new DayDetailEditAdapter.DayDetailEditListener() {
            @Override
            public void onItemEdit(RecyclerView.ViewHolder item, int position) {
                appendingRoute = false;
                // Records the adapter position being edited; the picked place later replaces
                // dataList entry editPosition - 1, which is the RouteVO shown on that row.
                editPosition = position;
                Intent intent = new Intent(JourneyDayDetailEditActivity.this, ChoosePlaceActivity.class);
                startActivityForResult(intent, REQUEST_CHOOSE_PLACE);
            }
        });
        adapter.setOnItemDeleteListener(new DayDetailEditAdapter.DayDetailDeleteListener() {
            @Override
            public void onItemDelete(RecyclerView.ViewHolder item, int position) {
                // For positions above 3 the entry at index position - 2 is removed twice, taking
                // the label and then the stop that moved up into its place, e.g. position 4
                // removes indexes 2 and 3. Lower positions remove only index position - 1. A label
                // left without its stop is dropped anyway, because refreshDataList rebuilds labels
                // from the stops alone.
                if (position > 3) {
                    Log.e("=======================","" + position);
                    adapter.notifyItemRemoved(position - 2);
                    adapter.notifyItemRangeChanged(position - 2, dataList.size() - position + 2);
                    dataList.remove(position - 2);
                    adapter.notifyItemRemoved(position - 2);
                    adapter.notifyItemRangeChanged(position - 2, dataList.size() - position + 2);
                    dataList.remove(position - 2);
                } else {
                    adapter.notifyItemRemoved(position - 1);
                    adapter.notifyItemRangeChanged(position - 1, dataList.size() - position + 2);
                    dataList.remove(position - 1);
                }
                refreshDataList(dataList);
            }
        });
        adapter.setOnItemLongClickListener(new DayDetailEditAdapter.DayDetailLongClickListener() {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder item) {
                // Dragging starts only here, because isLongPressDragEnabled returns false.
                itemTouchHelper.startDrag(item);
                //震动效果
                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                // Vibrates for 70 ms as feedback that the drag has begun.
                vibrator.vibrate(70L);
            }
        });
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Flags are ItemTouchHelper direction bits: 15 is UP|DOWN|LEFT|RIGHT for grids, 3
                // is UP|DOWN for the linear list set above; swipe flags are 0, so swiping is off.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = 15; // 上下左右
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {
                    final int dragFlags = 3; // 上下
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions become list indexes by subtracting the header. For targets
                // other than ViewHolder2 the destination is shifted one row further, e.g. a target
                // at adapter position 3 gives toPosition 4 and list index 3.
                int fromPosition = viewHolder.getAdapterPosition();
                int fromPosition2 = fromPosition - 1;
                int toPosition;
                if (target instanceof DayDetailEditAdapter.ViewHolder2) {
                    toPosition = target.getAdapterPosition();
                } else {
                    toPosition = target.getAdapterPosition() + 1;
                }
                int toPosition2 = toPosition - 1;
                // Swaps only when the destination index lies between 1 and dataList.size() - 1, so
                // nothing is moved into the header or onto the opening label at index 0. Labels
                // are stale during the drag and are rebuilt in clearView.
                if (toPosition > 1 && toPosition < dataList.size() + 1) {
                    Collections.swap(dataList, fromPosition2, toPosition2);
                    adapter.notifyItemMoved(fromPosition, toPosition);
                }
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // 非空闲状态时高亮
                if (actionState != 0) {
                    viewHolder.itemView.setBackgroundColor(Color.LTGRAY);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Removes the grey drag highlight once the row is released, then rebuilds labels
                // and distances for the new order.
                viewHolder.itemView.setBackgroundColor(0);
                refreshDataList(dataList);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);

        mBaseTopBarView.setButton1(R.mipmap.ic_back_02, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBaseTopBarView.setText3("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDay();
            }
        });

        // isAdd chooses between a blank new day and loading an existing one; in edit mode the
        // title shows the position extra plus one, e.g. position 2 shows 第3天.
        isAdd = getIntent().getBooleanExtra("isAdd", false);
        routeId = getIntent().getIntExtra("routeId", -1);
        if (isAdd) {
            dayNumber = getIntent().getIntExtra("title", 0) + 1;
            mBaseTopBarView.setTitle("第" + dayNumber + "天");
        } else {
            dayNumber = getIntent().getIntExtra("id", 1);
            mBaseTopBarView.setTitle("第" + (1 + getIntent().getIntExtra("position", 0)) + "天");
            loadDayDetail(dayNumber);
        }
    }

    private void submitDay() {
        List<RouteVO> datas = new ArrayList<RouteVO>();
        // Only RouteVO entries are sent, since labels are display-only; the save flag is 1 when
        // adding a day and 0 when editing.
        saveCallback.setTargetId(dayNumber);
        saveCallback.setNotice(noticeText.getText().toString());
        saveCallback.setSaveFlag(isAdd ? 1 : 0);
        for (Object data : dataList) {
            if (data instanceof RouteVO) {
                datas.add((RouteVO) data);
            }
        }
        saveCallback.setRouteId(routeId);
        saveCallback.setRouteItems(datas);
        saveCallback.execute();
    }

    private void loadDayDetail(int id) {
        // The result arrives in detailCallback.onSuccess, which passes it to showDayDetail.
        detailCallback.setId(id);
        detailCallback.execute();
    }


    private void showDayDetail(DayJourneyDetailVO dayJourneyDetailVO) {
        noticeText.setText(dayJourneyDetailVO.getNotice());
        List<RouteVO> dayJourneyDetailRoutes = dayJourneyDetailVO.getRouteList();
        // A null route list leaves only the notice text filled in.
        if (dayJourneyDetailRoutes == null || dayJourneyDetailRoutes.size() < 0) {
            return;
        }
        List<JourneyDayDetailFragment.RouteItem> items = new ArrayList<>();
        for (int i = 0; i < dayJourneyDetailRoutes.size(); i++) {
            // Builds the same alternating layout as refreshDataList: the first stop gets the
            // opening label, each later stop the straight distance from the one before it.
            // Coordinates go through Double.parseDouble, so a null or non-numeric latitude or
            // longitude throws.
            if (i == 0) {
                items.add(new JourneyDayDetailFragment.RouteItem("曼妙之旅，从这里开始", dayJourneyDetailRoutes.get(i)));
            } else {
                double lat1 = Double.parseDouble(dayJourneyDetailRoutes.get(i - 1).getLatitude());
                double lng1 = Double.parseDouble(dayJourneyDetailRoutes.get(i - 1).getLongitude());
                double lat2 = Double.parseDouble(dayJourneyDetailRoutes.get(i).getLatitude());
                double lng2 = Double.parseDouble(dayJourneyDetailRoutes.get(i).getLongitude());
                double distance = JourneyDayDetailFragment.calculateDistance(lng1, lat1, lng2, lat2);
                // The calculateDistance result is divided by 1000 and labelled km, e.g. 2350
                // becomes 2.35 before roundDouble formats it.
                double distanceKm = distance / 1000d;
                String value = ChineseNumberFormat.roundDouble(distanceKm, 1, 4) + "";
                items.add(new JourneyDayDetailFragment.RouteItem("距离上一站" + value + "km", dayJourneyDetailRoutes.get(i)));
            }
        }
        for (JourneyDayDetailFragment.RouteItem item : items) {
            // Appends to whatever dataList already holds, without clearing it first.
            dataList.add(item.getTitle());
            dataList.add(item.getRoute());
        }
        adapter.setItems(dataList);
    }

    /**
     * Ignores its parameter and works on dataList: it keeps only the RouteVO stops in their
     * current order, then refills the list with a fresh label before each, so labels match the
     * order after any add, replace, delete or drag.
     */
    private void refreshDataList(List datas) {
        List<RouteVO> items = new ArrayList<>();
        for (Object item : dataList) {
            if (item instanceof RouteVO) {
                items.add((RouteVO) item);
            }
        }
        List<JourneyDayDetailFragment.RouteItem> routes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (i == 0) {
                routes.add(new JourneyDayDetailFragment.RouteItem("曼妙之旅，从这里开始", items.get(i)));
            } else {
                double lat1 = Double.parseDouble(items.get(i - 1).getLatitude());
                double lng1 = Double.parseDouble(items.get(i - 1).getLongitude());
                double lat2 = Double.parseDouble(items.get(i).getLatitude());
                double lng2 = Double.parseDouble(items.get(i).getLongitude());
                double distance = JourneyDayDetailFragment.calculateDistance(lng1, lat1, lng2, lat2);
                double distanceKm = distance / 1000d;
                String value = ChineseNumberFormat.roundDouble(distanceKm, 1, 4) + "";
                routes.add(new JourneyDayDetailFragment.RouteItem("距离上一站" + value + "km", items.get(i)));
            }
        }

        dataList.clear();
        // Entries keep the label-then-stop order, e.g. three stops give six entries.
        for (JourneyDayDetailFragment.RouteItem route : routes) {
            dataList.add(route.getTitle());
            dataList.add(route.getRoute());
        }
        adapter.setItems(dataList);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are used; a cancelled picker leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 101) {
                String title = data.getStringExtra("title");
                noticeText.setText(title);
            }
            if (requestCode == REQUEST_CHOOSE_PLACE) {
                // Copies the picked product's id, title, link, coordinates and type into a new
                // stop; the boolean isStatic is stored as 1 or 0.
                ProductVO product = data.getParcelableExtra("ProductVO");
                pendingRoute = new RouteVO();
                pendingRoute.setId(product.getId());
                pendingRoute.setTitle(product.getTitle());
                pendingRoute.setLinkUrl(product.getLinkUrl());
                pendingRoute.setLatitude(product.getLatitude());
                pendingRoute.setLongitude(product.getLongitude());
                pendingRoute.setProductType(product.getProductType());
                pendingRoute.setIsStatic(product.isStatic() ? 1 : 0);
                // appendingRoute, set by the footer or by the edit listener before launch, decides
                // between appending and replacing index editPosition - 1.
                if (appendingRoute) {
                    dataList.add(pendingRoute);
                    refreshDataList(dataList);
                } else {
                    dataList.remove(editPosition - 1);
                    dataList.add(editPosition - 1, pendingRoute);
                    refreshDataList(dataList);
                }
            }
        }
    }


    /**
     * Save task configured and run by submitDay; the progress indicator shows from onStart until
     * success or error.
     */
    private DailyRouteSaveTask saveCallback = new DailyRouteSaveTask() {
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(Integer result) {
            toggleProgress(false);
            DayJourneyVO journeyVO = new DayJourneyVO();
            journeyVO.setId(result);
            // In both modes the day id is the title extra plus one.
            journeyVO.setDayId(getIntent().getIntExtra("title", 0) + 1);
            Intent intent = new Intent();
            // Joins stop titles with '>' and trims the trailing one, e.g. stops A and B give
            // "A>B>" and then "A>B"; with no stops the string stays empty.
            StringBuffer sb = new StringBuffer();
            for (Object element : dataList) {
                if (element instanceof RouteVO) {
                    sb.append(((RouteVO) element).getTitle() + ">");
                }
            }
            String str = sb.toString();
            if (str.contains(">")) {
                str = str.substring(0, sb.toString().length() - 1);
            }
            journeyVO.setRouteStr(str);
            // The same day number as above, written in Chinese numerals by toChineseNumber.
            String dayStr = "第" + ChineseNumberFormat.toChineseNumber(getIntent().getIntExtra("title", 0) + 1) + "天";
            journeyVO.setDayStr(dayStr);

            // Returns the summary and the mode to the caller, then closes the screen.
            intent.putExtra("dayJourneyVO", journeyVO);
            intent.putExtra("isAdd", isAdd);
            setResult(RESULT_OK, intent);
            finish();

        }

        @Override
        public void onRequestError(Throwable e, int code, String msg) {
            toggleProgress(false);
            Toast.makeText(JourneyDayDetailEditActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * Load task run by loadDayDetail, which is called only in edit mode.
     */
    private DailyRouteTask detailCallback = new DailyRouteTask() {
        @Override
        public void onStart() {
            toggleProgress(true);
        }

        @Override
        public void onSuccess(DayJourneyDetailVO result) {
            toggleProgress(false);
            showDayDetail(result);
        }

        @Override
        public void onRequestError(Throwable e, int code, String msg) {
            toggleProgress(false);
            // A failed load shows a toast, as a failed save does.
            Toast.makeText(JourneyDayDetailEditActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        }

    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so dataList and the adapter are changed on the UI thread, as
     * in onActivityResult; any exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProductHolder holder) {
        try {
            ProductVO product = holder.getProduct();
            pendingRoute = new RouteVO();
            pendingRoute.setId(product.getId());
            pendingRoute.setTitle(product.getTitle());
            pendingRoute.setLinkUrl(product.getLinkUrl());
            pendingRoute.setLatitude(product.getLatitude());
            pendingRoute.setLongitude(product.getLongitude());
            pendingRoute.setProductType(product.getProductType());
            pendingRoute.setIsStatic(product.isStatic() ? 1 : 0);
            // Same append/replace choice as onActivityResult. Both paths rebuild the titles.
            if (appendingRoute) {
                dataList.add(pendingRoute);
                refreshDataList(dataList);
            } else {
                dataList.remove(editPosition - 1);
                dataList.add(editPosition - 1, pendingRoute);
                refreshDataList(dataList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
