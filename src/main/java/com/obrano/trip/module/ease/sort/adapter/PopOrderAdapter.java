/*
 * Lists sort orders for a RecyclerView popup. Each row shows an order's name worded as a sort
 * choice and stores the order as its view tag. A row click passes that order to the listener from
 * setOnItemClickListener. setItems swaps the list and rebinds every row.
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
import com.obrano.trip.base.vo.ProductOrderVO;

import java.util.List;

public class PopOrderAdapter extends RecyclerView.Adapter {

	
	private Context context;
	private LayoutInflater inflater;
	/**
	 * May be null, and it is then shown as an empty list.
	 */
	private List<ProductOrderVO> items;
	/**
	 * While this is null, clicks are ignored.
	 */
	private PopOrderItemClickListener listener;
	
	
	public PopOrderAdapter(Context context, List<ProductOrderVO> items) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void setItems(List<ProductOrderVO> items) {
		// Stores the given list reference and redraws all rows.
		this.items = items;
		this.notifyDataSetChanged();
	}
	
	/** 创建ViewHolder */
	public PopViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent the row root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.item_pop_order, null);
		
		PopViewHolder holder = new PopViewHolder(view);
		
		return holder;
	}
    
	/** 设置值 */
	public void bindItemView(PopViewHolder holder, int position) {
		ProductOrderVO vo = items.get(position);
		// A null entry leaves the row's text and tag untouched.
		if (vo == null){
			return;
		}
		
		String text = vo.getName();
		
		// Only the first row omits the "按" prefix. A first entry named "默认" shows "默认排序", and a
		// later entry named "价格" shows "按价格排序".
		if (position == 0){
			holder.orderTv.setText(text + "排序");
		} else {
			holder.orderTv.setText("按"+ text + "排序");
		}
		
		
		// The click handler reports the order stored in this tag.
		holder.itemView.setTag(vo);
		
	}
	
	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds since onCreateViewHolder only creates PopViewHolder.
		bindItemView((PopViewHolder) holder, position);
		
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}
	
	public interface PopOrderItemClickListener {
		public void onItemClick(ProductOrderVO vo);
	}
	
	
	public void setOnItemClickListener(PopOrderItemClickListener listener){
		this.listener = listener;
	}
	
	/** ViewHolder */
	class PopViewHolder extends RecyclerView.ViewHolder {
		@BindView (R.id.item_pop_order_order_tv)
		TextView orderTv;
		
		public PopViewHolder(View view) {
			super(view);
			// Binds orderTv. The click handler reads the adapter's current listener when tapped.
			ButterKnife.bind(this, view);
			view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null){
						listener.onItemClick((ProductOrderVO) v.getTag());
					}
				}
			});
		}
	}
	
}
