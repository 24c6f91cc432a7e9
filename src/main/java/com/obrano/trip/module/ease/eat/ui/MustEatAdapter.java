/*
 * Feeds a RecyclerView with must-eat entries. onCreateViewHolder inflates item_mush_eat into a
 * holder whose views ButterKnife binds. onBindViewHolder fills the cover, title, price, unit and
 * recommendation count from the entry at that position. Each bound row stores its entry as the
 * view tag, and the holder's click handler reads it back for the listener set through
 * setOnItemClickListener.
 */
package com.obrano.trip.module.ease.eat.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.MustEatVO;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.GlideApp;

public class MustEatAdapter extends RecyclerView.Adapter{
	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null; getItemCount then reports no rows, so binding never indexes it.
	 */
	private List<MustEatVO> items;
	/**
	 * Stays null until set, and clicks are ignored while it is null.
	 */
	private MustEatItemClickListener listener;
	public MustEatAdapter(Context context, List<MustEatVO> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Keeps the caller's list reference, then makes every visible row bind again.
	 */
	public void setItems(List<MustEatVO> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/** 创建ViewHolder */
	public MustEatViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// Uses a null parent, so the item layout's root layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.item_mush_eat, null);
		
		MustEatViewHolder holder = new MustEatViewHolder(view);
		return holder;
	}
    
	/** 设置值 */
	public void bindItemView(MustEatViewHolder holder, int position) {
		MustEatVO vo = items.get(position);
		// A null entry returns at once, so neither the row's views nor its tag are set.
		if (vo == null){
			return;
		}
		// Corners are rounded with radius 15 and margin 0 on all four sides. The same default
		// drawable shows while loading and on error.
		GlideApp.with(context)
				.load(vo.getCoverUrl())
			.transform(new RoundedCornersTransformation(15, 0, RoundedCornersTransformation.CornerType.ALL))
		    .placeholder(R.drawable.main_default_hotel)
		    .error(R.drawable.main_default_hotel)
			.into(holder.coverUrlIv);
				
		holder.titleTv.setText(vo.getTitle());
		// For a unit price of 30 this reads "约30元".
		holder.unitPriceTv.setText("约" + vo.getUnitPrice() + "元");
		holder.unitTv.setText(vo.getUnit());
		// For a count of 12 this reads "12位网友推荐".
		holder.recNumTv.setText(vo.getRecNum() + "位网友推荐");
		
		// The click handler reads this tag to know which entry was tapped.
		holder.itemView.setTag(vo);
	}
	
	@Override
	public int getItemCount() {
		
		return items == null ? 0 : items.size();
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		// The cast holds because onCreateViewHolder only creates MustEatViewHolder instances.
		bindItemView((MustEatViewHolder) holder, position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	
	public interface MustEatItemClickListener {
		
		public void onItemClick(MustEatVO vo);
	}
	
	public void setOnItemClickListener(MustEatItemClickListener listener){
		this.listener = listener;
	}
		
	
	/** ViewHolder */
	class MustEatViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.cover_url_iv)
		ImageView coverUrlIv;
		@BindView(R.id.title_tv)
		TextView titleTv;
		@BindView(R.id.unit_price_tv)
		TextView unitPriceTv;
		@BindView(R.id.unit_tv)
		TextView unitTv;
		@BindView(R.id.rec_num_tv)
		TextView recNumTv;
		
		public MustEatViewHolder(View view) {
			super(view);
			// Fills the @BindView fields before bindItemView uses them. Because the holder is an
			// inner class, the click handler reads the adapter's current listener at click time.
			ButterKnife.bind(this, view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null){
						listener.onItemClick((MustEatVO)v.getTag());
					}
				}
			});
		}
	}
	
}
