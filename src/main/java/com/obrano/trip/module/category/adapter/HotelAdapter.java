/*
 * Presents CategoryInVOs.ChildList entries in a RecyclerView, with each row holding a cover image
 * loaded through Glide and the entry's name. Binding puts each entry into its row's tag. The
 * holder's click handler forwards that tag to the listener set through setOnItemClickListener.
 * setChildren installs a new list and refreshes every row.
 */
package com.obrano.trip.module.category.adapter;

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
import com.obrano.trip.base.vo.CategoryInVOs;

import java.util.List;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import unnamed.GlideApp;
import unnamed.RoundedTransformation;

public class HotelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount treats that as an empty list, so binding never reaches it.
     */
    List<CategoryInVOs.ChildList> children;
    /**
     * Optional; looked up on each click, so it may be set after rows exist.
     */
    private HotelItemClickListener listener;
    public HotelAdapter(Context context, List<CategoryInVOs.ChildList> children){
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.children = children;
    }

    /**
     * Takes the given list reference without copying; notifyDataSetChanged rebinds all visible
     * rows because no finer change is signalled.
     */
    public void setChildren(List<CategoryInVOs.ChildList> children){
        this.children = children;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing a null parent drops the layout root's own layout params, and the layout manager
        // fills in defaults when attaching the row.
        View itemView = inflater.inflate(R.layout.item_sort_common, null);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryInVOs.ChildList child = children.get(position);
        // A null entry ends the bind early, leaving the row's image, title and tag unchanged.
        if(child == null){
            return;
        }
        // The cast holds because onCreateViewHolder only returns CategoryViewHolder.
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        // The bitmap is center-cropped to the view's bounds first and then rounded by the second
        // transformation.
        MultiTransformation blurTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedTransformation(context, 6));

        // The default drawable appears while loading and stays if the cover cannot be loaded.
        GlideApp.with(context).asBitmap().load(child.getCoverUrl())
                .placeholder(R.mipmap.default_img_bg_rect)
                .error(R.mipmap.default_img_bg_rect)
                .apply(RequestOptions.bitmapTransform(blurTransformation))
                .into(categoryViewHolder.sortIv);
        categoryViewHolder.titleTv.setText(child.getName());
        // The click handler reads this tag, so a tap returns the entry most recently bound to the
        // row.
        categoryViewHolder.itemView.setTag(child);
    }

    @Override
    public int getItemCount() {
        // For example, 5 entries give 5 rows, and a null list gives 0.
        return children == null ? 0 : children.size();
    }

    public void setOnItemClickListener(HotelItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Non-static so the click handler can use the adapter's listener field.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.sort_iv)
        ImageView sortIv;
        @BindView(R.id.title_tv)
        TextView titleTv;


        public CategoryViewHolder(final View itemView) {
            super(itemView);
            // Fills sortIv and titleTv from the item view before any bind uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick((CategoryInVOs.ChildList)itemView.getTag());
                    }
                }
            });
        }
    }

    /**
     * Receives the entry bound to the tapped row.
     */
    public interface HotelItemClickListener {
        void onItemClick(CategoryInVOs.ChildList child);
    }
}
