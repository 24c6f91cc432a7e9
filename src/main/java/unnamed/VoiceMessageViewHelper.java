/*
 * Renders the row of a product message and routes its taps. init stores the context, navigator and
 * inflater that getView uses, so it must run before the first row is built; getView reuses rows
 * through a ProductHolder, gives the nested product list a new adapter on each bind and tags the
 * row and its two links with the message. A single click listener reads that tag back to call the
 * more or feedback listener, while a product tap builds an intent for the matching detail screen.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obrano.trip.base.vo.ProductVO;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.VoiceMsgResultVO;
import com.obrano.trip.module.journey.ui.activity.HotelDetailActivity;
import com.obrano.trip.module.journey.ui.activity.RestaurantDetailActivity;
import com.obrano.trip.module.journey.ui.activity.ScenicDetailActivity;

/**
 * Singleton that renders the type-3 "product" row: the assistant's text, its products (a tap opens
 * the product's detail screen), a "more" link and a feedback link. Like the other renderers its
 * context, navigator and listeners are shared by every row.
 */
public class VoiceMessageViewHelper {

	private Context context;
	private FragmentNavigator navigator;
	private LayoutInflater inflater;

	/**
	 * Created eagerly and shared by every caller, so a later init or listener setter replaces the
	 * earlier one for all rows.
	 */
	private static VoiceMessageViewHelper instance = new VoiceMessageViewHelper();

	private OnMoreListener moreListener = null;
	private OnFeedbackListener feedbackListener = null;

	public static VoiceMessageViewHelper getInstance() {
		return instance;
	}

	public void init(Context context, FragmentNavigator navigator) {
		this.context = context;
		this.navigator = navigator;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Returns convertView rebound to info when one is passed in, else a newly inflated row;
	 * position is not read.
	 */
	public View getView(final VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		ProductHolder holder;
		if (convertView == null) {
			holder = new ProductHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_product, null);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.voice_message_content_text);
			holder.productList = (ListView) convertView
					.findViewById(R.id.voice_message_product_list);
			holder.moreText = (TextView) convertView
					.findViewById(R.id.voice_message_more_link_text);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.voice_message_action_text);
			// The holder goes in the unkeyed tag and the message in the key_data_value tag, which
			// are separate slots, so tagging the message later does not replace the holder.
			convertView.setTag(holder);
		} else {
			holder = (ProductHolder) convertView.getTag();
		}

		holder.contentText.setText(info.getText());

		// The listener closes over this bind's info, so a tap at position n opens the n-th result
		// of the message shown now, even on a recycled row.
		ProductCardAdapter adapter = new ProductCardAdapter(context, info.getResultList());
		adapter.setListener(new ProductCardAdapter.OnProductClickListener() {
			@Override
			public void onProductClick(int position) {
				openProduct(info.getResultList().get(position));
			}
		});
		holder.productList.setAdapter(adapter);
		// Called after setAdapter so it works from this message's products, not those of the
		// message the row showed before.
		ListViewUtils.fitListViewHeight(holder.productList);

		holder.moreText.setText(info.getMoreLinkDesc() + ">>");
		holder.moreText.setOnClickListener(clickListener);
		// The shared listener can tell rows apart only through this tag, so it is reset on every
		// bind.
		holder.moreText.setTag(R.id.key_data_value, info);
		holder.actionText.setOnClickListener(clickListener);
		holder.actionText.setTag(R.id.key_data_value, info);

		convertView.setTag(R.id.key_data_value, info);
		return convertView;
	}

	/**
	 * The hundreds digit of the product type picks the detail screen: 1 scenic, 2 restaurant,
	 * 3 hotel.
	 */
	private void openProduct(VoiceMsgResultVO item) {
		try {
			Intent intent = new Intent();
			// Integer division keeps the hundreds digit: type 305 gives 3 and the hotel screen,
			// 210 gives 2 and the restaurant screen, and any other digit falls to the scenic
			// screen.
			switch (item.getProductType() / 100) {
			case 2:
				intent.setClass(context, RestaurantDetailActivity.class);
				break;
			case 3:
				intent.setClass(context, HotelDetailActivity.class);
				break;
			default:
				intent.setClass(context, ScenicDetailActivity.class);
				break;
			}
			ProductVO vo = new ProductVO();
			vo.setId(item.getProductId());
			vo.setTitle(item.getTitle());
			intent.putExtra("ProductVO", vo);
			intent.putExtra("productType", item.getProductType());
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches on the tapped view's id; a view without the tag, or with no listener set, does
	 * nothing.
	 */
	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			try {
				VoiceMessageInfoVO info = (VoiceMessageInfoVO) v.getTag(R.id.key_data_value);
				if (info == null) {
					return;
				}
				switch (v.getId()) {
				case R.id.voice_message_more_link_text:
					if (moreListener != null) {
						moreListener.onMore(info);
					}
					break;
				case R.id.voice_message_action_text:
					if (feedbackListener != null) {
						feedbackListener.onFeedback(info);
					}
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	public void setMoreListener(OnMoreListener moreListener) {
		this.moreListener = moreListener;
	}

	public void setFeedbackListener(OnFeedbackListener feedbackListener) {
		this.feedbackListener = feedbackListener;
	}

	public static interface OnMoreListener {
		void onMore(VoiceMessageInfoVO info);
	}

	public static interface OnFeedbackListener {
		void onFeedback(VoiceMessageInfoVO info);
	}

	class ProductHolder {
		TextView contentText;
		ListView productList;
		TextView moreText;
		TextView actionText;
	}
}
