/*
 * Lists products of one type in a TabLayout/ViewPager whose tabs come from the first successful
 * ProductListTask2 response. Tab 0 is a fixed all entry with category id 0, followed by one tab
 * per returned category, each backed by its own SortShowfragment. fragments, tabTitles and
 * tabCategoryIds are parallel lists indexed by tab position, so every listener looks up a page and
 * its category id by the same index. The filter row opens a popup with category and order grids:
 * picking a category selects the matching tab, and picking an order passes it to the current page.
 */
package com.obrano.trip.module.ease.sort.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.module.ease.sort.adapter.PopCategAdapter;
import com.obrano.trip.module.ease.sort.adapter.PopOrderAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ProductListTask2;
import unnamed.TabPagerAdapter;

/**
 * 用于展示同一类商品的list页面，以TabLayout/ViewPager为主体，包含分类、排序等数据筛选项。
 */

public class SortListFragment extends BaseFragment {

    /**
     * Bound by SortListFragment_ViewBinding; these fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.base_top_bar_view)
    BaseTopBarView baseTopBarView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.content_vp)
    ViewPager mViewPager;
    @BindView(R.id.category_ll)
    LinearLayout categoryLl;
    @BindView(R.id.up_ll)
    LinearLayout upLl;
    @BindView(R.id.up_iv)
    ImageView upIv;
    @BindView(R.id.select_tv)
    TextView selectTv;

    /**
     * Created once in dispatchBackground from fragments and tabTitles.
     */
    private TabPagerAdapter tabAdapter;

    /**
     * Index i holds the page for tab i, in step with tabTitles and tabCategoryIds; filled only by
     * the first successful response.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Category options shown in the popup without the leading all entry, so popup position p
     * corresponds to tab p + 1.
     */
    private List<ProductCategoryVO> categories = new ArrayList<>();
    /**
     * Order options for the popup; when the response has any, index 0 is a local default entry
     * with orderBy 0, followed by the returned ones.
     */
    private List<ProductOrderVO> orders = new ArrayList<>();
    /**
     * Built in onSuccess with the all entry first; tabTitles and tabCategoryIds end up referring
     * to these same list objects.
     */
    List<String> categoryNames;
    List<Integer> categoryIds;
    List<String> selectedNames;
    List<Integer> selectedIds;
    /**
     * Category id for each tab position, read by every tab and popup listener when configuring a
     * page.
     */
    private List<Integer> tabCategoryIds;

    /**
     * Records the isRefresh flag of the latest loadProducts call.
     */
    private boolean refreshing = false;
    /**
     * Tab index chosen from the popup, always the popup position plus one.
     */
    private int selectedCategoryIndex;
    /**
     * orderBy of the last order picked in the popup, passed to the current page as its filter id.
     */
    private int orderBy;
    /**
     * Last tab reported by onTabSelected.
     */
    private TabLayout.Tab selectedTab;

    private String productTitle;
    private String productResKey;
    private int productType;
    /**
     * categoryFilter and sortFilter are sent with each request; nothing in this class changes
     * either from 0, so the load asks for category 0 with sort 0.
     */
    private int categoryFilter = 0;
    private int sortFilter = 0; // 0 智能排序

    /**
     * While true, taps on the filter row are ignored and no popup opens.
     */
    private boolean popupLocked = false;
    //点击筛选栏后弹出的窗口
    private PopupWindow popupWindow;

