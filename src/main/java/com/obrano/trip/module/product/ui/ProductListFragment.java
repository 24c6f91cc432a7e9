/*
 * Shows a paged, pull-to-refresh list of products of one type, filtered by two spinners, and opens
 * a product's page in TravelWebFragment when its row is tapped. loadData fills the one shared
 * ProductListRequest with type id, category, sort order and application coordinates, and then
 * executes it. The request's onSuccess fills the spinners from the first response, appends each
 * page to productList, and passes that list to the adapter. Refresh, a spinner change and an
 * empty-view tap all start again at page 1 with 10 rows, and load-more fetches the next page.
 * dispatchForeground swaps the list with the empty view depending on whether any rows are loaded.
 */
package com.obrano.trip.module.product.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.refreshload.BaseRefreshLoadLayout;
import com.obrano.trip.base.ui.view.refreshload.widget.AbsPullToRefreshListView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.MapLocationHelper;
import android.support.annotation.NonNull;
import unnamed.ProductListRequest;
import unnamed.ProductListAdapter;
import unnamed.SimpleFragment;
import unnamed.TravelWebFragment;

public class ProductListFragment extends SimpleFragment {
    /**
     * Found in the manually inflated content view, not bound by annotation.
     */
    private AbsPullToRefreshListView listView;
    @BindView(R.id.input1_sp)
    MaterialSpinner categoryNs;
    @BindView(R.id.input2_sp)
    MaterialSpinner orderNs;
    @BindView(R.id.empty_view)
    View emptyView;
    /**
     * Wraps the head and content views and calls refreshListener back with page numbers.
     */
    private BaseRefreshLoadLayout refreshLayout;
    private ProductListAdapter adapter;

    /**
     * Taken from the fragment arguments and sent with every request.
     */
    private int productTypeId;

    // Data
    private List<ProductCategoryVO> categoryList = new ArrayList<ProductCategoryVO>();
    /**
     * These lists line up with the spinner items shifted by one, because spinner position 0 is a
     * placeholder: position p reads index p - 1.
     */
    private List<ProductOrderVO> orderList = new ArrayList<ProductOrderVO>();
    /**
     * Holds all pages since the last refresh, and is the list the adapter receives.
     */
    private List<ProductVO> productList = new ArrayList<ProductVO>();
    // Parameters
    private int categoryId = 0;
    /**
     * Zero means no category and the default order; the placeholder spinner entries set it.
     */
    private int orderBy = 0;

