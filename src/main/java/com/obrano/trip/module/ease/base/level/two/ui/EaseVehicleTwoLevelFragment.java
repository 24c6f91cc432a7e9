/*
 * Hosts a transport booking screen with four tabs: three show pages in an embedded WebView, and
 * one (type 401) shows a paged product list with category and order spinners. Setup runs once in
 * postInitialization, which builds the list, the listeners and the web view and then loads the
 * default web page. A tab click goes through switchProductType to showTypeLayout, which either
 * calls loadUrlForType or calls requestProducts. requestProducts fills the shared productRequest
 * task, whose callbacks fill productList, the spinners and the adapter and then toggle the empty
 * view. The flags refreshing, isRefresh, showingWebView and filtersLoaded carry state between
 * these steps and decide which dialog or view appears.
 */
package com.obrano.trip.module.ease.base.level.two.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.ui.view.BaseWebView;
import com.obrano.trip.base.vo.ProductCategoryVO;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductOrderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.search.ui.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseFragment;
import unnamed.ProductListTask2;
import unnamed.EaseWebFragment;
import unnamed.MapLocationHelper;
import unnamed.TravelWebFragment;
import unnamed.JsBridge;

public class EaseVehicleTwoLevelFragment extends BaseFragment {

  //===========================================================================
  // attributes.
  //===========================================================================

  @BindView(R.id.base_top_bar_view)
  BaseTopBarView baseTopBarView;

  @BindView(R.id.base_web_view)
  BaseWebView baseWebView;

  @BindView(R.id.air_ticket_ll)
  LinearLayout airTicketLl;

  @BindView(R.id.air_ticket_v)
  View airTicketV;

  @BindView(R.id.train_ticket_ll)
  LinearLayout trainTicketLl;

  @BindView(R.id.train_ticket_v)
  View trainTicketV;

  @BindView(R.id.bus_ll)
  LinearLayout busLl;

  @BindView(R.id.bus_v)
  View busV;

  @BindView(R.id.net_car_ll)
  LinearLayout netCarLl;

  @BindView(R.id.net_car_v)
  View netCarV;

  @BindView(R.id.list_content_ll)
  LinearLayout listContentLl;

  @BindView(R.id.spinner_ll)
  LinearLayout spinnerLl;

  @BindView(R.id.category_ns)
  MaterialSpinner categoryNs;

  @BindView(R.id.order_ns)
  MaterialSpinner orderNs;

  @BindView(R.id.refresh_view)
  XRefreshView xRefreshView;

  @BindView(R.id.x_scroll_view)
  XScrollView xScrollView;

  @BindView(R.id.empty_view_ll)
  LinearLayout emptyViewLl;

  @BindView(R.id.content_rl)
  RelativeLayout contentRl;

  @BindView(R.id.recycle_view)
  RecyclerView recycleView;
  
  @BindView(R.id.ll_didi)
  LinearLayout lLDidi;

  @BindView(R.id.web_view_content_ll)
  RelativeLayout webViewContentLl;

  @BindView(R.id.spinner_one_ll)
  LinearLayout spinnerOneLl;

  @BindView(R.id.tab_ll)
  LinearLayout tabLl;

  @BindView(R.id.spinner_two_ll)
  LinearLayout spinnerTwoLl;

