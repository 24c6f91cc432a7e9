/*
 * Shows search results in a RecyclerView, one inflated row per SearchVO. onCreateViewHolder and
 * onBindViewHolder pass straight through to createHolder and bindItem. bindItem resets each reused
 * row, then fills in the picture, title, summary, a price or a rating, and a distance. The row's
 * click listener reads the SearchVO back from the item view's tag and hands it to the
 * OnItemClickListener, so the tag set in bindItem and the listener set through
 * setOnItemClickListener work as a pair. The list may be null, which counts as zero items.
 */
package com.obrano.trip.module.search.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.SearchVO;

import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.ChineseNumberFormat;
import unnamed.ImageLoader3;
import unnamed.MoneyUtils;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchListViewHolder>{
	
	/**
	 * Held by reference, not copied. It is null until setData supplies a list.
	 */
	private List<SearchVO> items;
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Read when a click happens, not when the holder is created, so a listener set after rows
	 * exist still takes effect.
	 */
	private OnItemClickListener itemClickListener;
	
	public SearchListAdapter(Context context,List<SearchVO> items){
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
	}
	
	/**
	 * The fragment passes its one result list here after each successful page.
	 * notifyDataSetChanged then rebinds every row, not just the new ones.
	 */
	public void setData(List<SearchVO> items){
		this.items = items;
		notifyDataSetChanged();
	}
	
	public SearchListViewHolder createHolder(ViewGroup parent, int viewType) {
		
			View view = inflater.inflate(R.layout.activity_search_list_item, null);
	        return new SearchListViewHolder(view);
	  
	}
	
	/**
	 * Holders are reused, so the price, price row, score row, rating bar and distance are hidden
	 * first, and the item tag is set.
	 * Without this reset, a row could keep a price or rating from an earlier item.
	 */
	public void bindItem(SearchListViewHolder holder,int position) {
		final SearchVO item = items.get(position);
		// A null entry returns before the reset below, so the recycled row keeps whatever its
		// previous item showed, including that item's tag.
		if(item == null){
			return;
		}
		// A non-numeric price, score or distance throws inside this block. The exception is
		// printed. Fields not yet filled stay hidden, and the item tag is already set.
		try {
			String price =item.getPrice();
			String score =item.getScore();
			holder.itemView.setTag(item);
			holder.listDistance.setVisibility(View.GONE);
			holder.listPrice.setVisibility(View.GONE);
			holder.listLl.setVisibility(View.GONE);
			holder.list_scoreLl.setVisibility(View.INVISIBLE);
			holder.materBar.setVisibility(View.INVISIBLE);

			ImageLoader3.getInstance().display(context, item.getCoverUrl(),
                    holder.picIv, 0);
            holder.titleTv.setText(item.getTitle());
            // The literal string "null" is treated like an empty summary. INVISIBLE rather than
            // GONE keeps the summary's space in the row layout.
            if(TextUtils.isEmpty(item.getSummary())||("null".equals(item.getSummary()))){
            	holder.descriptionTv.setVisibility(View.INVISIBLE);
            }else{
            	holder.descriptionTv.setVisibility(View.VISIBLE);
            	holder.descriptionTv.setText(item.getSummary());
            }
            // Price takes precedence over score. Only when isZeroValue accepts the price is the
            // score tried, so a row never shows a price and a rating bar together.
            if(!MoneyUtils.isZeroValue(price)){
            	//有价格
            	String appendPrice = ChineseNumberFormat.formatTwoDecimals(Double.valueOf(price));				
				holder.listPrice.setText(appendPrice);
            	holder.listPrice.setVisibility(View.VISIBLE);
            	holder.listLl.setVisibility(View.VISIBLE);
            }else{
            	//分数
            	if(!MoneyUtils.isZeroValue(score)){
					holder.materBar.setRating(Float.parseFloat(score));
					holder.list_scoreLl.setVisibility(View.VISIBLE);
					holder.materBar.setVisibility(View.VISIBLE);
					// Indicator mode makes the rating bar display-only, so a tap on it does not
					// change the shown score.
					holder.materBar.setIsIndicator(true);

    			}else{
    				holder.list_scoreLl.setVisibility(View.INVISIBLE);
					holder.materBar.setVisibility(View.INVISIBLE);
    			}
            }
            //距离
            String distance=item.getDistance();
            if(TextUtils.isEmpty(distance)||("null".equals(distance))){
            	holder.listDistance.setVisibility(View.GONE);
            }else{
            	// The distance string is parsed as a double, passed through roundDouble and shown
            	// with a "km" suffix.
            	String numberFormat = String.valueOf(ChineseNumberFormat.roundDouble(Double.valueOf(distance).doubleValue(),1, 4));
            	holder.listDistance.setVisibility(View.VISIBLE);
            		holder.listDistance.setText(numberFormat+"km");
            }
            // The click listener in the holder reads the item from this tag, which is also set
            // at the start of the block.
            holder.itemView.setTag(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
	}

	@Override
	public int getItemCount() {
		// The fragment constructs this adapter with a null list, so it reports zero rows until the
		// first setData.
		return items == null ? 0 : items.size();
	}

	/**
	 * Non-static inner class, so its click listener can reach the adapter's current
	 * itemClickListener field.
	 */
	class SearchListViewHolder extends RecyclerView.ViewHolder{
		@BindView(R.id.pic_iv)
		ImageView picIv;
		@BindView(R.id.title_tv)
        TextView titleTv;
		@BindView(R.id.description_tv)
		TextView descriptionTv;
		@BindView(R.id.list_distance)
		TextView listDistance;
		@BindView(R.id.list_price)
		TextView listPrice;
		@BindView(R.id.list_ll)
		LinearLayout listLl;
		@BindView(R.id.list_score_ll)
		LinearLayout list_scoreLl;
		@BindView(R.id.matBar)
		MaterialRatingBar materBar;
		

		
		public SearchListViewHolder(View itemView) {
			super(itemView);
			
			// Binding must happen before any bindItem call, because bindItem dereferences every
			// bound field.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					if(itemClickListener != null ){
						// A freshly created holder has no tag until bindItem sets one, so the
						// listener can receive null if bindItem returned early.
						itemClickListener.onItemClick((SearchVO)itemView.getTag());
					}
				}
			});
	    }
	}
	
	public void setOnItemClickListener(OnItemClickListener listener){
		this.itemClickListener = listener;
	}
	public interface OnItemClickListener{
		void onItemClick(SearchVO item);
	}

	@Override
	public void onBindViewHolder(SearchListViewHolder holder, int position) {
		bindItem(holder, position);
	}

	@Override
	public SearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
}
