/*
 * Renders customer-support rows showing the support staff number, the message text and one action
 * button. One shared instance holds the context, inflater and support listener for every caller,
 * so init must run before getView. The button's look and clickability follow the message's
 * mark-help flag. Taps on an unmarked button reach OnSupportClickListener, with the message
 * carried in the key_data_value tag.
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

public class ServiceStaffRenderer {

	private Context context;
	private LayoutInflater inflater;

	private VoiceMessageInfoVO pendingMessage;

	private static ServiceStaffRenderer instance = new ServiceStaffRenderer();

	private OnSupportClickListener supportListener;

	public static ServiceStaffRenderer getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(final VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		ServiceStaffHolder holder;
		View view;

		if (convertView == null) {

			holder = new ServiceStaffHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_support, null);

			holder.title = (TextView) convertView.findViewById(R.id.voice_message_webchat_title);
			holder.text = (TextView) convertView
					.findViewById(R.id.voice_message_support_text);
			holder.actionText = (TextView) convertView
					.findViewById(R.id.voice_message_support_action_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (ServiceStaffHolder) view.getTag();
		}

		// Marked messages get the grey style and are made non-clickable. Unmarked ones are
		// re-enabled first, since a recycled row may have been disabled by an earlier marked
		// message.
		if (info.isMarkHelp()) {
			holder.actionText
					.setBackgroundResource(R.drawable.round_grey_button);
			holder.actionText.setClickable(false);
			holder.actionText.setTextColor(context.getResources().getColor(R.color.red_press));
		} else {

			holder.actionText.setClickable(true);
			holder.actionText
					.setBackgroundResource(R.drawable.round_orange_button);
			holder.actionText.setOnClickListener(clickListener);
			holder.actionText.setTextColor(context.getResources().getColor(R.color.orange_press));
			// The click path reads the message from this tag rather than from the captured info.
			holder.actionText.setTag(R.id.key_data_value, info);
		}

		// The staff number is placed in front of a fixed suffix string.
		holder.title.setText(info.getSupportId() + "号客服人员为您服务：");
		holder.text.setText(info.getText());

		return view;
	}

	private OnClickListener clickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.voice_message_support_action_text:

				notifyClick(v);
				break;
			}
		}
	};

	private void notifyClick(View view) {

		// Does nothing without a listener or a message tag; exceptions such as a wrongly typed tag
		// are printed and swallowed.
		try {

			if (supportListener == null) {
				return;
			}

			VoiceMessageInfoVO info = (VoiceMessageInfoVO) view
					.getTag(R.id.key_data_value);
			if (info == null) {
				return;
			}
			supportListener.onSupportClick(info);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setSupportListener(OnSupportClickListener supportListener) {
		this.supportListener = supportListener;
	}

	public static interface OnSupportClickListener {
		void onSupportClick(VoiceMessageInfoVO info);
	}

	class ServiceStaffHolder {
		TextView title;
		TextView text;
		TextView actionText;
	}
}