  /**
   * Context saved in onAttach; the adapter, layout manager, loading dialog, toasts and activity
   * launch all use it instead of calling getContext again.
   */
  private Context attachedContext;
  private int tabBottom;
  private Level3lProductListAdapter productAdapter;
  private int productTypeId;
  /**
   * Zero means no category filter; a spinner position above 0 replaces it with the server's
   * category value.
   */
  private int categoryId = 0;
  /**
   * Zero means the default order; it is also passed to the adapter in setData.
   */
  private int orderBy = 0;
  private List<ProductVO> productList = new ArrayList<>();
  private List<ProductCategoryVO> categories = new ArrayList<>();
  private List<ProductOrderVO> orders = new ArrayList<>();
  private int pageNo = 1;
  /**
   * When true, the next request start or page start shows the loading dialog. Tab switches and
   * retries set it, and the first result or finished page clears it, so later loads run without
   * the dialog.
   */
  private boolean refreshing = true;
  /**
   * Copy of the refresh argument of the latest requestProducts call, read by onSuccess to decide
   * whether to clear the list first.
   */
  private boolean isRefresh = false;
  /**
   * Chooses what an empty-view tap retries: true reloads the web page in url, false requests the
   * product list again.
   */
  private boolean showingWebView = false;
  /**
   * Address of the current web page; loadUrlForType replaces it on each web tab, and the
   * empty-view retry reloads whatever it holds.
   */
  private String url = "http://m.ly.com/flightnew/"; // 网页版的url地址

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    attachedContext = context;
  }

  @Override
  public View createContentView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.ease_fragment_vehicle_detail, null);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // All view setup runs here rather than in createContentView, after the base class has handled
    // the created view.
    postInitialization();
  }

  /**
   * 配置初始化
   */
  private void postInitialization() {
    // Exposes a JsBridge to scripts in the loaded pages under the name APP_JS, so those pages can
    // call into the app through fragmentNavigator.
    baseWebView.addJavascriptInterface(new JsBridge(getContext(), fragmentNavigator), "APP_JS");

    // getArguments returns null when no argument bundle was set, so this fragment must be started
    // with arguments or it throws here.
    productTypeId = getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY");
    baseTopBarView.setTitle(R.string.air_ticket);
    baseTopBarView.setButton1(R.drawable.ic_close, clickListener);
    baseTopBarView.setButton4(R.drawable.ic_search, clickListener);

    // Marks the flight tab as selected, because the page loaded at the end of this method is the
    // flight page.
    airTicketV.setVisibility(View.VISIBLE);
    listContentLl.setVisibility(View.VISIBLE);
    webViewContentLl.setVisibility(View.GONE);
    emptyViewLl.setVisibility(View.GONE);

    // Adapter starts with no data; onSuccess later hands it productList through setData.
    productAdapter = new Level3lProductListAdapter(attachedContext, null, orderBy, productTypeId);

    recycleView.setHasFixedSize(true);
    // Turning off the list's own scrolling lets the whole list scroll inside the XScrollView
    // together with the tabs and spinners.
    recycleView.setLayoutManager(new LinearLayoutManager(attachedContext) {
      @Override
      public boolean canScrollHorizontally() {
        return false;
      }

      @Override
      public boolean canScrollVertically() {
        return false;
      }
    });
    productAdapter.setOnItemClickListener(itemClickListener);
    productAdapter.setOnBuyClickListener(ticketClickListener);
    recycleView.setAdapter(productAdapter);

    categoryNs.setOnItemSelectedListener(categorySelectedListener);
    orderNs.setOnItemSelectedListener(orderSelectedListener);

    /** 滑动距离监听 */
    xScrollView.setOnScrollListener(new XScrollView.OnScrollListener() {
      @Override
      public void onScroll(int x, int y, int oldX, int oldY) {
        // Read on every scroll event because the tab row's bottom can change after layout.
        tabBottom = tabLl.getBottom();
        // Pins the spinner row once the scroll passes the tabs. For example, with a tab bottom of
        // 300 and y of 320 the row moves into spinnerOneLl, and scrolling back to y 250 returns it
        // to spinnerTwoLl.
        if (y > tabBottom) {
          // Parent checks stop the row being added where it already sits; Android throws when a
          // view that already has a parent is added again.
          if (spinnerLl.getParent() != spinnerOneLl) {
            spinnerTwoLl.removeView(spinnerLl);
            spinnerOneLl.addView(spinnerLl);
          }
        } else {
          if (spinnerLl.getParent() != spinnerTwoLl) {
            spinnerOneLl.removeView(spinnerLl);
            spinnerTwoLl.addView(spinnerLl);
          }
        }
      }

      @Override
      public void onScrollStateChanged(ScrollView scrollView, int scrollState, boolean toTop) {

      }
    });

    // Pull-to-refresh, load-more and auto loading are all turned off; the custom header and footer
    // are only attached to the view.
    xRefreshView.setAutoRefresh(false);
    xRefreshView.setPullLoadEnable(false);
    xRefreshView.setPullRefreshEnable(false);
    xRefreshView.setPinnedContent(true);
    xRefreshView.setAutoLoadMore(false);
    xRefreshView.setLoadComplete(false);
    xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
    xRefreshView.setCustomHeaderView(new XRefreshViewHeader(attachedContext));
    xRefreshView.setCustomFooterView(new XRefreshViewFooter(attachedContext));

    airTicketLl.setOnClickListener(clickListener);
    trainTicketLl.setOnClickListener(clickListener);
    busLl.setOnClickListener(clickListener);
    netCarLl.setOnClickListener(clickListener);
    emptyViewLl.setOnClickListener(clickListener);

    lLDidi.setOnClickListener(clickListener);

    // Switches to web mode after the list setup above, so the screen opens on the web page with
    // the list and spinners hidden.
    showingWebView = true;
    baseWebView.setWebChromeClient(chromeClient);
    baseWebView.setWebViewClient(webViewClient);
    listContentLl.setVisibility(View.GONE);
    webViewContentLl.setVisibility(View.VISIBLE);
    emptyViewLl.setVisibility(View.GONE);
    spinnerLl.setVisibility(View.GONE);

    baseWebView.loadUrl(url);
  }

  /**
   * Repeats the web-mode switch from postInitialization for any address. The empty view's retry
   * calls it with the stored url.
   */
  private void loadWebUrl(String url1) {
    showingWebView = true;
    baseWebView.setWebChromeClient(chromeClient);
    baseWebView.setWebViewClient(webViewClient);
    listContentLl.setVisibility(View.GONE);
    webViewContentLl.setVisibility(View.VISIBLE);
    emptyViewLl.setVisibility(View.GONE);
    spinnerLl.setVisibility(View.GONE);
    baseWebView.loadUrl(url1);
  }

  // 切换到列表页
  private void dispatchForeground() {
    refreshing = true;
    showingWebView = false;
    listContentLl.setVisibility(View.VISIBLE);
    webViewContentLl.setVisibility(View.GONE);
    emptyViewLl.setVisibility(View.GONE);
    spinnerLl.setVisibility(View.VISIBLE);
    requestProducts(true, 1, 10);
  }

  // 退回到前页
  private void dispatchBackground() {
    // fragmentNavigator may be null, in which case the close button does nothing.
    if (fragmentNavigator != null) {
      fragmentNavigator.goBack();
    }
  }

  /**
   * 跳转到搜索页
   */
  private void openSearch() {
    // Passes the current product type so the search screen searches within the tab that is
    // showing; 500 is the request value given to startFragment.
    Bundle params = new Bundle();
    params.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
    fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SearchFragment.class, params, true),
        500);
  }

  private View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // One listener serves the top bar buttons, the four tabs, the empty view and the ll_didi
      // row, dispatching on view id.
      switch (v.getId()) {
        case R.id.top_bar_right_button4:
          openSearch();
          break;
        case R.id.top_bar_left_button1:
          dispatchBackground();
          break;
        case R.id.air_ticket_ll:
          // Tab ids map to product types 408, 407, 405 and 401; the first three are web tabs, and
          // 401 is the list tab.
          switchProductType(408);
          showingWebView = true;
          break;
        case R.id.train_ticket_ll:
          switchProductType(407);
          showingWebView = true;
          break;
        case R.id.bus_ll:
          switchProductType(405);
          showingWebView = true;
          break;
        case R.id.net_car_ll:
          switchProductType(401);
          showingWebView = false;
          break;
        case R.id.empty_view_ll:
          // The retry depends on the mode that showed the empty view: a failed page reloads url,
          // and an empty list requests products again.
          if (showingWebView) {
            loadWebUrl(url);
          } else {
            dispatchForeground();
          }
          break;
        case R.id.ll_didi:
          Intent mapIntent = new Intent(attachedContext, TripDiDiWebActivity.class);
          // Opens the web activity with a map of fromlat and fromlng strings built from the
          // application's stored coordinates.
          HashMap<String, String> params = new HashMap<>();
          double latitude = TripApplication.getInstance().getLongitude();
          double longitude = TripApplication.getInstance().getLatitude();
          params.put("fromlat", latitude + "");
          params.put("fromlng", longitude + "");

          mapIntent.putExtra("params", params);
          // An Activity is a ContextThemeWrapper; any other context needs FLAG_ACTIVITY_NEW_TASK,
          // or startActivity throws.
          if (!(attachedContext instanceof ContextThemeWrapper)) {
            mapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          }
          attachedContext.startActivity(mapIntent);
          break;
        default:
          break;
      }
    }
  };

  private Level3lProductListAdapter.ItemClickListener itemClickListener =
      new Level3lProductListAdapter.ItemClickListener() {
        @Override
        public void onItemClick(ProductVO item, int position) {
          // Any exception while reading the item or navigating is printed and the tap is ignored.
          try {
            String title = item.getTitle();
            String linkUrl = item.getLinkUrl();

            Bundle params = new Bundle();
            params.putString("data_key_title", title);
            params.putString("data_key_url", linkUrl);
            // Opens the item's link in a new TravelWebFragment, with the item title as the page
            // title.
            fragmentNavigator.startFragment(
                IntentHelper.getInstance().buildIntent(TravelWebFragment.class, params, true), 500);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  // 购买
  private Level3lProductListAdapter.BuyClickListener ticketClickListener =
      new Level3lProductListAdapter.BuyClickListener() {
        @Override
        public void onBuyClick(View view) {
          // The adapter must have set the row's ProductVO as the tag of the clicked view; only the
          // buyIv id opens a page.
          ProductVO item = (ProductVO) view.getTag();
          switch (view.getId()) {
            case R.id.buyIv:
              String ticketLinkUrl = item.getTicketLinkUrl();

              Bundle params = new Bundle();
              // Unlike an item tap, only the ticket address is passed, with no title.
              params.putString("data_key_url", ticketLinkUrl);
              fragmentNavigator.startFragment(
                  IntentHelper.getInstance().buildIntent(TravelWebFragment.class, params, true),
                  500);
              break;
            default:
              break;
          }
        }
      };

  /** 分类选择监听 */
  private MaterialSpinner.OnItemSelectedListener categorySelectedListener =
      new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
          onCategorySelected(view, position, id, (String) item);
        }

        // Position 0 is the fixed entry that onSuccess adds before the server categories, so the
        // index is shifted by one. For example, position 2 selects categories.get(1), and position
        // 0 resets categoryId to 0.
        public void onCategorySelected(MaterialSpinner view, int position, long id, String item) {
          productList.clear();
          categoryId = 0;
          // Clearing refreshing means a filter change reloads without the loading dialog.
          refreshing = false;
          if (position != 0) {
            ProductCategoryVO category = categories.get(position - 1);
            categoryId = category.getCategory();
          }
          // A filter change always restarts from page 1 with 10 rows, using the new categoryId and
          // the current orderBy.
          requestProducts(true, 1, 10);
        }
      };

  private MaterialSpinner.OnItemSelectedListener orderSelectedListener =
      new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
          onOrderSelected(view, position, id, (String) item);
        }

        // Same offset rule as categories: position 3 reads orders.get(2), and position 0 keeps
        // orderBy at 0.
        public void onOrderSelected(MaterialSpinner view, int position, long id, String item) {
          productList.clear();
          orderBy = 0;
          refreshing = false;
          if (position != 0) {
            ProductOrderVO order = orders.get(position - 1);
            orderBy = order.getOrderBy();
          }
          requestProducts(true, 1, 10);
        }
      };

  private XRefreshView.XRefreshViewListener refreshListener =
      new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
          try {
            xRefreshView.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (401 == productTypeId) {
                  baseWebView.reload();
                  pageNo = 1;
                  refreshing = false;
                  requestProducts(true, pageNo, 10);
                }
                xRefreshView.stopRefresh();
              }
            }, 2000);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }

        @Override
        public void onLoadMore(boolean isSilence) {
          try {
            xRefreshView.postDelayed(new Runnable() {
              @Override
              public void run() {
                pageNo++;
                refreshing = false;
                requestProducts(false, pageNo, 10);
                xRefreshView.stopLoadMore();
              }
            }, 2000);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  /**
   * 切换旅行类型
   */
  private void switchProductType(int productType) {
    productTypeId = productType;
    refreshing = true;
    filtersLoaded = false;
    categoryNs.setSelectedIndex(0);
    orderNs.setSelectedIndex(0);
    categoryId = 0;
    orderBy = 0;
    pageNo = 1;
    showTypeLayout(productType);
  }

  private boolean filtersLoaded = false;
  /**
   * 加载产品列表异步访问类
   */
  private ProductListTask2 productRequest = new ProductListTask2() {

    @Override
    public void onStart() {
      // The dialog appears only for first loads and retries, where refreshing is true. For filter
      // and page changes, showLoading(false) only closes a dialog that is still open.
      if (refreshing) {
        showLoading(true);
      } else {
        showLoading(false);
      }
    }

    @Override
    public void onSuccess(ProductHolderVO productHolder) {
      showLoading(false);
      // A response whose status does not match successCode, or a null holder, leaves productList
      // as it is and only updates the empty view.
      if (getStatusCode() == successCode) {
        if (productHolder != null) {
          // The fixed entries 全部 and 智能排序 always sit at position 0, which is why the spinner
          // listeners subtract one from the position.
          List<String> categoryData = new ArrayList<>();
          categoryData.add("全部");
          List<String> orderData = new ArrayList<>();
          orderData.add("智能排序");
          // Spinner items are filled once per product type. Later pages and filter changes keep
          // the lists so the user's choice is not reset.
          if (!filtersLoaded) {
            List<ProductCategoryVO> categoryItems = productHolder.getCategoryList();
            List<ProductOrderVO> orderItems = productHolder.getOrderList();
            // If the server sends no categories, the spinner shows only the default entry and the
            // categories list keeps its earlier content.
            if (categoryItems != null && categoryItems.size() > 0) {
              categories.clear();
              categories.addAll(categoryItems);
              for (ProductCategoryVO item : categoryItems) {
                categoryData.add(item.getName());
              }
            }
            categoryNs.setItems(categoryData);
            if (orderItems != null && orderItems.size() > 0) {
              orders.clear();
              orders.addAll(orderItems);
              for (ProductOrderVO item : orderItems) {
                orderData.add(item.getName());
              }
            }
            orderNs.setItems(orderData);
            filtersLoaded = true;
          }
          // Clears again for refresh requests, so a response to a first-page request replaces the
          // list instead of adding to it.
          if (isRefresh) {
            productList.clear();
          }
          List<ProductVO> items = productHolder.getProductList();
          if (items != null && items.size() > 0) {
            productList.addAll(items);
          }
          // Passes orderBy and the type along with the data; the adapter receives these values
          // again on every page.
          productAdapter.setData(productList, orderBy, productTypeId);
          updateEmptyView();
          // Cleared only when a response is used, so a failed first load still shows the dialog on
          // retry.
          refreshing = false;
        } else {
          updateEmptyView();
        }
      } else {
        updateEmptyView();
      }
    }

    @Override
    public void onRequestError(Throwable error, int statusCode, String message) {
      // On failure the list keeps its earlier items; the empty view appears only if the list holds
      // none.
      showLoading(false);
      Toast.makeText(attachedContext, getString(R.string.error_system), Toast.LENGTH_SHORT).show();
      updateEmptyView();
    }
  };

  /**
   * 更新UI
   */
  private void updateEmptyView() {
    // The empty view and the list content area are never visible together; which one shows depends
    // only on whether productList is empty.
    boolean empty = (productList.size() == 0);
    if (empty) {
      contentRl.setVisibility(View.GONE);
      emptyViewLl.setVisibility(View.VISIBLE);
    } else {
      emptyViewLl.setVisibility(View.GONE);
      contentRl.setVisibility(View.VISIBLE);
    }
  }

  /**
   * 根据类型修改布局
   */
  private void showTypeLayout(int type) {
    // Each web tab hides the list and spinners, shows the web container, marks only its own
    // underline and loads its page. Type 401 does the reverse and requests page 1 of the list. Any
    // other value changes nothing.
    switch (type) {
      case 408: // 机票
        baseTopBarView.setTitle(R.string.air_ticket);
        listContentLl.setVisibility(View.GONE);
        webViewContentLl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);
        spinnerLl.setVisibility(View.GONE);
        airTicketV.setVisibility(View.VISIBLE);
        trainTicketV.setVisibility(View.GONE);
        busV.setVisibility(View.GONE);
        netCarV.setVisibility(View.GONE);
        showingWebView = true;
        loadUrlForType(408);
        break;
      case 407: // 火车票
        baseTopBarView.setTitle(R.string.train_ticket);
        listContentLl.setVisibility(View.GONE);
        webViewContentLl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);
        spinnerLl.setVisibility(View.GONE);
        airTicketV.setVisibility(View.GONE);
        trainTicketV.setVisibility(View.VISIBLE);
        busV.setVisibility(View.GONE);
        netCarV.setVisibility(View.GONE);
        showingWebView = true;
        loadUrlForType(407);
        break;
      case 405: // 汽车
        baseTopBarView.setTitle(R.string.little_passenger_bus);
        listContentLl.setVisibility(View.GONE);
        webViewContentLl.setVisibility(View.VISIBLE);
        emptyViewLl.setVisibility(View.GONE);
        spinnerLl.setVisibility(View.GONE);
        airTicketV.setVisibility(View.GONE);
        trainTicketV.setVisibility(View.GONE);
        busV.setVisibility(View.VISIBLE);
        netCarV.setVisibility(View.GONE);
        showingWebView = true;
        loadUrlForType(405);
        break;
      case 401: // 网约车
        baseTopBarView.setTitle(R.string.net_car);
        listContentLl.setVisibility(View.VISIBLE);
        webViewContentLl.setVisibility(View.GONE);
        emptyViewLl.setVisibility(View.GONE);
        spinnerLl.setVisibility(View.VISIBLE);
        airTicketV.setVisibility(View.GONE);
        trainTicketV.setVisibility(View.GONE);
        busV.setVisibility(View.GONE);
        netCarV.setVisibility(View.VISIBLE);
        showingWebView = false;
        requestProducts(true, 1, 10);
        break;
      default:
        break;
    }
  }

  /**
   * 根据类型加载网页
   */
  private void loadUrlForType(int type) {
    // Picks the address for the type, then reattaches both web clients and loads url. A type not
    // listed here reloads whatever url already holds.
    switch (type) {
      case 408:
        url = "https://m.ly.com/flightnew/";
        break;
      case 407:
        url = "https://m.ly.com/uniontrain/webapp/train/index.html";
        break;
      case 405:
        try {
          MapLocationHelper locationHelper = MapLocationHelper.getInstance();
          // When no valid location exists, both coordinates stay 0.0, so the query carries
          // longitude=0.0&latitude=0.0.
          boolean hasLocation = locationHelper.isLocationValid();
          double longitude = 0.0;
          double latitude = 0.0;
          if (hasLocation) {
            longitude = locationHelper.getLastLocation().getLongitude();
            latitude = locationHelper.getLastLocation().getLatitude();
          }
          url = "http://app.travel.example:9090/app/api/product/vehicle/bus/page?longitude=" + longitude
              + "&latitude=" + latitude;
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 404:
        url = "http://app.travel.example:9090/app/api/product/vehicle/curdata";
        break;
      default:
        break;
    }
    // Clients are set again before each load so the page hooks below apply to every tab's page.
    baseWebView.setWebChromeClient(chromeClient);
    baseWebView.setWebViewClient(webViewClient);
    baseWebView.loadUrl(url);
  }

  /**
   * 加载产品
   *
   * @param refresh 是否需要清空
   */
  private void requestProducts(boolean refresh, int pageNo, int pageSize) {
    // Stored for onSuccess because the response arrives after this method returns.
    isRefresh = refresh;
    try {
      MapLocationHelper locationHelper = MapLocationHelper.getInstance();
      boolean hasLocation = locationHelper.isLocationValid();
      double longitude = 0.0;
      double latitude = 0.0;
      if (hasLocation) {
        longitude = locationHelper.getLastLocation().getLongitude();
        latitude = locationHelper.getLastLocation().getLatitude();
      }
      // Every request sends the current type, category and order, so a page-2 request keeps the
      // filters used for page 1.
      productRequest.setType(productTypeId);
      productRequest.setCategory(categoryId);
      productRequest.setOrderBy(orderBy);
      productRequest.setLongitude(TripApplication.getInstance().getLatitude());
      productRequest.setLatitude(TripApplication.getInstance().getLongitude());
      productRequest.setNeedsTerms(true);
      // A refresh overrides the arguments and clears the list: requestProducts(true, 5, 20) sends
      // page 1 with 10 rows. With refresh false, the given page and size are sent unchanged.
      if (refresh) {
        pageSize = 10;
        productList.clear();
        pageNo = 1;
      }
      productRequest.setPage(pageNo);
      productRequest.setRows(pageSize);
      productRequest.execute();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 进度条dialog
   */
  private MaterialDialog loadingDialog = null;
  /**
   * Guards against stacking dialogs: a second show request while one is open does nothing, and a
   * hide with none open returns early.
   */
  private boolean loadingShowing = false;

  @Override
  public void showLoading(boolean show) {
    if (show) {
      if (!loadingShowing) {
        loadingDialog =
            new MaterialDialog.Builder(attachedContext).content(R.string.loading).contentGravity(
                GravityEnum.CENTER).autoDismiss(false).progress(true, 0).progressIndeterminateStyle(
                false).widgetColor(getResources().getColor(R.color.colorAccent)).show();
        loadingShowing = true;
      }
    } else {
      if (!loadingShowing) {
        return;
      }
      if (loadingDialog == null) {
        return;
      }
      // Keeps a local reference because loadingDialog can be replaced by a new show before the
      // delayed dismiss runs, and the old dialog must still close.
      final MaterialDialog dialog = loadingDialog;
      loadingShowing = false;
      // Closes the dialog after a one-second sleep on a new thread; loadingShowing is cleared at
      // once, so a show request during that second creates a new dialog.
      new Thread() {
        @Override
        public void run() {
          try {
            SystemClock.sleep(1000);
          } catch (Exception e) {
            e.printStackTrace();
          }
          dialog.dismiss();
        }
      }.start();
    }
  }

  //===========================================================================
  // web settings.
  //===========================================================================

  private WebChromeClient chromeClient = new WebChromeClient() {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // Shows the page's alert text as a long toast and confirms it, so the page script continues;
      // returning true stops the WebView from showing its own alert dialog.
      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
      result.confirm();
      return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

    }
  };

  /**
   * Keeps page navigation inside the app, hides parts of known pages with injected page scripts,
   * and shows the empty view on load errors.
   */
  private WebViewClient webViewClient = new WebViewClient() {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // 隐藏网页自带的头部、导航等元素
      if (url.startsWith("https://m.ly.com/flightnew/") || url.equals("http://m.ly.com/iflight/")) {
        view.loadUrl("javascript:$('.page-header').hide();");
        view.loadUrl("javascript:$('.fed-optimize-nav').hide();");
        view.loadUrl("javascript:$('.fed-zx').hide();");
      } else if (url.equals("https://m.ly.com/uniontrain/webapp/train/index.html")) {
        view.loadUrl("javascript:$('.js_tag_click_back').hide();");
        view.loadUrl("javascript:$('.train-myinfo').hide();");
        view.loadUrl("javascript:$('.select-list').hide();");
        view.loadUrl("javascript:$('.fun-list').hide();");
        view.loadUrl("javascript:$('#fedZx').style('display','none');");
        view.loadUrl("javascript:$('.background-native').css('padding-bottom','15px');");
      } else if (url.contains("http://m.amap.com/search/view/")) {
        view.loadUrl("javascript:$('.common_content_box').css('top',0);");
        view.loadUrl("javascript:$('.common_top').hide();");
        view.loadUrl("javascript:$('.common_beforefooter').hide();");
        view.loadUrl("javascript:$('.common_footer').hide();");
      } else if (url.startsWith("androidamap://route")){
        return true;
      }
      // Addresses containing refid or startdatetime open in a new EaseWebFragment titled 搜索结果 with
      // top bar style 1; any other address loads in this same view.
      if (url.contains("refid")) {
        Bundle params1 = new Bundle();
        params1.putString("data_key_title", "搜索结果");
        params1.putInt("data_key_top_bar_style", 1);
        params1.putString("data_key_url", url);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EaseWebFragment.class,
            params1, true), 500);
      } else if (url.contains("startdatetime")) {
        Bundle params1 = new Bundle();
        params1.putString("data_key_title", "搜索结果");
        params1.putInt("data_key_top_bar_style", 1);
        params1.putString("data_key_url", url);
        fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(EaseWebFragment.class,
            params1, true), 500);
      } else {
        view.loadUrl(url);
      }
      // Returning true in every branch means the WebView never follows a link by itself; each
      // navigation happens through the calls above.
      return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      // Only the first page load after a tab switch or retry shows the dialog, because
      // onPageFinished clears refreshing.
      if (refreshing) {
        showLoading(true);
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      try {
        // Clearing refreshing here means later navigations within the page load without the
        // dialog.
        refreshing = false;
        showLoading(false);
        if (url.startsWith("https://m.ly.com/flightnew") || url.equals("https://m.ly.com/iflight/")) {
          view.loadUrl("javascript:$('.page-header').hide();");
          view.loadUrl("javascript:$('.fed-optimize-nav').hide();");
          view.loadUrl("javascript:$('.fed-zx').hide();");
        } else if (url.equals("https://m.ly.com/uniontrain/webapp/train/index.html")) {
          view.loadUrl("javascript:$('.js_tag_click_back').hide();");
          view.loadUrl("javascript:$('.train-myinfo').hide();");
          view.loadUrl("javascript:$('.select-list').hide();");
          view.loadUrl("javascript:$('.fun-list').hide();");
          view.loadUrl("javascript:$('#fedZx').style('display','none');");
          view.loadUrl("javascript:$('.background-native').css('padding-bottom','15px');");
        } else if (url.contains("http://m.amap.com/search/view/")) {
          view.loadUrl("javascript:$('.common_content_box').css('top',0);");
          view.loadUrl("javascript:$('.common_top').hide();");
          view.loadUrl("javascript:$('.common_beforefooter').hide();");
          view.loadUrl("javascript:$('.common_footer').hide();");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      // 证书无效时不加载页面
      handler.cancel();
    }

    // A failed load only shows the empty view over the page; tapping it while in web mode reloads
    // the stored url.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      try {
        emptyViewLl.setVisibility(View.VISIBLE);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  };
}
