/*
 * Renders recall-notice rows for voice messages through one shared instance, whose context,
 * inflater and recall listener are used by every caller. init must run before getView, because
 * getView inflates with the inflater that init sets. Each row's text and clickability depend on
 * how long ago the message was sent. Taps are forwarded with the message to the
 * OnRecallClickListener.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;

public class RecallTipRenderer {

	private Context context;
	private LayoutInflater inflater;

	private static RecallTipRenderer instance = new RecallTipRenderer();

	private OnRecallClickListener recallListener = null;

	public static RecallTipRenderer getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		RecallTipHolder holder;
		View view;

		if (convertView == null) {

			holder = new RecallTipHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_recall, null);

			holder.statusText = (TextView) convertView
					.findViewById(R.id.voice_message_content_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (RecallTipHolder) view.getTag();
		}

		// Elapsed milliseconds since the message time. For example, a message sent 90,000 ms ago
		// exceeds the 60,000 ms limit and shows the restore text with a click handler, while one
		// sent 30,000 ms ago shows the already-recalled text.
		long time = System.currentTimeMillis() - info.getTime();
		if (time > 60 * 1000) {

			holder.statusText.setText(R.string.restore);
			holder.statusText.setOnClickListener(clickListener);
			holder.statusText.setTag(R.id.key_data_value, info);
		} else {

			holder.statusText.setText(R.string.already_recall);
			// Clearing the listener matters for recycled rows that were last bound to a message
			// older than a minute.
			holder.statusText.setOnClickListener(null);
		}

		view.setTag(R.id.key_data_value, info);

		return view;
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.voice_message_content_text:

				notifyClick(v);
				break;
			}
		}
	};

	private void notifyClick(View view) {

		// Returns quietly when no listener is set or the view carries no message tag; any
		// exception, such as a wrongly typed tag, is printed and swallowed.
		try {

			if (recallListener == null) {
				return;
			}

			VoiceMessageInfoVO info = (VoiceMessageInfoVO) view
					.getTag(R.id.key_data_value);
			if (info == null) {
				return;
			}
			recallListener.onRecallClick(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setRecallListener(OnRecallClickListener recallListener) {
		this.recallListener = recallListener;
	}

	public static interface OnRecallClickListener {
		void onRecallClick(VoiceMessageInfoVO info);
	}

	class RecallTipHolder {

		TextView statusText;
		TextView actionText;
	}
}
