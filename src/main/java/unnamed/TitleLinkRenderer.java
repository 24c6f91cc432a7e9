/*
 * Renders title-link rows: the title of the message's first result plus an action link. One shared
 * instance holds the context, inflater and link and action listeners for every caller, so init
 * must run before getView. Only the action link gets a click handler. Its taps reach
 * OnActionClickListener with the message read back from the key_data_value tag.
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

public class TitleLinkRenderer {

	private Context context;
	private LayoutInflater inflater;

	private static TitleLinkRenderer instance = new TitleLinkRenderer();

	private OnLinkClickListener linkListener = null;
	private OnActionClickListener actionListener = null;

	public static TitleLinkRenderer getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		TitleLinkHolder holder;
		View view;

		if (convertView == null) {

			holder = new TitleLinkHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_contact, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.voice_message_content_text);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.voice_message_action_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (TitleLinkHolder) view.getTag();
		}

		// Requires at least one result: an empty list makes get(0) throw, and a null list fails
		// before that.
		String title = info.getResultList().get(0).getTitle();
		holder.titleText.setText(title);
		// Listener and tag are set on every bind so a recycled row forwards the message it now
		// shows.
		holder.actionText.setOnClickListener(clickListener);
		holder.actionText.setTag(R.id.key_data_value, info);

		view.setTag(R.id.key_data_value, info);

		return view;
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Only the action link id is handled; taps on any other view given this listener are
			// ignored.
			switch (v.getId()) {

			case R.id.voice_message_action_text:
				notifyActionClick(v);
				break;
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
	 * Same pattern for the action listener: with no listener or no tag, no call is made.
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

	class TitleLinkHolder {
		TextView titleText;
		TextView actionText;
	}
}
