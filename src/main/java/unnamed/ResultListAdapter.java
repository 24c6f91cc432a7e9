/*
 * Adapts a list of VoiceMsgResultVO results into simple underlined title rows. Recycled rows keep
 * their ResultItemHolder in the view tag. Each bound row is also tagged with its item under
 * key_data_value, so a click handler can recover the result from the view.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obrano.trip.base.vo.VoiceMsgResultVO;

import java.util.List;

public class ResultListAdapter extends BaseAdapter {

	private Context context;
	private List<VoiceMsgResultVO> results;
	private LayoutInflater inflater;

	public ResultListAdapter(Context context, List<VoiceMsgResultVO> results) {

		this.context = context;
		this.results = results;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return results == null ? 0 : results.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a null list; an out-of-range position still throws from List.get.
		return results == null ? null : results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Assumes a non-null list, which holds whenever getCount reported rows.
		VoiceMsgResultVO item = results.get(position);
		ResultItemHolder holder;
		View view;

		if (convertView == null) {

			holder = new ResultItemHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_more_result, null);

			holder.container = convertView
					.findViewById(R.id.voice_message_more_result_container);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.voice_message_more_result_title_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ResultItemHolder) view.getTag();
		}
		// setFlags adds the underline bit to the paint's existing flags. It runs on
		// every bind, recycled views included.
		holder.titleText.getPaint().setFlags(
				holder.titleText.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		holder.titleText.setText(item.getTitle());

		// Re-tagged on every bind so a recycled row always carries the item it now shows.
		view.setTag(R.id.key_data_value, item);

		return view;
	}

	class ResultItemHolder {

		View container;
		TextView titleText;
	}
}
