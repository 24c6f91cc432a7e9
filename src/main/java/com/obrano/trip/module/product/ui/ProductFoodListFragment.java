/*
 * Shows a pull-to-refresh list of one product type, filtered by a category spinner, sorted by an
 * order spinner, under a header of shortcut views that open web pages. loadData copies the type,
 * category, order, coordinates and paging onto one shared ProductListRequest and executes it. Its
 * onSuccess fills both spinners once, appends products to productList and hands them to the
 * adapter. The first display, spinner picks, pull-to-refresh and the empty view all restart at
 * page 1 with a cleared list, while paging loads append. dispatchForeground then switches between
 * list and empty view.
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
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.ArrayList;
import java.util.List;

import android.support.annotation.NonNull;
import unnamed.SimpleFragment;
import unnamed.MapLocationHelper;
import unnamed.ProductListRequest;
import unnamed.TravelWebFragment;
import unnamed.ProductListAdapter;

public class ProductFoodListFragment extends SimpleFragment implements
		View.OnClickListener {

	@BindView(R.id.categoryNs)
	MaterialSpinner categoryNs;

	@BindView(R.id.orderNs)
	MaterialSpinner orderNs;

	private AbsPullToRefreshListView listView;
	private BaseRefreshLoadLayout refreshLayout;

	private ProductListAdapter productAdapter;

	/**
	 * Read from the arguments in postInitialization and sent with every request; Bundle.getInt
	 * gives 0 if the key is missing.
	 */
	private int productTypeId;

	@BindView(R.id.bar0_0)
	View bar0_0;

	@BindView(R.id.bar1_l)
	View bar1_l;

	@BindView(R.id.bar2_2)
	View bar2_2;

	@BindView(R.id.bar1_ll)
	View bar1_ll;

	@BindView(R.id.bar1_l2)
	View bar1_l2;

	@BindView(R.id.bar2_21)
	View bar2_21;

	@BindView(R.id.bar2_22)
	View bar2_22;

	@BindView(R.id.emptyView)
	View emptyView;

	/**
	 * Keep server filters in spinner order minus the leading default entry, so spinner position p
	 * maps to index p - 1.
	 */
	private List<ProductCategoryVO> categoryList = new ArrayList<>();
	private List<ProductOrderVO> orderList = new ArrayList<>();

	/**
	 * Accumulated rows over all loaded pages; cleared on each fresh load and by the spinner
	 * listeners, and read by dispatchForeground to decide emptiness.
	 */
	private List<ProductVO> productList = new ArrayList<>();

	/**
	 * 0 is what the request gets when spinner position 0 is chosen; other values come from the
	 * picked category or order entry.
	 */
	private int categoryId = 0;
	private int orderBy = 0;

	/**
	 * Set after the first non-null response, so later pages and reloads never rebuild the spinner
	 * items for the life of the fragment.
	 */
	private boolean filtersLoaded = false;

	/**
	 * One request object serves every load; loadData overwrites its parameters before each
	 * execute, and these callbacks drive the dialog, the list and the refresh state.
	 */
	private ProductListRequest dataCallback = new ProductListRequest() {
		@Override
		public void onStart() {
			showLoading(true);
		}

		@Override
		public void onSuccess(ProductHolderVO dataHolder) {
			showLoading(false);

			// A null holder returns here with the dialog hidden but the refresh indicator and
			// empty view left unchanged.
			if (dataHolder == null) {
				return;
			}

			// Position 0 of each spinner is a fixed default label placed before the server
			// entries; the selection listeners map it to value 0.
			List<String> categoryNames = new ArrayList<>();
			categoryNames.add("全部");

			List<String> orderNames = new ArrayList<>();
			orderNames.add("智能排序");

			if (!filtersLoaded) {
				List<ProductCategoryVO> categories = dataHolder
						.getCategoryList();
				List<ProductOrderVO> orders = dataHolder.getOrderList();

				// With no categories in the response the spinner still gets the single default
				// entry and categoryList keeps what it had.
				if (categories != null && categories.size() > 0) {
					categoryList.clear();
					categoryList.addAll(categories);

					for (ProductCategoryVO category : categories) {
						categoryNames.add(category.getName());
					}
				}

				categoryNs.setItems(categoryNames);

				if (orders != null && orders.size() > 0) {
					orderList.clear();
					orderList.addAll(orders);

					for (ProductOrderVO order : orders) {
						orderNames.add(order.getName());
					}
				}

				orderNs.setItems(orderNames);

				filtersLoaded = true;
			}

			List<ProductVO> products = dataHolder.getProductList();
			// Appends rather than replaces: a fresh load already emptied productList in loadData,
			// so page 2 adds to page 1's rows.
			productList.addAll(products);

			// The adapter gets the whole accumulated list and the current order value on every
			// success.
			productAdapter.setData(productList, orderBy);

			// Success and error both stop the refresh indicator, pass false to setOnLoadComplete
			// and then update the empty view.
			refreshLayout.cancelRefresh();
			refreshLayout.setOnLoadComplete(false);

			dispatchForeground();
		}

		@Override
		public void onRequestError(Throwable t, int statusCode, String description) {
			showLoading(false);

			// On failure the toast reports it, and rows already in productList stay shown.
			Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();

			refreshLayout.cancelRefresh();
			refreshLayout.setOnLoadComplete(false);

			dispatchForeground();
		}

	};

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the pull header and the list layout, takes its ListView, then adds the
		// product_food_bar1 layout as a list header so it scrolls with the rows.
		View pullHeadView = LayoutInflater.from(getActivity()).inflate(
				R.layout.base_pulltorefresh_header, null);
		View listView = LayoutInflater.from(getActivity()).inflate(
				R.layout.base_pulltorefresh_listview, null);
		this.listView = (AbsPullToRefreshListView) listView
				.findViewById(R.id.listView);

		View title = LayoutInflater.from(getContext()).inflate(
				R.layout.product_food_bar1, null);
		this.listView.addHeaderView(title);

		// The refresh layout wraps header and list, reports pull and page events to loadListener
		// and becomes the fragment's content view.
		refreshLayout = new BaseRefreshLoadLayout(getActivity(), pullHeadView,
				listView, null, this.listView, loadListener);

		return refreshLayout;
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			try {
				// Each row view carries its ProductVO under the entity_id tag; without it product
				// is null, and the NullPointerException is caught and printed below, so the click
				// does nothing.
				ProductVO product = (ProductVO) view.getTag(R.id.entity_id);

				// 打开网页连接
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", product.getTitle());
				bundle.putString("data_key_url", product.getLinkUrl());

				fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(
						TravelWebFragment.class, bundle, true), 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

	};

	private BaseRefreshLoadLayout.PageListener loadListener = new BaseRefreshLoadLayout.PageListener() {
		// Refresh arguments make no difference, because loadData(true, ...) replaces them with
		// page 1 and size 10.
		@Override
		public void onRefreshPage(int startPage, int category) {
			// 数据刷新
			loadData(true, startPage, category);
		}

		// The second argument arrives as category but is passed on as the page size; for example
		// onLoadPage(3, 10) requests page 3 of 10 rows.
		@Override
		public void onLoadPage(int startPage, int category) {
			// 数据下载
			loadData(false, startPage, category);
		}
	};

	/**
	 * Picking a category clears the rows and reloads from page 1; position 0 sends category 0, and
	 * position 2, for example, reads categoryList.get(1).
	 */
	private MaterialSpinner.OnItemSelectedListener categoryItemSelectedListener = new MaterialSpinner.OnItemSelectedListener<String>() {
		@Override
		public void onItemSelected(MaterialSpinner view, int position, long id,
				String item) {
			productList.clear();
			categoryId = 0;

			if (position != 0) {
				ProductCategoryVO category = categoryList.get(position - 1);

				categoryId = category.getCategory();
			}

			loadData(true, 1, 10);
		}
	};

	/**
	 * Same pattern for sorting: position 0 sends orderBy 0, otherwise orderList.get(position - 1)
	 * supplies it, and onSuccess passes it to the adapter.
	 */
	private MaterialSpinner.OnItemSelectedListener orderItemSelectedListener = new MaterialSpinner.OnItemSelectedListener<String>() {
		@Override
		public void onItemSelected(MaterialSpinner view, int position, long id,
				String item) {
			productList.clear();
			orderBy = 0;

			if (position != 0) {
				ProductOrderVO order = orderList.get(position - 1);
				orderBy = order.getOrderBy();
			}

			loadData(true, 1, 10);
		}
	};

	/**
	 * Tapping the empty view retries a fresh load from page 1.
	 */
	private View.OnClickListener emptyClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			loadData(true, 1, 10);
		}
	};

	@Override
	public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		postInitialization();
	}

	/**
	 * Must run after the views exist, since it uses the bound spinners, empty view and bar views
	 * plus the list made in createContentView; the first load starts before the bar listeners are
	 * set.
	 */
	private void postInitialization() {
		// 初始化分类编号
		productTypeId = getArguments().getInt("PRODUCT_TYPE_ID_DATA_KEY");

		// Starts with no rows; onSuccess supplies them through setData.
		productAdapter = new ProductListAdapter(getActivity(), null, orderBy);
		listView.setAdapter(productAdapter);
		listView.setOnItemClickListener(itemClickListener);

		categoryNs.setOnItemSelectedListener(categoryItemSelectedListener);
		orderNs.setOnItemSelectedListener(orderItemSelectedListener);
		emptyView.setOnClickListener(emptyClickListener);

		loadData(true, 1, 10);

		bar1_ll.setOnClickListener(this);
		bar1_l2.setOnClickListener(this);

		bar2_21.setOnClickListener(this);
		bar2_22.setOnClickListener(this);
	}

	/**
	 * Each of the four shortcut views opens WebFragment with a fixed title and page address;
	 * bar1_l and bar2_2 get no listener, so they never reach here.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.bar1_ll:
			try {
				// 打开网页连接
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", "最热海鲜排挡");
				bundle.putString("data_key_url",
						"http://info.city-guide.example/wechat/a_chi_rank1.html");

				fragmentNavigator
						.startFragment(IntentHelper.getInstance().buildIntent(
								WebFragment.class, bundle, true), 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		case R.id.bar1_l2:
			try {
				// 打开网页连接
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", "最热菜谱");
				bundle.putString("data_key_url",
						"http://info.city-guide.example/wechat/a_chi_rank2.html");

				fragmentNavigator
						.startFragment(IntentHelper.getInstance().buildIntent(
								WebFragment.class, bundle, true), 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		case R.id.bar2_21:
			try {
				// 打开网页连接
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", "海鲜指导价");
				bundle.putString("data_key_url",
						"http://info.city-guide.example/wechat/a_chi3_2.html");

				fragmentNavigator
						.startFragment(IntentHelper.getInstance().buildIntent(
								WebFragment.class, bundle, true), 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		case R.id.bar2_22:
			try {
				// 打开网页连接
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", "统计发布");
				bundle.putString("data_key_url",
						"http://info.city-guide.example/wechat/a_chi4.html");

				fragmentNavigator
						.startFragment(IntentHelper.getInstance().buildIntent(
								WebFragment.class, bundle, true), 500L);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			break;

		}
	}

	/**
	 * A fresh load ignores start and page, forces page 1 of size 10, resets the layout's page
	 * count and clears productList before sending; a paging load keeps both arguments. Any
	 * exception is printed and swallowed.
	 */
	private void loadData(boolean isNew, int start, int page) {
		try {
			MapLocationHelper locationHelper = MapLocationHelper.getInstance();

			if (locationHelper.isLocationValid()) {
				locationHelper.getLastLocation().getLongitude();
				locationHelper.getLastLocation().getLatitude();
			}

			dataCallback.setProductTypeId(productTypeId);
			dataCallback.setCategory(categoryId);
			dataCallback.setOrderBy(orderBy);
			dataCallback.setLatitude(TripApplication.getInstance().getLatitude());
			dataCallback.setLongitude(TripApplication.getInstance().getLongitude());

			if (isNew) {
				start = 1;
				page = 10;

				refreshLayout.resetPages();
				productList.clear();
			}

			dataCallback.setPage(start);
			dataCallback.setPageSize(page);

			dataCallback.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * An empty productList shows only the empty view and hides the list and bar0_0; any rows
	 * reverse that.
	 */
	private void dispatchForeground() {
		boolean empty = productList.size() == 0;

		if (empty) {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			bar0_0.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			bar0_0.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Holds the most recently shown dialog and is never reset to null, so each show replaces the
	 * reference.
	 */
	private MaterialDialog progressDialog11 = null;

	@Override
	public void showLoading(boolean visible) {

		// Each true call builds and shows a new indeterminate dialog with centred content.
		if (visible) {
			progressDialog11 = new MaterialDialog.Builder(getActivity())
					.content(R.string.private_route_content)
					.contentGravity(GravityEnum.CENTER).autoDismiss(false)
					.progress(true, 0).progressIndeterminateStyle(false)
					.widgetColor(getResources().getColor(R.color.btn_color))
					.show();

		} else {// true 显示 false 隐藏
			// Hiding captures the current dialog and dismisses it about one second later on a new
			// thread, so a dialog shown within that second is not the one dismissed.
			if (progressDialog11 != null) {
				// 隐藏对话框
				final MaterialDialog dialog = progressDialog11;
				new Thread() {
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

}
