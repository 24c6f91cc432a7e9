/*
 * Shows a paged list of products fetched from a URL passed in the launching Intent, with
 * pull-to-refresh and automatic load-more. initViews reads the Intent extras, wires the adapter
 * and refresh listeners, and issues the first load. loadProducts reconfigures and runs one shared
 * ProductListTask, whose callbacks append rows, switch between content and empty views, and show
 * or hide the progress dialog. The fields pageIndex, isRefresh and shouldReset are shared by the
 * listeners, loadProducts and the callbacks, so each must be set before a load starts. Tapping a
 * row opens either a web page or a detail screen chosen by product type.
 */
package com.obrano.trip.module.category.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.andview.refreshview.XRefreshView;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.BaseActivity;
import com.obrano.trip.base.ui.refreshview.XRefreshViewFooter;
import com.obrano.trip.base.ui.refreshview.XRefreshViewHeader;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.ProductHolderVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.module.ease.base.level.three.ui.Level3lProductListAdapter;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProductListTask;

public class SortShowActivity extends BaseActivity {

	@BindView(R.id.baseTopBar_view)
	BaseTopBarView baseTopBarView;
	@BindView(R.id.xRefreshView)
	XRefreshView xRefreshView;
	@BindView(R.id.content_rl)
	RelativeLayout contentRl;
	@BindView(R.id.recycleView)
	RecyclerView recycleView;

	@BindView(R.id.emptyViewLl)
	LinearLayout emptyViewLl;
	@BindView(R.id.bottomPromptLl)
	LinearLayout bottomPromptLl;	

	private Level3lProductListAdapter adapter;

	/**
	 * Rows gathered across all loaded pages; the same list is handed to the adapter after each
	 * success and is cleared on a reset.
	 */
	private List<ProductVO> productVOs = new ArrayList<ProductVO>();

	/**
	 * Last page requested by load-more: set to 1 on refresh, raised before each load-more, and
	 * lowered again when a load-more fails so the same page is asked for next time.
	 */
	private int pageIndex = 1;

	/**
	 * True while the next load counts as a first or blocking load: onStart then shows the dialog
	 * and onSuccess uses the refresh rules for an empty page.
	 */
	private boolean isRefresh = true;

	/**
	 * Copy of the last loadProducts argument, read by the callbacks to clear rows and to decide
	 * whether to step pageIndex back.
	 */
	private boolean shouldReset = false;
	/**
	 * Taken from the Intent (0 when absent) and passed to the adapter with every data update.
	 */
	private int productType;
	
