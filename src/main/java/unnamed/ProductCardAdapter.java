/*
 * Adapts a list of VoiceMsgResultVO results into mini product card rows, each showing a cover
 * image, a title and one score-or-distance line. getView reuses recycled rows through
 * ProductCardHolder, kept as the row's tag. It also tags the row with its item under
 * key_data_value so click handlers elsewhere can read the item back. Taps on a card's container
 * are passed by position to the OnProductClickListener given to setListener.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrano.trip.base.vo.VoiceMsgResultVO;

import java.util.List;

public class ProductCardAdapter extends BaseAdapter {

	private Context context;
	private List<VoiceMsgResultVO> results;
	private LayoutInflater inflater;

	public ProductCardAdapter(Context context, List<VoiceMsgResultVO> results) {

		this.context = context;
		this.results = results;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list shows no rows instead of failing.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		return results == null ? null : results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Reads the item directly; unlike getItem this assumes a non-null list, which holds
		// whenever getCount reported rows.
		final VoiceMsgResultVO item = results.get(position);
		ProductCardHolder holder;
		View view;

		if (convertView == null) {

			holder = new ProductCardHolder();
			convertView = inflater.inflate(R.layout.listitem_card_product_mini,
					null);

			holder.container = convertView
					.findViewById(R.id.product_card_container);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.product_card_cover);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.product_card_title_text);
			holder.scoreText = (TextView) convertView
					.findViewById(R.id.product_score_text);
			holder.distanceLayout = convertView
					.findViewById(R.id.product_score_layout);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ProductCardHolder) view.getTag();
		}

		ImageLoader3.getInstance().display(context, item.getCoverUrl(),
				holder.coverImage);
		holder.titleText.setText(item.getTitle());

		// Score takes priority: a non-zero score shows with its suffix. Only a zero score lets the
		// distance appear, with a km suffix. When both are zero the whole layout is hidden.
		if (MoneyUtils.isZeroValue(item.getScore())) {
			if (MoneyUtils.isZeroValue(item.getDistance())) {
				holder.distanceLayout.setVisibility(View.GONE);
			} else {
				holder.distanceLayout.setVisibility(View.VISIBLE);
				holder.scoreText.setText(item.getDistance() + "km");
			}
		} else {

			holder.distanceLayout.setVisibility(View.VISIBLE);
			holder.scoreText.setText(item.getScore() + "分");
		}

		// A new listener is attached on every bind so a recycled row reports its current position,
		// not the one it was first built for.
		holder.container.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				listener.onProductClick(position);
			}
		});

		view.setTag(R.id.key_data_value, item);

		return view;
	}

	private OnProductClickListener listener;

	public void setListener(OnProductClickListener listener) {
		this.listener = listener;
	}

	class ProductCardHolder {

		View container;
		ImageView coverImage;
		TextView titleText;
		TextView scoreText;
		View distanceLayout;
	}

	public static interface OnProductClickListener {
		void onProductClick(int position);
	}
}
