/*
 * Renders recommendation-group rows for one VoiceMessageInfoVO: a more link, a nested list of
 * product cards and an action link. One shared instance holds context, navigator, inflater and the
 * link and action listeners for every caller, so init must run before getView. The more link opens
 * a SortListFragment through the navigator for the message's product-type family. Product cards
 * open a web page or a scenic, restaurant or hotel detail activity, and the action link is
 * forwarded to OnActionClickListener. The key_data_value tag carries the message or result from
 * binding to the click handlers.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.base.ui.fragment.intent.IntentHelper;
import com.obrano.trip.base.vo.ProductTypeVO;
import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.VoiceMsgResultVO;
import com.obrano.trip.module.ease.sort.ui.SortListFragment;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;
import com.obrano.trip.module.journey.ui.activity.SortWebActivity;

public class RecommendGroupRenderer {

	private Context context;
	private FragmentNavigator navigator;
	private LayoutInflater inflater;

	private static RecommendGroupRenderer instance = new RecommendGroupRenderer();

	/**
	 * Overwritten on every getView with the adapter for the row just bound, so it only refers to
	 * the most recently bound row.
	 */
	private ProductCardAdapter resultAdapter;

	/**
	 * Set by itemClickListener to the result behind the last tapped row.
	 */
	private VoiceMsgResultVO selectedResult;

	private OnLinkClickListener linkListener = null;
	private OnActionClickListener actionListener = null;

	public static RecommendGroupRenderer getInstance() {
		return instance;
	}

	public void init(Context context, FragmentNavigator navigator) {
		this.context = context;
		this.navigator = navigator;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(final VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		RecommendHolder holder;
		View view;

		if (convertView == null) {

			holder = new RecommendHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_more, null);

			holder.moreLink = (TextView) convertView
					.findViewById(R.id.voice_message_more_link_text);
			holder.resultList = (ListView) convertView
					.findViewById(R.id.voice_message_more_result_list);
			holder.actionLink = (TextView) convertView
					.findViewById(R.id.voice_message_action_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (RecommendHolder) view.getTag();
		}

		// Both links share clickListener, which tells them apart by view id, and read the message
		// back from the key_data_value tag set here.
		holder.moreLink.setText(info.getMoreLinkDesc() + ">>");
		holder.moreLink.setOnClickListener(clickListener);
		holder.moreLink.setTag(R.id.key_data_value, info);

		// Each bind builds a fresh adapter over this message's own result list, so a recycled row
		// never keeps products from an earlier message.
		resultAdapter = new ProductCardAdapter(context, info.getResultList());
		resultAdapter.setListener(new ProductCardAdapter.OnProductClickListener() {

			@Override
			public void onProductClick(int position) {

				Intent intent = new Intent();
				// Looks the item up in the message captured by this bind, using the position the
				// card reported.
				VoiceMsgResultVO item = info.getResultList().get(position);

				// Static results open a web page with title, link URL and product type. Other
				// results pick a detail activity by the result's API path, with scenic detail as
				// the fallback for any unknown path, then pass a ProductVO holding only id and
				// title.
				if (item.isStatic()) {

					intent.setClass(context, SortWebActivity.class);
					intent.putExtra("data_key_title", item.getTitle());
					intent.putExtra("data_key_url",
							item.getLinkUrl());
					intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY",
							item.getProductType());
					context.startActivity(intent);
				} else {

					switch (item.getUrl()) {

					case "/api/product/scenic/detail":
						intent.setClass(context, ScenicDetailActivity.class);
						break;
					case "/api/product/restaurant/detail":
						intent.setClass(context,
								RestaurantDetailActivity.class);
						break;
					case "/api/product/hotel/detail":
						intent.setClass(context, HotelDetailActivity.class);
						break;

					default:
						intent.setClass(context, ScenicDetailActivity.class);
						break;
					}

					ProductVO vo = new ProductVO();
					vo.setId(item.getId());
					vo.setTitle(item.getTitle());
					intent.putExtra("ProductVO", vo);
					intent.putExtra("category", item.getCategory());
					context.startActivity(intent);
				}
			}
		});

		holder.resultList.setAdapter(resultAdapter);
		ListViewUtils.fitListViewHeight(holder.resultList);
		// Both the cards' own container listener and this row item listener are in place; the item
		// listener reads the row's key_data_value tag that ProductCardAdapter sets.
		holder.resultList.setOnItemClickListener(itemClickListener);

		holder.actionLink.setOnClickListener(clickListener);
		holder.actionLink.setTag(R.id.key_data_value, info);

		view.setTag(R.id.key_data_value, info);

		return view;
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.voice_message_more_link_text:

				// 跳转到相关分类
				VoiceMessageInfoVO info = (VoiceMessageInfoVO) v
						.getTag(R.id.key_data_value);
				try {
					// The family is chosen by the first digit of the product type as text. For
					// example, 105 becomes "105" and takes the first branch, 210 the second and 3
					// the third. A type starting with any other digit opens nothing.
					String toCategory = String.valueOf(info.getProductType())
							.trim();
					ProductTypeVO pt = new ProductTypeVO();
					if (toCategory.startsWith("1")) {
						// The three branches build the same bundle of type, request URL and title,
						// and differ only in the title string.
						Bundle bundle = new Bundle();
						bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY",
								info.getProductType());
						bundle.putString("product_res_key_data",
								info.getRequestUrl());
						bundle.putString("product_title_key_data", "景区推荐");
						navigator.startFragment(IntentHelper.getInstance()
								.buildIntent(
										SortListFragment.class, bundle, true),
								500L);

					} else if (toCategory.startsWith("2")) {
						Bundle bundle = new Bundle();
						bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY",
								info.getProductType());
						bundle.putString("product_res_key_data",
								info.getRequestUrl());
						bundle.putString("product_title_key_data", "美食推荐");
						navigator.startFragment(IntentHelper.getInstance()
								.buildIntent(
										SortListFragment.class, bundle, true),
								500L);
					} else if (toCategory.startsWith("3")) {
						Bundle bundle = new Bundle();
						bundle.putInt("PRODUCT_TYPE_ID_DATA_KEY",
								info.getProductType());
						bundle.putString("product_res_key_data",
								info.getRequestUrl());
						bundle.putString("product_title_key_data", "酒店推荐");
						navigator.startFragment(IntentHelper.getInstance()
								.buildIntent(
										SortListFragment.class, bundle, true),
								500L);
					}
				} catch (Exception e) {
					// A missing tag or failed navigation is printed and swallowed, so the tap
					// simply does nothing.
					e.printStackTrace();
				}

				break;

			case R.id.voice_message_action_text:
				notifyActionClick(v);
				break;
			}
		}
	};

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {

			// The tapped row's tag is the VoiceMsgResultVO that ProductCardAdapter stored under
			// key_data_value.
			selectedResult = (VoiceMsgResultVO) view
					.getTag(R.id.key_data_value);

			try {

				Intent intent = new Intent();

				if (selectedResult.isStatic()) {
					intent.setClass(context, SortWebActivity.class);
					intent.putExtra("data_key_title",
							selectedResult.getTitle());
					intent.putExtra("data_key_url",
							selectedResult.getLinkUrl());
					intent.putExtra("PRODUCT_TYPE_ID_DATA_KEY",
							selectedResult.getProductType());
					context.startActivity(intent);
				} else {

					// Integer division takes the hundreds digit, so product type 205 gives 2 and
					// the restaurant detail screen. Unlike the card click, this path uses
					// getProductId and passes the extra as productType.
					switch (selectedResult.getProductType() / 100) {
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
					ProductVO vo = new ProductVO();
					vo.setId(selectedResult.getProductId());
					vo.setTitle(selectedResult.getTitle());
					intent.putExtra("ProductVO", vo);
					intent.putExtra("productType",
							selectedResult.getProductType());
					context.startActivity(intent);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Forwards to the link listener only when both it and a message tag exist; exceptions are
	 * printed and swallowed.
	 */
	private void notifyLinkClick(View view) {

		try {

			if (linkListener == null) {
				return;
			}

			VoiceMessageInfoVO info = (VoiceMessageInfoVO) view
					.getTag(R.id.key_data_value);
			if (info == null) {
				return;
			}
			linkListener.onLinkClick(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns without effect when no action listener is set or the view has no message tag;
	 * exceptions are printed and swallowed.
	 */
	private void notifyActionClick(View view) {

		try {

			if (actionListener == null) {
				return;
			}

			VoiceMessageInfoVO info = (VoiceMessageInfoVO) view
					.getTag(R.id.key_data_value);
			if (info == null) {
				return;
			}
			actionListener.onActionClick(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setLinkListener(OnLinkClickListener linkListener) {
		this.linkListener = linkListener;
	}

	public void setActionListener(OnActionClickListener actionListener) {
		this.actionListener = actionListener;
	}

	public static interface OnLinkClickListener {
		void onLinkClick(VoiceMessageInfoVO info);
	}

	public static interface OnActionClickListener {
		void onActionClick(VoiceMessageInfoVO info);
	}

	class RecommendHolder {
		TextView moreLink;
		ListView resultList;
		TextView actionLink;
	}
}
