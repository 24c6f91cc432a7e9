/*
 * Shows a list of must-eat entries whose title and API path come from the fragment arguments, and
 * leaves the screen at once when no arguments were given. postInitialization sets up the top bar
 * and the adapter, then dispatchForeground points the MustEatListTask in presenter at that path
 * and runs it. The task's callbacks pass the result to the adapter, and dispatchBackground chooses
 * between the list and the empty view. Entry taps open SortWebFragment and restaurant taps open
 * WebFragment, each with a title and a link. A tap on the empty view runs the request again with
 * the loading dialog.
 */
package com.obrano.trip.module.category.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.obrano.trip.R;
import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.ui.view.BaseTopBarView;
import com.obrano.trip.base.vo.MustEatVO;
import com.obrano.trip.base.vo.RestaurantVO;
import com.obrano.trip.module.web.ui.WebFragment;

import java.util.List;

import unnamed.MustEatAdapter;
import unnamed.MustEatListTask;
import android.support.annotation.NonNull;
import unnamed.SimpleFragment;

public class MustEatFragment extends SimpleFragment {

	@BindView(R.id.baseTopBarView)
	BaseTopBarView baseTopBarView;

	@BindView(R.id.mustEatLv)
	ListView mustEatLv;

	@BindView(R.id.emptyViewLl)
	LinearLayout emptyViewLl;

	/**
	 * Starts unset and is replaced as a whole by each successful response; dispatchBackground
	 * reads its size.
	 */
	private List<MustEatVO> mustEatList;
	private MustEatAdapter adapter;
	/**
	 * API path taken from the arguments and given to presenter before each request.
	 */
	private String productRes;
	private String productTitle;
	/**
	 * True for the first request and for retries from the empty view; only then does onStart show
	 * the loading dialog.
	 */
	private boolean isInitialLoad = true;

	@Override
	public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.fragment_must_eat, container, false);
		return contentView;
	}

	@Override
	public void onViewCreated(View view, @NonNull Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		postInitialization();
	}

	private void postInitialization() {
		Bundle bundle = this.getArguments();
		// Without arguments there is no title or path to load, so the fragment reports invalid
		// input and goes back without making a request.
		if (null == bundle) {
			Toast.makeText(this.getActivity(), R.string.the_input_invalid, Toast.LENGTH_SHORT).show();
			if (null != fragmentNavigator) {
				fragmentNavigator.goBack();
			}
			return;
		}
		productTitle = bundle.getString("product_title_key_data");
		productRes = bundle.getString("product_res_key_data");

		baseTopBarView.setTitle(productTitle);
		baseTopBarView.setButton1(R.drawable.arrow_left, new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (null != fragmentNavigator) {
						fragmentNavigator.goBack();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// The adapter starts with the still-unset list; onSuccess supplies the real items through
		// setItems.
		adapter = new MustEatAdapter(this.getActivity(), mustEatList);
		adapter.setMustEatClickListener(itemClickListener);
		adapter.setRestaurantClickListener(restaurantClickListener);
		mustEatLv.setAdapter(adapter);

		emptyViewLl.setOnClickListener(emptyClickListener);
		dispatchForeground();
	}

	/**
	 * Starts the request for productRes. Exceptions while setting the path or starting the task
	 * are printed and dropped.
	 */
	private void dispatchForeground() {
		try {
			presenter.setApiPath(productRes);
			presenter.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hides the list and shows the empty view when the latest response had no entries, and does
	 * the reverse otherwise.
	 */
	private void dispatchBackground() {
		boolean b = (mustEatList.size() == 0);
		if (b) {
			mustEatLv.setVisibility(View.GONE);
			emptyViewLl.setVisibility(View.VISIBLE);
		} else {
			emptyViewLl.setVisibility(View.GONE);
			mustEatLv.setVisibility(View.VISIBLE);
		}
	}

	private MaterialDialog loadingDialog = null;

	@Override
	public void showLoading(boolean showLoading) {
		// true shows a new indeterminate progress dialog. false dismisses the last dialog one
		// second later from a separate thread, and does nothing if no dialog was ever shown.
		if (showLoading) {
			loadingDialog = new MaterialDialog.Builder(getActivity()).content(R.string.loading)
					.contentGravity(GravityEnum.CENTER).autoDismiss(false).progress(true, 0)
					.progressIndeterminateStyle(false).widgetColor(getResources().getColor(R.color.text_yellow)).show();
		} else {
			if (loadingDialog != null) {
				final MaterialDialog dialog = loadingDialog;
				new Thread() {
					@Override
					public void run() {
						try {
							SystemClock.sleep(1000L);
						} catch (Exception e) {
							e.printStackTrace();
						}
						dialog.dismiss();
					};
				}.start();
			}
		}
	}

	private MustEatListTask presenter = new MustEatListTask() {

		@Override
		public void onStart() {
			if (isInitialLoad) {
				showLoading(true);
			}
		}

		@Override
		public void onSuccess(List<MustEatVO> response) {
			showLoading(false);
			// The response replaces the list instead of being appended to it.
			mustEatList = response;
			adapter.setItems(mustEatList);
			dispatchBackground();
			isInitialLoad = false;
		}

		@Override
		public void onRequestError(Throwable throwable, int statusCode, String errorMsg) {
			showLoading(false);
			mustEatLv.setVisibility(View.GONE);
			emptyViewLl.setVisibility(View.VISIBLE);
			Toast.makeText(getActivity(), R.string.request_error_msg, Toast.LENGTH_SHORT).show();
		}

	};

	private MustEatAdapter.MustEatClickListener itemClickListener = new MustEatAdapter.MustEatClickListener() {
		@Override
		public void onMustEatClick(MustEatVO mustEatVO) {
			if (null == mustEatVO) {
				return;
			}
			try {
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", mustEatVO.getTitle());
				bundle.putString("data_key_url", mustEatVO.getLinkUrl());
				fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(SortWebFragment.class, bundle, true), 500L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private MustEatAdapter.RestaurantClickListener restaurantClickListener = new MustEatAdapter.RestaurantClickListener() {
		@Override
		public void onRestaurantClick(RestaurantVO listItemVO) {
			if (null == listItemVO) {
				return;
			}
			try {
				Bundle bundle = new Bundle();
				bundle.putString("data_key_title", listItemVO.getShopName());
				bundle.putString("data_key_url", listItemVO.getLinkUrl());
				fragmentNavigator.startFragment(IntentHelper.getInstance().buildIntent(WebFragment.class, bundle, true), 500L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	private OnClickListener emptyClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.emptyViewLl:
				// Set first so that onStart shows the dialog again for the retried request.
				isInitialLoad = true;
				dispatchForeground();
				break;

			default:
				break;
			}
		}
	};
}