	private String url;
	private String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_show_view);
		ButterKnife.bind(this);
		initViews();
	}

	private void initViews() {
		baseTopBarView.setVisibility(View.VISIBLE);	
		productType = getIntent().getIntExtra("productType", 0);
		url=getIntent().getStringExtra("url");
		title=getIntent().getStringExtra("title");
		baseTopBarView.setTitle(title);
		baseTopBarView.setButton1(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		adapter = new Level3lProductListAdapter(SortShowActivity.this);
		recycleView.setHasFixedSize(true);
		// Reports no scrolling in either direction, so the RecyclerView never scrolls on its own
		// and lays out all rows inside the XRefreshView.
		RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(
				SortShowActivity.this) {

			@Override
			public boolean canScrollHorizontally() {
				return false;
			}

			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recycleView.setLayoutManager(layoutManager);
		adapter.setOnItemClickListener(productClickListener);
		adapter.setOnBuyClickListener(ticketClickListener);
		recycleView.setAdapter(adapter);
		// No automatic refresh on open because initViews loads explicitly below; load-more
		// triggers automatically at the bottom.
		xRefreshView.setAutoRefresh(false);
		xRefreshView.setPullLoadEnable(true);
		xRefreshView.setPinnedContent(true);
		xRefreshView.setAutoLoadMore(true);
		xRefreshView.setLoadComplete(false);
		xRefreshView.setMoveFootWhenDisablePullLoadMore(false);
		xRefreshView.setCustomHeaderView(new XRefreshViewHeader(
				SortShowActivity.this));
		xRefreshView.setCustomFooterView(new XRefreshViewFooter(
				SortShowActivity.this));
		xRefreshView.setXRefreshViewListener(refreshListener);

		emptyViewLl.setOnClickListener(emptyViewClickListener);
		// First load: reset, page 1, 10 rows; isRefresh is still true, so the progress dialog is
		// shown.
		loadProducts(true, 1, 10);
	}

	private View.OnClickListener emptyViewClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Retry from the empty view uses the first-load rules (dialog, empty-result handling)
			// without clearing rows.
			if (v.getId() == R.id.emptyViewLl) {
				isRefresh = true;
				loadProducts(false, 1, 10);
			}
		}
	};

	private Level3lProductListAdapter.ItemClickListener productClickListener = new Level3lProductListAdapter.ItemClickListener() {
		@Override
		public void onItemClick(ProductVO product, int position) {
			try {
				Intent intent = new Intent();
				// The row is looked up by position in productVOs rather than taken from the
				// callback argument, so the list and the adapter must stay in step.
				ProductVO entity = productVOs.get(position);
				if (entity.isStatic()) {
					intent.setClass(SortShowActivity.this, SortWebActivity.class);
					intent.putExtra("data_key_title",
							entity.getTitle());
					intent.putExtra("data_key_url", entity.getLinkUrl());
					intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY",entity.getProductType());
					startActivity(intent);
				} else {
					int productType = entity.getProductType();
					// Dispatch on the hundreds digit: 105 gives 1 (scenic), 210 gives 2
					// (restaurant), 3xx gives hotel; other values set no target class.
					switch (productType / 100) {
					case 1:
						intent.setClass(SortShowActivity.this,
								ScenicDetailActivity.class);
						break;
					case 2:
						intent.setClass(SortShowActivity.this,
								RestaurantDetailActivity.class);
						break;
					case 3:
						intent.setClass(SortShowActivity.this,
								HotelDetailActivity.class);
						break;
					default:
						break;
					}
					intent.putExtra("ProductVO", entity);
					intent.putExtra("productType", entity.getProductType());
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	};

	private Level3lProductListAdapter.BuyClickListener ticketClickListener = new Level3lProductListAdapter.BuyClickListener() {
		@Override
		public void onBuyClick(View v) {
			// The tapped view carries its ProductVO as a tag; only the buy icon opens the ticket
			// link.
			ProductVO model = (ProductVO) v.getTag();
			if (v.getId() == R.id.buyIv) {
				Intent intent = new Intent();
				intent.setClass(SortShowActivity.this, SortWebActivity.class);
				intent.putExtra("data_key_title", model.getTitle());
				intent.putExtra("data_key_url", model.getTicketLinkUrl());
				intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY", model.getProductType());
				startActivity(intent);
			}
		}
	};

	/**
	 * Only shouldReset is stored in a field; the pageIndex argument shadows the field and does not
	 * change it. A reset forces page 1 and 10 rows and clears the rows before the request.
	 */
	private void loadProducts(boolean shouldReset, int pageIndex, int pageSize) {
		this.shouldReset = shouldReset;
		try {
			// The one task instance is reconfigured and executed again on every load.
			dataCallback.setBaseUrl(url);
			dataCallback.setCategory(0);
			dataCallback.setOrderBy(0);
			dataCallback.setNeedsTerms(true);
			if (shouldReset) {
				pageSize = 10;
				productVOs.clear();
				pageIndex = 1;
			}
			dataCallback.setPage(pageIndex);
			dataCallback.setRows(pageSize);
			dataCallback.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private ProductListTask dataCallback = new ProductListTask() {
		@Override
		public void onStart() {

			// The dialog appears only for refresh-style loads; otherwise any dialog still shown is
			// scheduled for dismissal.
			if (isRefresh) {
				toggleProgressDialog(true);
			} else {
				toggleProgressDialog(false);
			}
		}

		@Override
		public void onSuccess(ProductHolderVO model) {
			toggleProgressDialog(false);
			// Rows are applied only when the status code is 1000. Any other code, or a null model,
			// updates empty/content visibility and steps a load-more's page back.
			if (this.getStatusCode() == 1000) {
				if (model != null) {
					// A reset clears rows both when the request is sent and here when the response
					// arrives.
					if (shouldReset) {
						productVOs.clear();
					}

					List<ProductVO> tempItems = model.getProductList();
					// On a refresh-style load, an empty page marks loading complete, turns off
					// pull-to-refresh and hides the bottom prompt; a non-empty page turns both
					// back on.
					if (isRefresh) {
						if (tempItems == null || tempItems.size() <= 0) {
							xRefreshView.setLoadComplete(true);
							xRefreshView.setPullRefreshEnable(false);
							bottomPromptLl.setVisibility(View.GONE);
							xRefreshView.setCustomFooterView(new XRefreshViewFooter(
									SortShowActivity.this));
						} else {
							xRefreshView.setLoadComplete(false);
							xRefreshView.setPullRefreshEnable(true);
						}
					} else {
						// On a load-more, an empty page ends further loading and shows the bottom
						// prompt.
						if (tempItems == null || tempItems.size() <= 0) {
							xRefreshView.setLoadComplete(true);
							bottomPromptLl.setVisibility(View.VISIBLE);
						}
					}

					if (tempItems != null && tempItems.size() > 0) {
						productVOs.addAll(tempItems);
					}
					adapter.setData(productVOs, 0, productType);
					updateEmptyState();
					// After any successful page, later loads are treated as load-more.
					isRefresh = false;
					
				} else {
					updateEmptyState();
				}
			} else {
				// A failed load-more is undone: pageIndex raised from 2 to 3 drops back to 2, so
				// the next load-more requests 3 again.
				if (!shouldReset && !isRefresh) {
					SortShowActivity.this.pageIndex -= 1;
				}
				updateEmptyState();
			}
		}

		@Override
		public void onRequestError(Throwable error, int statusCode,
				String content) {
			// Same step-back as a bad status code, followed by a network-error toast.
			if (!shouldReset && !isRefresh) {
				SortShowActivity.this.pageIndex -= 1;
			}
			toggleProgressDialog(false);
			Toast.makeText(SortShowActivity.this,
					getString(R.string.tips_network_error), Toast.LENGTH_SHORT)
					.show();
			updateEmptyState();
		}
	};

	/**
	 * Visibility depends only on the size of the gathered rows, not on the last response.
	 */
	private void updateEmptyState() {
		boolean isEmpty = productVOs.size() == 0;
		if (isEmpty) {
			contentRl.setVisibility(View.GONE);
			emptyViewLl.setVisibility(View.VISIBLE);
		} else {
			emptyViewLl.setVisibility(View.GONE);
			contentRl.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Most recently shown dialog; each show replaces it, and the reference is kept after
	 * dismissal.
	 */
	private MaterialDialog progressDialog = null;

	@Override
	public void toggleProgressDialog(boolean isShows) {
		if (isShows) {
			progressDialog = new MaterialDialog.Builder(this)
					.content(
							R.string.tips_login_progress_message)
					.contentGravity(GravityEnum.CENTER).autoDismiss(false)
					.progress(true, 0).progressIndeterminateStyle(false)
					.widgetColor(getResources().getColor(R.color.colorAccent))
					.show();
		} else {
			if (progressDialog != null) {
				// Copied to a final local so the background thread dismisses the dialog held at
				// call time.
				final MaterialDialog dialog = progressDialog;

				// dismiss after a one-second delay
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

	private XRefreshView.XRefreshViewListener refreshListener = new XRefreshView.SimpleXRefreshListener() {
		@Override
		public void onRefresh() {
			try {
				// Runs after 2000 ms: resets page and flags, reopens load-more, restores the
				// footer and starts a reset load. The header stops as soon as the request is
				// issued, not when it finishes.
				xRefreshView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pageIndex = 1;
						isRefresh = false;
						xRefreshView.setLoadComplete(false);
						bottomPromptLl.setVisibility(View.GONE);
						xRefreshView.setCustomFooterView(new XRefreshViewFooter(
								SortShowActivity.this));
						loadProducts(true, pageIndex, 10);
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
				// Runs after 2000 ms: raises the page (1 to 2), loads it without reset, then stops
				// the footer at once.
				xRefreshView.postDelayed(new Runnable() {
					@Override
					public void run() {
						pageIndex += 1;
						isRefresh = false;
						loadProducts(false, pageIndex, 10);
						xRefreshView.stopLoadMore();
					}
				}, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
