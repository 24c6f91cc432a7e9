/*
 * Feeds a RecyclerView with rows of feedback entries, each showing a title and a creation date
 * formatted as yyyy-MM-dd. onCreateViewHolder inflates the item layout into a holder whose
 * constructor binds its two text views and attaches a click handler. onBindViewHolder fills those
 * views and stores the entry as the row view's tag. The click handler reads that tag back and
 * passes it to the listener given to setOnItemClickListener. setData swaps the whole list and
 * redraws every row.
 */
package com.obrano.trip.module.feedback.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import java.util.Date;
import java.util.List;

import unnamed.DateUtils;

public class FeedbackListAdapter
	extends
		RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private Context context;
	private LayoutInflater inflater;
	private List<com.obrano.trip.base.vo.FeedBackVO> feedbacks;

	public FeedbackListAdapter(Context context,
			List<com.obrano.trip.base.vo.FeedBackVO> datas) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.feedbacks = datas;
	}

	public void setData(
			List<com.obrano.trip.base.vo.FeedBackVO> datas) {
		this.feedbacks = datas;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	public FeedbackListAdapter.FeedbackListViewHolder inflateViewHolder(
			ViewGroup parent, int viewType) {
		// With a null root the row is not attached here, and RecyclerView attaches it itself
		// later.
		View v = inflater.inflate(R.layout.business_feedback_list_item1, null);
		FeedbackListAdapter.FeedbackListViewHolder vh = new FeedbackListAdapter.FeedbackListViewHolder(
				v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because inflateViewHolder is the only source of holders for this adapter.
		bindItemView((FeedbackListAdapter.FeedbackListViewHolder) holder,
				position);
	}

	public void bindItemView(
			final FeedbackListAdapter.FeedbackListViewHolder holder,
			final int position) {
		final com.obrano.trip.base.vo.FeedBackVO item = feedbacks
				.get(position);
		// Null entries are allowed. Their row is cleared and returns here.
		if (item == null) {
			holder.titleTv.setText(null);
			holder.createTimeTv.setText(null);
			holder.itemView.setTag(null);
			return;
		}
		// An exception here is printed and skips the remaining steps, so the tag is set only after
		// both texts were set.
		try {
			String title = item.getTitle();
			Date createTime = item.getCreateTime();
			holder.titleTv.setText(title);
			holder.createTimeTv.setText(DateUtils.formatDate(createTime, "yyyy-MM-dd"));
			holder.itemView.setTag(item);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows, so the adapter may be built before data arrives.
		return feedbacks == null ? 0 : feedbacks.size();
	}

	class FeedbackListViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title_tv)
		TextView titleTv;
		@BindView(R.id.create_time_tv)
		TextView createTimeTv;

		public FeedbackListViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rows bound from a null entry carry a null tag, so clicking them reports
					// nothing.
					if (listener != null && itemView.getTag() != null) {
						listener.onItemClick((com.obrano.trip.base.vo.FeedBackVO) itemView
								.getTag());
					}
				}
			});
		}
	}

	public interface OnItemClickListener {
		void onItemClick(com.obrano.trip.base.vo.FeedBackVO data);
	}

	/**
	 * Stays null until setOnItemClickListener is called; until then row clicks are ignored.
	 */
	private OnItemClickListener listener;

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
