/*
 * Shows product types in a RecyclerView, with each row holding an image and a name. Unlike the
 * other adapters, creation and binding happen directly in the overridden callbacks. Each bound row
 * stores its type as the view tag, which the holder's click handler passes to the listener from
 * setOnItemClickListener. setItems swaps the list and rebinds every row.
 */
package com.obrano.trip.module.ease.sort.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrano.trip.R;
import com.obrano.trip.base.vo.ProductTypeVO;

import java.util.List;

import unnamed.GlideApp;

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	private Context context;
	/**
	 * Package-visible and possibly null; getItemCount treats null as empty.
	 */
	List<ProductTypeVO> items;
	private LayoutInflater inflater;
	private SortItemClickListener listener;
	public SortAdapter(Context context, List<ProductTypeVO> items) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}
	public void setItems(List<ProductTypeVO> items) {
		// Keeps the caller's list reference, then rebinds all rows.
		this.items = items;
		notifyDataSetChanged();
	}
	@Override
	public int getItemCount() {
		
		return items == null ? 0 : items.size();
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent the item_sort root's layout_ attributes are not applied.
		View view = inflater.inflate(R.layout.item_sort, null);
		SortViewHolder holder = new SortViewHolder(view);
		return holder;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		
		ProductTypeVO vo = items.get(position);
		// A null entry returns before the image, title or tag are set.
		if (vo == null) {
			return ;
		}
		SortViewHolder ciewHolder = (SortViewHolder) holder;
		// The value passed to load is the entry's getId(). dontAnimate skips the fade-in, and
		// DiskCacheStrategy.ALL keeps both the source and the transformed image on disk. The
		// default drawable shows while loading and on error.
		GlideApp.with(context)
					.load(vo.getId())
					.dontAnimate()
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.placeholder(R.drawable.main_default_hotel)
					.error(R.drawable.main_default_hotel)
					.into(ciewHolder.sortIv);
		ciewHolder.titleTv.setText(vo.getName());
		// The click handler reads this tag to report the tapped type.
		ciewHolder.itemView.setTag(vo);
		
	}
	
	public interface SortItemClickListener {
		public void onItemClick(ProductTypeVO vo);
	}
	
	public void setOnItemClickListener(SortItemClickListener listener){
		this.listener = listener;
	}
	class SortViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.sort_iv)
        ImageView sortIv;
        @BindView(R.id.title_tv)
        TextView  titleTv;
		
		
		public SortViewHolder(View itemView) {
			super(itemView);
			// Fills sortIv and titleTv before any bind uses them. The inner-class handler reads
			// the adapter's listener at click time.
			ButterKnife.bind(this, itemView);
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (listener != null){
						listener.onItemClick((ProductTypeVO)v.getTag());
					}
				}
			});
		}
		
	}
}