    /**
     * Set after the first successful response and never cleared, so the spinner items come only
     * from that response.
     */
    private boolean filtersLoaded = false;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.shanghu_head, null);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.shanghu_contentview, null);
        listView = (AbsPullToRefreshListView) contentView.findViewById(R.id.listview);
        // refreshListener links pull-to-refresh and load-more to loadData.
        refreshLayout = new BaseRefreshLoadLayout(getActivity(), headView, contentView, null, listView, refreshListener);
        return refreshLayout;
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run after the content view exists, because postInitialization touches the list, the
        // spinners and the empty view.
        postInitialization();
    }

    @SuppressWarnings("unchecked")
    private void postInitialization() {
        Bundle bundle = getArguments();
        // Arguments are required: a null bundle throws here, and an absent key yields 0.
        productTypeId = bundle.getInt("PRODUCT_TYPE_ID_DATA_KEY");

        // Starts with no rows; onSuccess supplies data together with the current orderBy.
        adapter = new ProductListAdapter(getActivity(), null, orderBy);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        categoryNs.setOnItemSelectedListener(categorySelectedListener);
        orderNs.setOnItemSelectedListener(orderSelectedListener);

        emptyView.setOnClickListener(emptyClickListener);

        // First load, page 1 with 10 rows.
        loadData(true, 1, 10);
    }

    /**
     * Reused for every load; loadData overwrites each parameter before calling execute.
     */
    private ProductListRequest dataListener = new ProductListRequest() {

        @Override
        public void onStart() {
            showLoading(true);
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onSuccess(ProductHolderVO data) {
            showLoading(false);
            // With a null response the dialog still closes, but the refresh state and view
            // visibility are left unchanged.
            if (data == null)
                return;

            List<String> categories = new ArrayList<String>();
            categories.add("全部");
            List<String> orders = new ArrayList<String>();
            orders.add("智能排序");

            // Example: categories X, Y, Z become spinner items placeholder, X, Y, Z; choosing Z
            // (position 3) reads categoryList.get(2).
            if (!filtersLoaded) {
                List<ProductCategoryVO> categoryList = data.getCategoryList();
                List<ProductOrderVO> orderList = data.getOrderList();

                if (categoryList != null && categoryList.size() > 0) {
                    ProductListFragment.this.categoryList.clear();
                    ProductListFragment.this.categoryList.addAll(categoryList);

                    for (ProductCategoryVO category : categoryList) {
                        categories.add(category.getName());
                    }
                }
                // Set even when no categories arrive, so the spinner then holds only the
                // placeholder.
                categoryNs.setItems(categories);

                if (orderList != null && orderList.size() > 0) {
                    ProductListFragment.this.orderList.clear();
                    ProductListFragment.this.orderList.addAll(orderList);
                    for (ProductOrderVO order : orderList) {
                        orders.add(order.getName());
                    }
                }
                orderNs.setItems(orders);

                filtersLoaded = true;
            }

            List<ProductVO> newDataList = data.getProductList();
            // Appends the page; a refresh has already emptied the list, so the list holds page 1
            // alone after a refresh and grows by one page with each load-more.
            productList.addAll(newDataList);
            adapter.setData(productList, orderBy);
            // Ends the refresh state on both success and error, so further gestures are accepted.
            refreshLayout.cancelRefresh();
            refreshLayout.setOnLoadComplete(false);
            dispatchForeground();
        }

        @Override
        public void onRequestError(Throwable t, int code, String msg) {
            showLoading(false);
            // Keeps the rows already loaded; after a refresh that means none, so the empty view
            // shows.
            Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
            refreshLayout.cancelRefresh();
            refreshLayout.setOnLoadComplete(false);
            dispatchForeground();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Depends on each row view carrying its ProductVO under the entity_id tag; if it
                // is missing, getTitle throws and the catch prints it.
                ProductVO pdt = (ProductVO) view.getTag(R.id.entity_id);
                String title = pdt.getTitle();
                String url = pdt.getLinkUrl();

                Bundle bundle = new Bundle();
                bundle.putString("data_key_title", title);
                bundle.putString("data_key_url", url);
                fragmentNavigator.startFragment(
                        IntentHelper.getInstance().buildIntent(TravelWebFragment.class, bundle, true),
                        500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private BaseRefreshLoadLayout.PageListener refreshListener =
            new BaseRefreshLoadLayout.PageListener() {
        @Override
        public void onRefreshPage(int currentPage, int pageSize) {
            // The page values passed in are overridden to 1 and 10 in loadData because refresh is
            // true.
            loadData(true, currentPage, pageSize);
        }

        @Override
        public void onLoadPage(int currentPage, int pageSize) {
            loadData(false, currentPage, pageSize);
        }
    };

    private MaterialSpinner.OnItemSelectedListener categorySelectedListener
            = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            // A new category drops the loaded rows and reloads from page 1, keeping the sort
            // order.
            productList.clear();
            categoryId = 0;
            // The placeholder at position 0 leaves categoryId at 0.
            if(position != 0){
                ProductCategoryVO pc = categoryList.get(position - 1);
                categoryId = pc.getCategory();
            }
            loadData(true, 1, 10);
        }
    };

    private MaterialSpinner.OnItemSelectedListener orderSelectedListener
            = new MaterialSpinner.OnItemSelectedListener<String>() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
            productList.clear();
            orderBy = 0;
            // Position 0 keeps orderBy at 0; any other position reads orderList at position - 1.
            if(position != 0){
                ProductOrderVO po = orderList.get(position - 1);
                orderBy = po.getOrderBy();
            }
            loadData(true, 1, 10);
        }
    };

    /**
     * 向服务器发起请求，加载商品列表
     */
    private void loadData(boolean refresh, int currentPage, int pageSize) {
        // Errors while preparing or starting the request are printed and swallowed.
        try {
            MapLocationHelper locationHelper = MapLocationHelper.getInstance();
            if (locationHelper.isLocationValid()) {
                locationHelper.getLastLocation().getLongitude();
                locationHelper.getLastLocation().getLatitude();

            }

            dataListener.setProductTypeId(productTypeId);
            dataListener.setCategory(categoryId);
            dataListener.setOrderBy(orderBy);
            // Coordinates are taken from the application instance.
            dataListener.setLatitude(TripApplication.getInstance().getLatitude());
            dataListener.setLongitude(TripApplication.getInstance().getLongitude());
            // Refresh ignores the passed page values, resets the layout's page count and empties
            // the row list before the request.
            if (refresh) {
                currentPage = 1;
                pageSize = 10;
                refreshLayout.resetPages();
                productList.clear();
            }
            dataListener.setPage(currentPage);
            dataListener.setPageSize(pageSize);
            dataListener.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 切换前台显示
     */
    private void dispatchForeground() {
        // Decided on all rows loaded so far, not on the latest page alone.
        boolean showEmpty = productList.size() == 0;
        if (showEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The latest dialog; each showLoading(true) overwrites it.
     */
    private MaterialDialog progressDialog = null;
    @Override
    public void showLoading(boolean reset) {
        if(reset){
            progressDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.loading)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.design_default_color_primary_dark))
                    .show();
        }else{
            if(progressDialog != null){
                // Copied to a final local so the delayed dismiss targets this dialog even if a new
                // load replaces progressDialog.
                final MaterialDialog dialog = progressDialog;
                new Thread(){
                    public void run(){
                        try {
                            // Keeps the dialog open for about one second after the response.
                            SystemClock.sleep(1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                }.start();
            }
        }
    }

    private View.OnClickListener emptyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap on the empty view retries from page 1.
            loadData(true, 1, 10);
        }
    };

}
