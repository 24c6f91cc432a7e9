/*
 * Lists product categories in a RecyclerView. Each row shows the category name and stores the
 * category as its view tag. A row click hands that tagged category and the row's position to the
 * listener from setOnItemClickListener. setItems replaces the list and rebinds all rows.
 */
package com.obrano.trip.module.ease.sort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductCategoryVO;

import java.util.List;

public class PopCategAdapter extends RecyclerView.Adapter {

	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null; getItemCount then returns 0.
	 */
	private List<ProductCategoryVO> items;
	/**
	 * While this is null, row clicks do nothing.
	 */
	private PopCategItemClickListener listener;
	
	
	public PopCategAdapter(Context context, List<ProductCategoryVO> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<ProductCategoryVO> items) {
		// Keeps the given list reference rather than a copy.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/** 创建ViewHolder */
	public PopViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent the row root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.item_pop_category, null);
		
		PopViewHolder holder = new PopViewHolder(view);
		
		return holder;
	}
    
	/** 设置值 */
	public void bindItemView(PopViewHolder holder, int position) {
		ProductCategoryVO vo = items.get(position);
		// A null entry leaves the row's text and tag unset.
		if (vo == null){
			return;
		}
		
		String text = vo.getName();
				
		holder.categoryTv.setText(text);
		
		// The tag is what the click handler reports.
		holder.itemView.setTag(vo);
		
	}
	
	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder only builds PopViewHolder.
		bindItemView((PopViewHolder) holder, position);
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	
	public interface PopCategItemClickListener {
		/**
		 * Receives the tapped category and the holder's position at the time of the click.
		 */
		public void onItemClick(ProductCategoryVO vo, int position);
	}
	
	
	public void setOnItemClickListener(PopCategItemClickListener listener){
		this.listener = listener;
	}
	
	/** ViewHolder */
	class PopViewHolder extends RecyclerView.ViewHolder {
		@BindView (R.id.item_pop_category_category_tv)
		TextView categoryTv;
		
		public PopViewHolder(View view) {
			super(view);
			// Fills categoryTv. The inner-class handler reads the adapter's listener at click
			// time, so a listener set later still applies.
			ButterKnife.bind(this, view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null){
						// getPosition gives the holder's position in the list when the click
						// happens.
						listener.onItemClick((ProductCategoryVO) v.getTag(), getPosition());
					}
				}
			});
		}
	}
	
}