    /**
     * Opening flips the arrow up and swaps the tab strip for selectTv before building the popup;
     * popupDismissListener and both item listeners undo these changes. Each accepted tap builds a
     * new PopupWindow.
     */
    private View.OnClickListener upClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.up_ll && !popupLocked) {
                upIv.setBackgroundResource(R.drawable.sort_arrow_up);
                selectTv.setVisibility(View.VISIBLE);
                mTabLayout.setVisibility(View.GONE);
                dispatchForeground();
            }
        }
    };

    /**
     * Restores the arrow, hides selectTv and shows the tabs whenever the popup closes, including a
     * tap outside it; the isShowing check avoids dismissing twice.
     */
    private PopupWindow.OnDismissListener popupDismissListener = new PopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {
            upIv.setBackgroundResource(R.drawable.sort_arrow_down);
            selectTv.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };
    private PopCategAdapter.PopCategItemClickListener categoryItemListener = new PopCategAdapter.PopCategItemClickListener() {
        @Override
        public void onItemClick(ProductCategoryVO vo, int position) {
            // 第0个tab为“全部”，分类从第1个tab开始
            selectedCategoryIndex = position + 1;
            // Example: the first category in the popup, position 0, gives index 1, so
            // fragments.get(1) is configured with tabCategoryIds.get(1) and then tab 1 is
            // selected.
            Fragment fragment = fragments.get(selectedCategoryIndex);
            if (fragment instanceof SortShowfragment) {
                SortShowfragment sortShowfragment = (SortShowfragment) fragment;
                // The page is configured before its tab is selected, so onTabSelected then sets
                // the same values again.
                sortShowfragment.setCategoryId(tabCategoryIds.get(selectedCategoryIndex));
                sortShowfragment.setSortType(productType);
                sortShowfragment.setSortKey(productResKey);
            }

            // Selecting the tab also moves the ViewPager, because the two were linked by
            // setupWithViewPager.
            mTabLayout.getTabAt(selectedCategoryIndex).select();
            upIv.setBackgroundResource(R.drawable.sort_arrow_down);
            selectTv.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            // Dismissing also fires popupDismissListener, which repeats the view resets above.
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }

        }
    };

    /**
     * Applies the chosen order only to the page of the currently selected tab; other pages keep
     * whatever filter id they had.
     */
    private PopOrderAdapter.PopOrderItemClickListener orderItemListener = new PopOrderAdapter.PopOrderItemClickListener() {
        @Override
        public void onItemClick(ProductOrderVO vo) {
            // For the local default entry this is 0.
            orderBy = vo.getOrderBy();
            Fragment fragment = fragments.get(mTabLayout.getSelectedTabPosition());
            if (fragment instanceof SortShowfragment) {
                SortShowfragment sortShowfragment = (SortShowfragment) fragment;
                sortShowfragment.setCategoryId(tabCategoryIds.get(mTabLayout.getSelectedTabPosition()));
                sortShowfragment.setSortType(productType);
                sortShowfragment.setSortKey(productResKey);
                sortShowfragment.setFilterId(orderBy);
            }

            // The tab is already selected, so TabLayout reports a reselection, whose handler is
            // empty, rather than calling onTabSelected.
            mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).select();
            upIv.setBackgroundResource(R.drawable.sort_arrow_down);
            selectTv.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.VISIBLE);
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    };

    private SortShowfragment showFragment;
    /**
     * Set after the first successful response builds the tabs; later responses skip tab building,
     * so no pages are added twice.
     */
    private boolean dataLoaded = false;

    @Override
    public View createContentView(LayoutInflater paramLayoutInflater, ViewGroup paramContainer, Bundle paramSavedInstanceState) {
        // Inflated without a parent view, so this call does not attach the root anywhere.
        return paramLayoutInflater.inflate(R.layout.ease_fragment_sort_list, null);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        postInitialization();
    }

    private void postInitialization() {
        Bundle bundle = getArguments();
        // Without arguments the product type is unknown, so the screen shows a message and leaves.
        if (bundle == null) {
            Toast.makeText(getActivity(), R.string.data_error_go_back, Toast.LENGTH_SHORT).show();
            goBack();
            return;
        }
        // These keys are the ones SortFragmnet puts; getString returns null for
        // product_res_key_data when that key is absent.
        productTitle = bundle.getString("product_title_key_data");
        productType = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");
        productResKey = bundle.getString("product_res_key_data");


        baseTopBarView.setTitle(productTitle);
        // The back button pops through fragmentNavigator; any exception from goBack is printed
        // rather than rethrown.
        baseTopBarView.setButton1(R.drawable.top_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (fragmentNavigator != null) {
                        fragmentNavigator.goBack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        upLl.setOnClickListener(upClickListener);
        // The Handler uses the looper of the thread running onViewCreated, so 300 ms later the
        // first load runs there, asking for page 1 with 10 rows.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadProducts(true, 1, 10);
            }
        }, 300);

    }


    /**
     * Builds a new popup on every call from the current categories and orders lists: a four-column
     * category grid and a three-column order grid, neither scrolling by itself. Empty lists, as
     * before the first response, give empty grids.
     */
    private void dispatchForeground() {
        View popupview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_window_sort_popup, null);
        RecyclerView category_rv = (RecyclerView) popupview.findViewById(R.id.category_rv);
        RecyclerView order_rv = (RecyclerView) popupview.findViewById(R.id.order_rv);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        category_rv.setLayoutManager(gridLayoutManager);
        // Both adapters are created with null and then given the shared lists through setItems.
        PopCategAdapter categoryAdapter = new PopCategAdapter(getContext(), null);
        categoryAdapter.setItems(categories);
        category_rv.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(categoryItemListener);

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        order_rv.setLayoutManager(gridLayoutManager1);
        PopOrderAdapter orderAdapter = new PopOrderAdapter(getContext(), null);
        orderAdapter.setItems(orders);
        order_rv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(orderItemListener);

        //初始化 PopupWindow
        popupWindow = new PopupWindow(popupview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(popupview);
        //设置背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //能响应点击事件
        popupWindow.setFocusable(true);
        //点击窗口外部时关闭
        popupWindow.setOutsideTouchable(true);
        //在upLl下方展示弹窗
        popupWindow.showAsDropDown(upLl);
        // The dismiss listener is attached after showAsDropDown, and it still runs on any later
        // dismiss.
        popupWindow.setOnDismissListener(popupDismissListener);
    }

    /**
     * Copies the filter state into the shared productListener and starts it. A refresh always
     * forces page 1 with 10 rows whatever is passed; for example loadProducts(true, 3, 20)
     * requests page 1 with 10 rows. Any exception while configuring or starting is printed and
     * dropped.
     */
    private void loadProducts(boolean isRefresh, int pageNO, int pageSize) {
        refreshing = isRefresh;
        try {
            productListener.setApiPath(productResKey);
            productListener.setType(productType);
            productListener.setCategory(categoryFilter);
            productListener.setOrderBy(sortFilter);
            productListener.setLongitude(TripApplication.getInstance().getLatitude());
            productListener.setLatitude(TripApplication.getInstance().getLongitude());
            productListener.setNeedsTerms(true);
            if (isRefresh) {
                pageSize = 10;
                pageNO = 1;
            }
            productListener.setPage(pageNO);
            productListener.setRows(pageSize);
            productListener.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * One task object kept in a field and used by every loadProducts call; its callbacks build the
     * tabs and the popup data.
     */
    private ProductListTask2 productListener = new ProductListTask2() {

        @Override
        public void onStart() {

        }


        // Only shows a retry toast; dataLoaded stays false, so a later success can still build the
        // tabs.
        @Override
        public void onRequestError(Throwable error, int responseCode, String data) {
            Toast.makeText(getActivity(), getString(R.string.request_failed_retry), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(ProductHolderVO holder) {
            // getStatusCode and successCode come from ProductListTask2; a response with any other
            // status is ignored.
            if (getStatusCode() == successCode) {
                if (holder != null) {
                    tabCategoryIds = new ArrayList<>();
                    if (!dataLoaded) {
                        List<ProductCategoryVO> cateList = holder.getCategoryList();
                        List<ProductOrderVO> orderList = holder.getOrderList();


                        // Example: two returned categories give three titles (the all entry plus
                        // both names), ids of 0 followed by both category ids, three pages, and a
                        // visible filter row.
                        if (cateList != null && cateList.size() > 0) {
                            categoryLl.setVisibility(View.VISIBLE);
                            categories.clear();
                            categories.addAll(cateList);
                            categoryNames = new ArrayList<>();
                            categoryNames.add("全部");
                            categoryIds = new ArrayList<>();
                            categoryIds.add(0);
                            fragments.add(new SortShowfragment());
                            for (ProductCategoryVO vo : cateList) {
                                categoryNames.add(vo.getName());
                                // Each pass points tabTitles and tabCategoryIds at the same
                                // growing lists, so after the loop they hold every entry.
                                tabTitles = categoryNames;
                                categoryIds.add(vo.getCategory());
                                tabCategoryIds = categoryIds;
                                fragments.add(new SortShowfragment());

                            }
                        } else {
                            // Without categories only the all tab exists, and the filter row is
                            // hidden.
                            categoryLl.setVisibility(View.GONE);
                            categoryNames = new ArrayList<>();
                            categoryNames.add("全部");
                            tabTitles = categoryNames;
                            categoryIds = new ArrayList<>();
                            categoryIds.add(0);
                            tabCategoryIds = categoryIds;
                            fragments.add(new SortShowfragment());
                        }

                        // Without returned orders the orders list keeps its earlier content, which
                        // is empty on the first load.
                        if (orderList != null && orderList.size() > 0) {
                            orders.clear();
                            ProductOrderVO vo = new ProductOrderVO();
                            vo.setName("默认智能");
                            vo.setOrderBy(0);
                            orders.add(vo);
                            orders.addAll(orderList);
                        }
                        // The tabs are built only after all three parallel lists are complete.
                        dispatchBackground();
                        dataLoaded = true;
                    }

                }
            }
        }
    };

    private void dispatchBackground() {
        // Keeps each page's category, type and key in step with its tab whenever that tab becomes
        // selected.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectedTab = tab;
                Fragment fragment = fragments.get(selectedTab.getPosition());
                if (fragment instanceof SortShowfragment) {
                    SortShowfragment sortShowfragment = (SortShowfragment) fragment;
                    sortShowfragment.setCategoryId(tabCategoryIds.get(tab.getPosition()));
                    sortShowfragment.setSortType(productType);
                    sortShowfragment.setSortKey(productResKey);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        tabAdapter = new TabPagerAdapter(getContext(), getChildFragmentManager(), fragments, tabTitles);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Sets the offscreen limit to the tab count, so the pager keeps every page rather than
        // dropping ones out of view.
        mViewPager.setOffscreenPageLimit(mTabLayout.getTabCount());
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Replaces each tab's view with the adapter's custom view and adds a click listener on its
        // container that configures the matching page on each tap.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(tabAdapter.getTabView(i));
                if (tabAt.getCustomView() != null) {
                    // Copied into a final local so each listener keeps its own tab index.
                    final int tabIndex = i;
                    ((View) tabAt.getCustomView().getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Fragment fragment = fragments.get(tabIndex);
                            if (fragment instanceof SortShowfragment) {
                                SortShowfragment sortShowfragment = (SortShowfragment) fragment;
                                sortShowfragment.setCategoryId(tabCategoryIds.get(tabIndex));
                                sortShowfragment.setSortType(productType);
                                sortShowfragment.setSortKey(productResKey);
                            }
                        }
                    });
                }
            }
        }
    }


    /**
     * Used when arguments are missing; a null navigator leaves the screen in place.
     */
    private void goBack() {
        if (fragmentNavigator != null) {
            fragmentNavigator.goBack();
        }
    }
}
