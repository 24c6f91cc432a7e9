/*
 * Builds a category screen that shows either one flat grid of items loaded from a server path, or
 * six sectioned grids of child nodes (tour, food, hotel, vehicle, shopping, civilian), and routes
 * a tap on any tile to another fragment or activity. onViewCreated calls dispatchForeground, which
 * reads the launch arguments, wires a four-column adapter and click listener to each grid, shows
 * the loading panel, and starts the item request unless MoneyUtils.isZeroValue rejects the url.
 * requestCategoryItems and requestCategories clear the shared lists and run a task whose callbacks
 * refill those lists, hand them to the adapters and switch between the content, loading and empty
 * panels. The refreshing flag is shared by pull-to-refresh, the retry tap and both task callbacks,
 * and it decides whether a blocking progress dialog appears while a request runs.
 */
package com.obrano.trip.module.category.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.TripApplication;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.vo.CategoryInVOs;
import com.obrano.trip.base.vo.CategoryItemInVOs;
import com.obrano.trip.module.category.adapter.CategoryItemAdapter;
import com.obrano.trip.module.category.adapter.CivilianAdapter;
import com.obrano.trip.module.category.adapter.FoodAdapter;
import com.obrano.trip.module.category.adapter.HotelAdapter;
import com.obrano.trip.module.category.adapter.ShoppingAdapter;
import com.obrano.trip.module.category.adapter.TourAdapter;
import com.obrano.trip.module.category.adapter.VehicleAdapter;
import com.obrano.trip.module.ease.base.level.two.ui.activity.TripDiDiWebActivity;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.search.ui.SearchFragment;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActivityChecks;
import unnamed.CategoryItemTask;
import unnamed.MoneyUtils;
import unnamed.NodeListTask;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

/**
 * Extends SimpleFragment, which supplies fragmentNavigator and the createContentView and
 * showLoading hooks overridden here. All forward navigation goes through
 * fragmentNavigator.startFragment with an intent built by IntentHelper, and the back row calls
 * fragmentNavigator.goBack.
 */
