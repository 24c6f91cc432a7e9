/*
 * Shows ServerVO entries as rows with a rounded cover image and a name, and passes taps back as
 * the tapped ServerVO. Binding stores each entry as its row view's tag. The click listener,
 * attached once in the holder's constructor, reads that tag, so a tap reports whatever entry was
 * last bound into that recycled row. Both the list and the listener belong to the whole adapter
 * and can be replaced at any time.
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
import com.obrano.trip.base.vo.ServerVO;

import java.util.List;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.GlideApp;
import com.bumptech.glide.load.MultiTransformation;
import unnamed.RoundedTransformation;
import com.bumptech.glide.request.RequestOptions;

public class ServerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept by reference, not copied; getItemCount treats null as an empty list.
     */
    List<ServerVO> items;
    /**
     * Read when a tap happens, so a listener set after rows exist still receives taps.
     */
    private OnItemClickListener listener;

    public ServerAdapter(Context context, List<ServerVO> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setItems(List<ServerVO> items) {
        this.items = items;
        // Rebinds every visible row, since no changed range is given.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_category, null);
        return new CategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ServerVO vo = items.get(position);
        if (vo == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        // cover image is center-cropped with rounded corners
        MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),new RoundedTransformation(context, 6));
        // Glide replaces any earlier request on this ImageView, so a recycled row does not keep
        // the previous entry's cover; the gray image shows while loading and on failure.
        GlideApp.with(context).asDrawable().load(vo.getCoverUrl()).placeholder(R.mipmap.bg_corner_gray).error(R.mipmap.bg_corner_gray).apply(RequestOptions.bitmapTransform(multi)).into(holder.sortIv);
        holder.titleTv.setText(vo.getName());
        // The click handler returns this tag as the tapped item, so the tag has to be set on every
        // bind.
        holder.itemView.setTag(vo);
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps onBindViewHolder from being asked for any position.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.sort_iv)ImageView sortIv;
        @BindView(R.id.title_tv) TextView titleTv;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((ServerVO) itemView.getTag());
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(ServerVO item);
    }

}
