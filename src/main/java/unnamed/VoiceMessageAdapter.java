/*
 * Shows a list of voice-chat messages, picking for each one of six renderers, each reached through
 * getInstance, by the message's type. The constructor hands the context, and where needed the
 * navigator, to every renderer so they can inflate rows. Before each render the adapter pushes its
 * own listener fields into the chosen renderer, because those instances are shared with any other
 * user. View types tell ListView which recycled views fit which renderer.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;

import java.util.List;

public class VoiceMessageAdapter extends BaseAdapter {

	private Context context;

	private List<VoiceMessageInfoVO> messages;

	private LayoutInflater inflater;

	private FragmentNavigator navigator;

	public VoiceMessageAdapter(Context context,
			List<VoiceMessageInfoVO> messages, FragmentNavigator navigator) {

		this.context = context;
		this.messages = messages;
		this.navigator = navigator;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Runs init on all six renderers here, since a renderer's getView inflates with the
		// inflater that init sets.
		WordsRenderer.getInstance().init(this.context);
		TitleLinkRenderer.getInstance().init(this.context);
		VoiceMessageViewHelper.getInstance().init(this.context, this.navigator);
		RecallTipRenderer.getInstance().init(this.context);
		ServiceStaffRenderer.getInstance().init(this.context);
		RecommendGroupRenderer.getInstance().init(this.context, this.navigator);
	}

	/**
	 * Replaces the list reference and asks the attached views to redraw; passing null shows an
	 * empty list.
	 */
	public void updateMessages(List<VoiceMessageInfoVO> messages) {

		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages == null ? 0 : messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages == null ? null : messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The six types 0 to 5 handled in getView plus type 6 for any other message type. ListView
	 * expects getItemViewType to stay below this count.
	 */
	@Override
	public int getViewTypeCount() {
		return 7;
	}

	@Override
	public int getItemViewType(int position) {

		try {
			if (messages == null || messages.size() == 0) {
				// BaseAdapter returns 0 here, so a missing list or message is treated as type 0.
				return super.getItemViewType(position);
			}

			VoiceMessageInfoVO info = messages.get(position);
			if (info == null) {
				return super.getItemViewType(position);
			}

			int type = info.getType();
			// Types outside 0 to 5 collapse into 6. For example, 3 stays 3 while 9 or -1 become 6,
			// keeping every value below getViewTypeCount.
			return type >= 0 && type <= 5 ? type : 6;

		} catch (Exception e) {
			// Any error while reading the type is printed and falls back to type 0 below.
			e.printStackTrace();
		}

		return super.getItemViewType(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		// Passing convertView on is sound because ListView only hands back a recycled view of the
		// same type as this position.
		View view = convertView;

		VoiceMessageInfoVO info = messages.get(position);

		// Types are 0 title link, 1 recall, 2 recommend, 3 product, 4 support and 5 words. Any
		// other type gets an empty row.
		switch (type) {

		case 0:

			// Listeners are set on every render, not once, so each renderer calls back into this
			// adapter's current listeners even after another adapter used the same instance.
			TitleLinkRenderer.getInstance().setActionListener(
					titleActionListener);
			TitleLinkRenderer.getInstance().setLinkListener(titleLinkListener);

			view = TitleLinkRenderer.getInstance().getView(info, position,
					convertView, parent);
			break;

		case 1:

			RecallTipRenderer.getInstance().setRecallListener(recallListener);

			view = RecallTipRenderer.getInstance().getView(info, position,
					convertView, parent);
			break;

		case 2:

			RecommendGroupRenderer.getInstance().setActionListener(
					recommendActionListener);
			RecommendGroupRenderer.getInstance().setLinkListener(
					recommendLinkListener);

			view = RecommendGroupRenderer.getInstance().getView(info, position,
					convertView, parent);
			break;

		case 3:

			VoiceMessageViewHelper.getInstance().setMoreListener(productListener);
			VoiceMessageViewHelper.getInstance().setFeedbackListener(
					productActionListener);

			view = VoiceMessageViewHelper.getInstance().getView(info, position,
					convertView, parent);
			break;

		case 4:

			ServiceStaffRenderer.getInstance().setSupportListener(
					supportListener);

			view = ServiceStaffRenderer.getInstance().getView(info, position,
					convertView, parent);
			break;

		case 5:

			view = WordsRenderer.getInstance().getView(info, position,
					convertView, parent);
			break;

		default:

			// An unknown type keeps the recycled blank view or creates one, so the row shows no
			// content.
			if (view == null) {
				view = new View(context);
			}
			break;
		}

		return view;
	}

	// 推荐列表
	private RecommendGroupRenderer.OnLinkClickListener recommendLinkListener = null;
	private RecommendGroupRenderer.OnActionClickListener recommendActionListener = null;

	// 产品列表
	private VoiceMessageViewHelper.OnMoreListener productListener = null;
	private VoiceMessageViewHelper.OnFeedbackListener productActionListener = null;

	/**
	 * All listener fields start null. Until a setter runs, the matching renderer's notify step
	 * returns early and taps do nothing.
	 */
	private TitleLinkRenderer.OnLinkClickListener titleLinkListener = null;
	private TitleLinkRenderer.OnActionClickListener titleActionListener = null;

	private RecallTipRenderer.OnRecallClickListener recallListener = null;

	private ServiceStaffRenderer.OnSupportClickListener supportListener = null;

	public void setRecommendLinkListener(
			RecommendGroupRenderer.OnLinkClickListener recommendLinkListener) {
		this.recommendLinkListener = recommendLinkListener;
	}

	public void setRecommendActionListener(
			RecommendGroupRenderer.OnActionClickListener recommendActionListener) {
		this.recommendActionListener = recommendActionListener;
	}

	public void setProductListener(
			VoiceMessageViewHelper.OnMoreListener productListener) {
		this.productListener = productListener;
	}

	public void setProductActionListener(
			VoiceMessageViewHelper.OnFeedbackListener productActionListener) {
		this.productActionListener = productActionListener;
	}

	public void setTitleLinkListener(
			TitleLinkRenderer.OnLinkClickListener titleLinkListener) {
		this.titleLinkListener = titleLinkListener;
	}

	public void setTitleActionListener(
			TitleLinkRenderer.OnActionClickListener titleActionListener) {
		this.titleActionListener = titleActionListener;
	}

	public void setRecallListener(
			RecallTipRenderer.OnRecallClickListener recallListener) {
		this.recallListener = recallListener;
	}

	public void setSupportListener(
			ServiceStaffRenderer.OnSupportClickListener supportListener) {
		this.supportListener = supportListener;
	}

}