public class CategoryFragment extends SimpleFragment {
    //刷新标志
    private boolean refreshing = true;
    /**
     * contentViewRl holds all of the grids. It stays hidden while loading, on an empty result and
     * after a request error, and is shown when a load succeeds.
     */
    @BindView(R.id.contentViewRl)
    RelativeLayout contentViewRl;
    /**
     * Spinner inside loadingRl. dispatchForeground starts it, and the success and error callbacks
     * hide it along with its panel.
     */
    @BindView(R.id.loading)
    AVLoadingIndicatorView loading;
    @BindView(R.id.loadingRl)
    RelativeLayout loadingRl;
    /**
     * Shown when the loaded list is empty or a request fails. A tap on it retries the same request
     * that the url rule picks.
     */
    @BindView(R.id.emptyViewLl)
    LinearLayout emptyViewLl;
    /**
     * Pull-to-refresh container. refreshListener reloads after a delay, and pull-up loading is
     * switched off in dispatchForeground.
     */
    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;
    /**
     * Flat grid filled from records through categoryAdapter. It is used on the url path rather
     * than the sectioned path.
     */
    @BindView(R.id.categoryRv)
    RecyclerView categoryRv;
    @BindView(R.id.categoryTv)
    TextView categoryTv;
    /**
     * Each section has its own grid, title text, Ll container and Rl row. The item callback shows
     * one section's container and hides that section's grid, while the category callback shows the
     * containers and fills the grids.
     */
    @BindView(R.id.tourRv)
    RecyclerView tourRv;
    @BindView(R.id.tourTv)
    TextView tourTv;
    @BindView(R.id.foodRv)
    RecyclerView foodRv;
    @BindView(R.id.foodTv)
    TextView foodTv;
    @BindView(R.id.hotelRv)
    RecyclerView hotelRv;
    @BindView(R.id.hotelTv)
    TextView hotelTv;
    @BindView(R.id.vehicleRv)
    RecyclerView vehicleRv;
    @BindView(R.id.vehicleTv)
    TextView vehicleTv;
    @BindView(R.id.shoppingRv)
    RecyclerView shoppingRv;
    @BindView(R.id.shoppingTv)
    TextView shoppingTv;
    @BindView(R.id.civilianRv)
    RecyclerView civilianRv;
    @BindView(R.id.civilianTv)
    TextView civilianTv;
    /**
     * Search bar made visible when the marks argument is 1. A tap opens SearchFragment scoped to
     * productTypeId.
     */
    @BindView(R.id.categorySearchLl)
    LinearLayout categorySearchLl;
    @BindView(R.id.categoryLl)
    LinearLayout categoryLl;
    @BindView(R.id.tourLl)
    LinearLayout tourLl;
    @BindView(R.id.tourRl)
    RelativeLayout tourRl;
    @BindView(R.id.foodLl)
    LinearLayout foodLl;
    @BindView(R.id.foodRl)
    RelativeLayout foodRl;
    @BindView(R.id.hotelLl)
    LinearLayout hotelLl;
    @BindView(R.id.hotelRl)
    RelativeLayout hotelRl;
    @BindView(R.id.vehicleLl)
    LinearLayout vehicleLl;
    @BindView(R.id.vehicleRl)
    RelativeLayout vehicleRl;
    @BindView(R.id.shoppingLl)
    LinearLayout shoppingLl;
    @BindView(R.id.shoppingRl)
    RelativeLayout shoppingRl;
    /**
     * The civilian row and container are bound here, but neither callback changes their
     * visibility.
     */
    @BindView(R.id.civilianRl)
    RelativeLayout civilianRl;
    @BindView(R.id.civilianLl)
    LinearLayout civilianLl;
    @BindView(R.id.categoryRl)
    RelativeLayout categoryRl;
    /**
     * Default search row. It is hidden when marks is 1, and a tap opens SearchFragment just as
     * categorySearchLl does.
     */
    @BindView(R.id.searchRl)
    RelativeLayout searchRl;
    /**
     * Back row made visible when marks is 1. A tap reaches dispatchBackground through
     * clickListener.
     */
    @BindView(R.id.backLl)
    LinearLayout backLl;
    /**
     * A tap opens HightScoreFragment for the current productTypeId.
     */
    @BindView(R.id.hightFl)
    FrameLayout hightFl;
    /**
     * A tap opens MostCommentFragment for the current productTypeId.
     */
    @BindView(R.id.commentFl)
    FrameLayout commentFl;
    private boolean hasLoaded = false;
    /**
     * Set to true in onViewCreated before dispatchForeground runs, so it is already true by the
     * time any request starts from there.
     */
    private boolean viewCreated;
    /**
     * Read from the PRODUCT_TYPE_NAME_DATA_KEY argument. It stays null when there are no
     * arguments.
     */
    private String productTypeName;
    /**
     * Read from PRODUCT_TYPE_ID_DATA_KEY, and 0 when the key is absent because Bundle.getInt
     * defaults to 0. It is passed to the search, high-score and most-comment screens, and the item
     * callback compares it with 300 and 400 to pick a section.
     */
    private int productTypeId;
    /**
     * Items for the flat grid. Both request methods clear it before executing, the item success
     * callback appends to it, and categoryAdapter is given this same list object. Its size decides
     * the empty state in refreshItemsState.
     */
    List<CategoryItemInVOs.RecordList> records = new ArrayList<>();
    /**
     * Top-level nodes from the category request. It is replaced wholesale on success and is not
     * cleared by either request method, so it keeps the last successful result until the next one
     * arrives. Its size decides refreshCategoriesState.
     */
    List<CategoryInVOs.Result> results = new ArrayList<>();
    private TourAdapter tourAdapter;
    /**
     * Each section's child list is cleared at the start of both requests and refilled from one
     * fixed slot of results. The same list object is then handed to that section's adapter, so the
     * adapters see the refilled contents.
     */
    private List<CategoryInVOs.ChildList> tourChildren = new ArrayList<>();
    private FoodAdapter foodAdapter;
    private List<CategoryInVOs.ChildList> foodChildren = new ArrayList<>();
    private HotelAdapter hotelAdapter;
    private List<CategoryInVOs.ChildList> hotelChildren = new ArrayList<>();
    private VehicleAdapter vehicleAdapter;
    private List<CategoryInVOs.ChildList> vehicleChildren = new ArrayList<>();
    private ShoppingAdapter shoppingAdapter;
    private List<CategoryInVOs.ChildList> shoppingChildren = new ArrayList<>();
    private CivilianAdapter civilianAdapter;
    private List<CategoryInVOs.ChildList> civilianChildren = new ArrayList<>();
    /**
     * Keeps the attach context so the tile listeners can start TripDiDiWebActivity with it later.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context2 = context;
    }

    /**
     * Context saved in onAttach. It is used for the web activity intent and for the
     * ContextThemeWrapper check that decides whether FLAG_ACTIVITY_NEW_TASK is added.
     */
    private Context context2;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set before dispatchForeground, so the flag is already true when the first request can be
        // issued.
        this.viewCreated = true;
        dispatchForeground();
    }

    private void dispatchForeground() {
        // When there are no arguments, productTypeId stays 0, productTypeName and url stay null,
        // and the marks layout change is skipped.
        Bundle args = getArguments();
        if (args != null) {
            productTypeId = args.getInt("PRODUCT_TYPE_ID_DATA_KEY");
            productTypeName = args.getString("PRODUCT_TYPE_NAME_DATA_KEY");
            // url decides which request runs here and on refresh or retry. It also picks the
            // section in the item callback and is passed to setPath.
            url = args.getString("url");
            int marks = args.getInt("marks");
            // Example: marks 1 shows the back row and the inner search bar, and hides the top
            // search row. Any other value, including the default 0, leaves the layout's own
            // visibility unchanged.
            if (marks == 1) {
                backLl.setVisibility(View.VISIBLE);
                categorySearchLl.setVisibility(View.VISIBLE);
                searchRl.setVisibility(View.GONE);
            }
        }
        // Four columns per row. Both scroll directions report false, so this grid never scrolls
        // itself and every gesture is left to its parent views. The same kind of manager is built
        // for each section grid below.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        categoryRv.setLayoutManager(manager);
        // Created with null data. Items arrive later through setRecords in the item success
        // callback.
        categoryAdapter = new CategoryItemAdapter(getContext(), null);
        // The listener is set before the adapter is attached, so taps are routed from the first
        // bind.
        categoryAdapter.setOnItemClickListener(categoryItemListener);
        categoryRv.setAdapter(categoryAdapter);
        GridLayoutManager tour_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        tourRv.setLayoutManager(tour_layoutManager);
        // Each section adapter also starts with null data and is filled by the category success
        // callback through setItems or setChildren.
        tourAdapter = new TourAdapter(getContext(), null);
        tourAdapter.setOnItemClickListener(tourListener);
        tourRv.setAdapter(tourAdapter);
        GridLayoutManager food_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        foodRv.setLayoutManager(food_layoutManager);
        foodAdapter = new FoodAdapter(getContext(), null);
        foodAdapter.setOnItemClickListener(foodListener);
        foodRv.setAdapter(foodAdapter);
        GridLayoutManager hotel_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        hotelRv.setLayoutManager(hotel_layoutManager);
        hotelAdapter = new HotelAdapter(getContext(), null);
        hotelAdapter.setOnItemClickListener(hotelListener);
        hotelRv.setAdapter(hotelAdapter);
        GridLayoutManager vehicle_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        vehicleRv.setLayoutManager(vehicle_layoutManager);
        vehicleAdapter = new VehicleAdapter(getContext(), null);
        vehicleAdapter.setOnItemClickListener(vehicleListener);
        vehicleRv.setAdapter(vehicleAdapter);
        GridLayoutManager shopping_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        shoppingRv.setLayoutManager(shopping_layoutManager);
        shoppingAdapter = new ShoppingAdapter(getContext(), null);
        shoppingAdapter.setOnItemClickListener(shoppingListener);
        shoppingRv.setAdapter(shoppingAdapter);
        GridLayoutManager civilian_layoutManager = new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        civilianRv.setLayoutManager(civilian_layoutManager);
        civilianAdapter = new CivilianAdapter(getContext(), null);
        civilianAdapter.setOnItemClickListener(civilianListener);
        civilianRv.setAdapter(civilianAdapter);
        // All six clickable views share one listener that switches on the view id. The empty view
        // is included so that a tap on it retries the load.
        categorySearchLl.setOnClickListener(clickListener);
        searchRl.setOnClickListener(clickListener);
        emptyViewLl.setOnClickListener(clickListener);
        backLl.setOnClickListener(clickListener);
        hightFl.setOnClickListener(clickListener);
        commentFl.setOnClickListener(clickListener);
        // When ActivityChecks.check returns true, auto refresh is off. Otherwise the refresh view
        // may start a refresh by itself, and that reaches refreshListener.
        if (ActivityChecks.check(getActivity())) {
            xRefreshView.setAutoRefresh(false);
        } else {
            xRefreshView.setAutoRefresh(true);
        }
        // Only pull-down refresh is used. Pull-up loading and automatic load-more are disabled,
        // and the footer is not moved while pull-load is off.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setPinnedContent(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
        // The custom header class is drawn while a pull is in progress.
        xRefreshView.setCustomHeaderView(new XRefreshViewHeader(getActivity()));
        xRefreshView.setXRefreshViewListener(refreshListener);
        // Starting state: content and empty panels hidden and the loading spinner running. The
        // callbacks later replace this with the content or the empty panel.
        contentViewRl.setVisibility(View.GONE);
        loadingRl.setVisibility(View.VISIBLE);
        loading.show();
        emptyViewLl.setVisibility(View.GONE);
        // String.valueOf turns a null url into the text null rather than throwing. When
        // isZeroValue returns false, the item request starts at once. Otherwise nothing loads
        // here, and the categories arrive through refresh, the retry tap or postInitialization.
        if (!MoneyUtils.isZeroValue(String.valueOf(url))) {
            requestCategoryItems();//根据url重新请求数据
        }
    }

    /**
     * Public entry that loads the sectioned categories. Any exception thrown while starting the
     * request is printed and not rethrown.
     */
    public void postInitialization() {
        try {
            requestCategories();//根据productTypeId重新请求数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns to the previous screen through fragmentNavigator when it exists. Exceptions are
     * printed and swallowed so that a tap on the back row cannot throw out of the click handler.
     */
    private void dispatchBackground() {
        try {
            if (fragmentNavigator != null) {
                fragmentNavigator.goBack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh handler. It posts the reload to the refresh view with a 2000 ms delay, and
     * then closes the header inside the same runnable.
     */
    private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
        @Override
        public void onRefresh() {
            try {
                xRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting refreshing to true makes the task's onStart call
                        // showLoading(false), so a pull refresh never opens the blocking dialog.
                        refreshing = true;
                        // Uses the same rule as dispatchForeground: a url that isZeroValue rejects
                        // falls back to the category request.
                        if (!MoneyUtils.isZeroValue(String.valueOf(url))) {
                            requestCategoryItems();//根据url重新请求数据
                        } else {
                            requestCategories();
                        }
                        xRefreshView.stopRefresh();
                    }
                }, 2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch on the id of the tapped view. Ids that are not listed fall through to
            // default and do nothing.
            switch (v.getId()) {
                case R.id.backLl:
                    dispatchBackground();
                    break;
                case R.id.categorySearchLl:
                    // Both search entry points send only productTypeId. The 500 passed to
                    // startFragment is the same value used by every navigation call in this class.
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SearchFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                    break;
                case R.id.emptyViewLl:
                    // Clearing refreshing before the retry makes onStart open the progress dialog.
                    // That gives visible feedback, because the loading panel is not shown again on
                    // this path.
                    refreshing = false;
                    if (!MoneyUtils.isZeroValue(String.valueOf(url))) {
                        requestCategoryItems();
                    } else {
                        requestCategories();
                    }
                    break;
                case R.id.searchRl:
                    Bundle searchBundle = new Bundle();
                    searchBundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent searchBean = IntentHelper.getInstance().
                            buildIntent(SearchFragment.class, searchBundle, true);
                    fragmentNavigator.startFragment(searchBean, 500);
                    break;
                case R.id.hightFl://高评
                    Bundle hightBundle = new Bundle();
                    hightBundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent hightBean = IntentHelper.getInstance().
                            buildIntent(HightScoreFragment.class, hightBundle, true);
                    fragmentNavigator.startFragment(hightBean, 500);
                    break;
                case R.id.commentFl:
                    Bundle commentBundle = new Bundle();
                    commentBundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent commentBean = IntentHelper.getInstance().
                            buildIntent(MostCommentFragment.class, commentBundle, true);
                    fragmentNavigator.startFragment(commentBean, 500);
                    break;
                default:
                    break;
            }
        }
    };

    private void requestCategories() {
        // Clears the flat records and all six child lists so the success callback appends to empty
        // lists. results is not cleared here; the callback replaces it.
        records.clear();
        tourChildren.clear();
        foodChildren.clear();
        hotelChildren.clear();
        vehicleChildren.clear();
        shoppingChildren.clear();
        civilianChildren.clear();
        // Location values are read from TripApplication at request time, so every request,
        // including a refresh, carries the position stored at that moment.
        categoryCallback.setLongitude(TripApplication.getInstance().getLatitude());
        categoryCallback.setLatitude(TripApplication.getInstance().getLongitude());
        // The same task field is reused for every category request, so its callbacks always write
        // into this fragment's lists.
        categoryCallback.execute();
    }

    private void requestCategoryItems() {
        // Clears the same lists as requestCategories. A null record list in the response therefore
        // leaves records empty, and the empty view is shown.
        records.clear();
        tourChildren.clear();
        foodChildren.clear();
        hotelChildren.clear();
        vehicleChildren.clear();
        shoppingChildren.clear();
        civilianChildren.clear();
        categoryItemCallback.setLongitude(TripApplication.getInstance().getLatitude());
        categoryItemCallback.setLatitude(TripApplication.getInstance().getLongitude());
        // setPath receives the url before execute, so the request targets the url this
        // fragment was opened with.
        categoryItemCallback.setPath(url);
        categoryItemCallback.execute();
    }

    //根据url刷新界面
    private void refreshItemsState() {
        // Example: zero records hides the content panel and shows the empty view. One or more
        // records does the reverse. The loading panel is not touched here.
        boolean isEmpty = records.size() == 0;
        if (isEmpty) {
            contentViewRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    //根据ProductTypeId刷新界面
    private void refreshCategoriesState() {
        // Uses the same rule as refreshItemsState, but driven by results. Because results is kept
        // from the last successful load, a later failed response can still leave the content
        // shown.
        boolean isEmpty = results.size() == 0;
        if (isEmpty) {
            contentViewRl.setVisibility(View.GONE);
            emptyViewLl.setVisibility(View.VISIBLE);
        } else {
            emptyViewLl.setVisibility(View.GONE);
            contentViewRl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Task behind requestCategoryItems. Its callbacks fill records for the flat grid and set the
     * empty, loading and content panels.
     */
    private CategoryItemTask categoryItemCallback = new CategoryItemTask() {
        @Override
        public void onStart() {
            // With refreshing true, the initial value and the value set by pull refresh, no dialog
            // opens and only a dialog already on screen is dismissed. With refreshing false, set
            // by the retry tap or after a successful load, the progress dialog opens.
            if (!refreshing) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }
        @Override
        public void onSuccess(CategoryItemInVOs response) {
            // The dialog is dismissed before the status is checked, so it closes on every outcome
            // of a completed response.
            showLoading(false);
            // getStatusCode and successCode come from the task. Any status other than success goes
            // to the toast-and-recompute branch at the end.
            if (getStatusCode() == successCode) {
                // Null record list: a toast is shown, and the state is recomputed from records.
                // Those were cleared when the request started, so the empty view appears.
                if (response.getRecordList() == null) {
                    Toast.makeText(getActivity(), R.string.please_other, Toast.LENGTH_SHORT).show();
                    refreshItemsState();
                } else {
                    contentViewRl.setVisibility(View.VISIBLE);
                    loadingRl.setVisibility(View.GONE);
                    loading.hide();
                    emptyViewLl.setVisibility(View.GONE);
                    // After a successful load, the next retry shows the dialog unless a pull
                    // refresh sets the flag back to true first.
                    refreshing = false;
                    // The first matching test wins, and the tests run in this order: tour url,
                    // food url, id 300, id 400, mall url. Example: url /api/product/node/mall with
                    // productTypeId 300 takes the hotel branch, because the id test comes first.
                    // When nothing matches, no section's visibility changes.
                    if (url.equals("/api/product/node/tour")) {
                        tourLl.setVisibility(View.VISIBLE);
                        tourRv.setVisibility(View.GONE);
                    } else if (url.equals("/api/product/node/food")) {
                        foodLl.setVisibility(View.VISIBLE);
                        foodRv.setVisibility(View.GONE);
                    } else if (productTypeId == 300) {
                        hotelLl.setVisibility(View.VISIBLE);
                        hotelRv.setVisibility(View.GONE);
                    } else if (productTypeId == 400) {
                        vehicleLl.setVisibility(View.VISIBLE);
                        vehicleRv.setVisibility(View.GONE);
                    } else if (url.equals("/api/product/node/mall")) {
                        shoppingLl.setVisibility(View.VISIBLE);
                        shoppingRv.setVisibility(View.GONE);
                    }
                    // The records are appended to the list that was cleared at request start, then
                    // the same list goes to categoryAdapter. refreshItemsState then shows the
                    // content when at least one record arrived.
                    records.addAll(response.list);
                    categoryAdapter.setRecords(records);
                    refreshItemsState();
                }
            } else {
                // Non-success status: a toast is shown and the state is recomputed from the
                // cleared records, which leads to the empty view.
                Toast.makeText(getActivity(), R.string.please_other, Toast.LENGTH_SHORT).show();
                refreshItemsState();
            }
        }

        @Override
        public void onRequestError(Throwable e, int responseCode, String message) {
            // refreshItemsState runs first, but the lines after it force the content hidden and
            // the empty view shown. A network error therefore always ends on the empty view,
            // whatever records holds.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
            refreshItemsState();
            contentViewRl.setVisibility(View.GONE);
            loadingRl.setVisibility(View.GONE);
            loading.hide();
            emptyViewLl.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Task behind requestCategories. On success it splits the response into the six section lists
     * by fixed position.
     */
    private NodeListTask categoryCallback = new NodeListTask() {
        @Override
        public void onStart() {
            // Uses the same dialog rule as the item task's onStart, driven by the shared
            // refreshing flag.
            if (!refreshing) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }

        @Override
        public void onSuccess(CategoryInVOs response) {
            showLoading(false);
            if (getStatusCode() == successCode) {
                // Null result: a toast is shown and the loading panel is hidden. results still
                // holds the previous successful list, so the empty view appears only if that
                // earlier list was empty. On the very first load it is the initial empty list.
                if (response.getResult() == null) {
                    Toast.makeText(getActivity(), R.string.please_other, Toast.LENGTH_SHORT).show();
                    loadingRl.setVisibility(View.GONE);
                    loading.hide();
                    refreshCategoriesState();
                } else {
                    // Shows the tour, food, hotel, vehicle and shopping containers before the
                    // grids are filled.
                    contentViewRl.setVisibility(View.VISIBLE);
                    tourLl.setVisibility(View.VISIBLE);
                    foodLl.setVisibility(View.VISIBLE);
                    hotelLl.setVisibility(View.VISIBLE);
                    vehicleLl.setVisibility(View.VISIBLE);
                    shoppingLl.setVisibility(View.VISIBLE);
                    loadingRl.setVisibility(View.GONE);
                    loading.hide();
                    emptyViewLl.setVisibility(View.GONE);
                    refreshing = false;
                    // Replaces results with the response's own list. refreshCategoriesState below
                    // then judges emptiness by this new list.
                    results = response.getResult();
                    // Each section reads one fixed index, and only when the list is long enough,
                    // the entry is not null and its node value matches: index 0 needs 100, 1 needs
                    // 200, 2 needs 300, 3 needs 400, 4 needs 500 and 5 needs 600. Example: three
                    // entries with values 100, 200 and 999 fill tour and food. Hotel gets nothing
                    // because 999 is not 300, and vehicle, shopping and civilian get nothing
                    // because the indexes are out of range.
                    if (results.size() > 0 && results.get(0) != null && results.get(0).getAppNodeValue() == 100) {
                        tourChildren.addAll(results.get(0).getChildList());
                    }
                    // The adapter receives its list even when the slot did not match. In that case
                    // the list is the empty one cleared at request start, so that grid shows no
                    // tiles.
                    tourAdapter.setItems(tourChildren);

                    if (results.size() > 1 && results.get(1) != null && results.get(1).getAppNodeValue() == 200) {
                        foodChildren.addAll(results.get(1).getChildList());
                    }
                    foodAdapter.setChildren(foodChildren);
                    if (results.size() > 2 && results.get(2) != null && results.get(2).getAppNodeValue() == 300) {
                        hotelChildren.addAll(results.get(2).getChildList());
                    }
                    hotelAdapter.setChildren(hotelChildren);

                    if (results.size() > 3 && results.get(3) != null && results.get(3).getAppNodeValue() == 400) {
                        vehicleChildren.addAll(results.get(3).getChildList());
                    }
                    vehicleAdapter.setItems(vehicleChildren);

                    if (results.size() > 4 && results.get(4) != null && results.get(4).getAppNodeValue() == 500) {
                        shoppingChildren.addAll(results.get(4).getChildList());
                    }
                    shoppingAdapter.setItems(shoppingChildren);

                    if (results.size() > 5 && results.get(5) != null && results.get(5).getAppNodeValue() == 600) {
                        civilianChildren.addAll(results.get(5).getChildList());
                    }
                    civilianAdapter.setChildren(civilianChildren);
                    // Decides content versus empty view by the number of top-level entries, not by
                    // how many child lists were filled.
                    refreshCategoriesState();
                }
            } else {
                // Non-success status: the loading panel is hidden and the state is recomputed from
                // the results kept from the last successful load.
                Toast.makeText(getActivity(), R.string.please_other, Toast.LENGTH_SHORT).show();
                loadingRl.setVisibility(View.GONE);
                loading.hide();
                refreshCategoriesState();
            }
        }

        @Override
        public void onRequestError(Throwable e, int responseCode, String message) {
            // As in the item task, the lines after refreshCategoriesState force the empty view, so
            // a network error always shows it.
            showLoading(false);
            Toast.makeText(getActivity(), getString(R.string.please_check_network), Toast.LENGTH_SHORT).show();
            refreshCategoriesState();
            contentViewRl.setVisibility(View.GONE);
            loadingRl.setVisibility(View.GONE);
            loading.hide();
            emptyViewLl.setVisibility(View.VISIBLE);
        }
    };

    /**
     * The dialog opened by the most recent showLoading(true). It stays null until the first time a
     * dialog is shown.
     */
    private MaterialDialog progressDialog2 = null;

    @Override
    public void showLoading(boolean show) {
        if (show) {
            // Indeterminate progress dialog with centered text. autoDismiss is false, so it stays
            // open until dismiss is called. Each call builds a new dialog and overwrites the
            // field.
            progressDialog2 = new MaterialDialog.Builder(getActivity())
                    .content(R.string.please_waitting2)
                    .contentGravity(GravityEnum.CENTER)
                    .autoDismiss(false)
                    .progress(true, 0)
                    .progressIndeterminateStyle(false)
                    .widgetColor(getResources().getColor(R.color.background_mavin))
                    .show();
        } else {
            // When no dialog has ever been shown, a hide request does nothing.
            if (progressDialog2 != null) {
                // The dialog is copied into a final local so the thread dismisses the one current
                // at this moment, even if a later show call replaces the field.
                final MaterialDialog dialog = progressDialog2;
                // A new thread waits 1000 ms and then calls dismiss, so the dialog stays visible
                // for at least one second after loading ends. The field is not cleared, so a later
                // hide call targets the same dialog again.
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
    }

    /**
     * 品类分类Item
     */
    private CategoryItemAdapter.CategoryItemClickListener categoryItemListener = new CategoryItemAdapter.CategoryItemClickListener() {
        // Routes a tap on a flat-grid item. An exact web address opens TripDiDiWebActivity, the
        // path api/fooddish/list opens MustEatFragment, a static item opens SortWebFragment, and
        // any other item opens SortListFragment.
        @Override
        public void onItemClick(CategoryItemInVOs.RecordList item) {
            // This local shadows the field, so the screens opened below receive the tapped item's
            // node value rather than this fragment's productTypeId.
            int productTypeId = item.getNodeValue();
            String url = item.getUrl();
            // The constant is compared first, so a null item url falls through to the later
            // branches instead of throwing.
            if ("http://www.didiglobal.com".equals(url)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                // Start coordinates for the web activity, under the keys fromlat and fromlng,
                // taken from the values stored in TripApplication at tap time.
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                // An Activity is a ContextThemeWrapper. For other contexts FLAG_ACTIVITY_NEW_TASK
                // is added, because Android requires it when an activity is started outside an
                // Activity context.
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                // Static items open a web fragment with title, url and node value. Non-static
                // items open a sorted list with the same values, under the product_ key names.
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", item.getUrl());
                    bundle.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类游玩Item
     */
    private TourAdapter.OnItemClickListener tourListener = new TourAdapter.OnItemClickListener() {
        // Routes a tap on a tour tile with the same four-way rule as categoryItemListener, working
        // on a CategoryInVOs.ChildList instead of a flat record.
        @Override
        public void onItemClick(CategoryInVOs.ChildList item) {
            // Shadows the field, so the tile's own node value is what gets passed on.
            int productTypeId = item.getNodeValue();
            String url = item.getUrl();
            if ("http://www.didiglobal.com".equals(url)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                // NEW_TASK is added only when the saved context is not an Activity-style
                // ContextThemeWrapper.
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                // A static tile opens SortWebFragment. Any other non-special tile opens
                // SortListFragment with its node value, url and name.
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", item.getUrl());
                    bundle.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类饮食的Item
     */
    private FoodAdapter.FoodItemClickListener foodListener = new FoodAdapter.FoodItemClickListener() {
        // Routes a tap on a food tile with the same four-way rule as the tour listener.
        @Override
        public void onItemClick(CategoryInVOs.ChildList item) {
            // Shadows the field, so the tile's own node value is passed on. Bundles in this
            // listener are named bundle1, but they use the same keys as the other listeners.
            int productTypeId = item.getNodeValue();
            String foodUrl = item.getUrl();
            if ("http://www.didiglobal.com".equals(foodUrl)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(foodUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("data_key_title", title);
                    bundle1.putString("data_key_url", urls);
                    bundle1.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle1, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle1 = new Bundle();
                    bundle1.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle1.putString("product_res_key_data", item.getUrl());
                    bundle1.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle1, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类住宿的Item
     */
    private HotelAdapter.HotelItemClickListener hotelListener = new HotelAdapter.HotelItemClickListener() {
        // Routes a tap on a hotel tile with the same four-way rule. The hotel grid is filled from
        // index 2 of results when its node value is 300.
        @Override
        public void onItemClick(CategoryInVOs.ChildList item) {
            int productTypeId = item.getNodeValue();
            String hotelUrl = item.getUrl();
            if ("http://www.didiglobal.com".equals(hotelUrl)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(hotelUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", item.getUrl());
                    bundle.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类交通Item
     */
    private VehicleAdapter.OnItemClickListener vehicleListener = new VehicleAdapter.OnItemClickListener() {
        // Routes a tap on a vehicle tile with the same four-way rule. The grid is filled from
        // index 3 when its node value is 400.
        @Override
        public void onItemClick(CategoryInVOs.ChildList thiItem) {
            // The item parameter is named thiItem here. Its node value shadows the fragment's
            // productTypeId in every bundle below.
            int productTypeId = thiItem.getNodeValue();
            String vehicleUrl = thiItem.getUrl();
            if ("http://www.didiglobal.com".equals(vehicleUrl)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(vehicleUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", thiItem.getUrl());
                bundle.putString("product_title_key_data", thiItem.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                if (thiItem.isStatic()) {
                    String title = thiItem.getName();
                    String urls = thiItem.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", thiItem.getUrl());
                    bundle.putString("product_title_key_data", thiItem.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类购物Item
     */
    private ShoppingAdapter.OnItemClickListener shoppingListener = new ShoppingAdapter.OnItemClickListener() {
        // Routes a tap on a shopping tile with the same four-way rule. The grid is filled from
        // index 4 when its node value is 500.
        @Override
        public void onItemClick(CategoryInVOs.ChildList item) {
            int productTypeId = item.getNodeValue();
            String shoppingUrl = item.getUrl();
            if ("http://www.didiglobal.com".equals(shoppingUrl)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(shoppingUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", item.getUrl());
                    bundle.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * 品类实用Item
     */
    private CivilianAdapter.CivilianItemClickListener civilianListener = new CivilianAdapter.CivilianItemClickListener() {
        // Routes a tap on a civilian tile with the same four-way rule. The grid is filled from
        // index 5 when its node value is 600.
        @Override
        public void onItemClick(CategoryInVOs.ChildList item) {
            // Shadows the field, so the opened screen receives this tile's node value.
            int productTypeId = item.getNodeValue();
            String civilianUrl = item.getUrl();
            if ("http://www.didiglobal.com".equals(civilianUrl)) {
                Intent intent = new Intent(context2, TripDiDiWebActivity.class);
                HashMap<String, String> params = new HashMap<>();
                params.put("fromlat", "" + TripApplication.getInstance().getLongitude());
                params.put("fromlng", "" + TripApplication.getInstance().getLatitude());
                intent.putExtra("params", params);
                if (!(context2 instanceof ContextThemeWrapper)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context2.startActivity(intent);
            } else if ("api/fooddish/list".equals(civilianUrl)) {
                Bundle bundle = new Bundle();
                bundle.putString("product_res_key_data", item.getUrl());
                bundle.putString("product_title_key_data", item.getName());
                Intent intentBean = IntentHelper.getInstance().
                        buildIntent(MustEatFragment.class, bundle, true);
                fragmentNavigator.startFragment(intentBean, 500);
            } else {
                if (item.isStatic()) {
                    String title = item.getName();
                    String urls = item.getUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("data_key_title", title);
                    bundle.putString("data_key_url", urls);
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortWebFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY", productTypeId);
                    bundle.putString("product_res_key_data", item.getUrl());
                    bundle.putString("product_title_key_data", item.getName());
                    Intent intentBean = IntentHelper.getInstance().
                            buildIntent(SortListFragment.class, bundle, true);
                    fragmentNavigator.startFragment(intentBean, 500);
                }
            }
        }
    };
    /**
     * Path argument read in dispatchForeground. Its string form is checked with
     * MoneyUtils.isZeroValue to choose between the item request and the category request, its
     * exact text picks a section in the item callback, and it is passed to setPath before the item
     * request executes.
     */
    private String url;
    /**
     * Adapter for the flat grid. It is created with null data in dispatchForeground and receives
     * records in the item success callback.
     */
    private CategoryItemAdapter categoryAdapter;
}
