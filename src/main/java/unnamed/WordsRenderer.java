/*
 * Renders plain-text message rows from the message's words. One shared instance keeps a single
 * context and inflater for all callers, set by init, which must run before getView. Recycled rows
 * keep their WordsHolder in the view tag.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;

public class WordsRenderer {

	private Context context;
	private LayoutInflater inflater;

	private static WordsRenderer instance = new WordsRenderer();

	public static WordsRenderer getInstance() {
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public View getView(VoiceMessageInfoVO info, int position,
			View convertView, ViewGroup parent) {

		WordsHolder holder;
		View view;

		if (convertView == null) {

			holder = new WordsHolder();
			convertView = inflater.inflate(
					R.layout.listitem_voice_message_words, null);

			holder.wordsText = (TextView) convertView
					.findViewById(R.id.voice_message_content_text);
			view = convertView;
			convertView.setTag(holder);
		} else {
			view = convertView;
			holder = (WordsHolder) view.getTag();
		}

		// Set on every bind, so a recycled row never shows the previous message's words.
		String words = info.getWords();
		holder.wordsText.setText(words);

		return view;
	}

	class WordsHolder {
		TextView wordsText;
	}
}
