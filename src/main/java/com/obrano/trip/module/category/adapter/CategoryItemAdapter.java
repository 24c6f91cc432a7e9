/*
 * Shows a list of category records in a RecyclerView, with each row holding a cover image loaded
 * through Glide and the record's name. Each bind stores the record as the row view's tag. The
 * holder's click handler reads that tag back and passes it to the listener set through
 * setOnItemClickListener. setRecords swaps the whole list and redraws every row.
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
import com.obrano.trip.base.vo.CategoryItemInVOs;

import java.util.List;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import unnamed.GlideApp;
import unnamed.RoundedTransformation;

public class CategoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount reports zero rows in that case, so onBindViewHolder is never asked
     * for a position.
     */
    List<CategoryItemInVOs.RecordList> records;

    /**
     * Optional; it is read at click time, so it can be set or replaced after rows already exist.
     */
    private CategoryItemClickListener listener;

    public CategoryItemAdapter(Context context, List<CategoryItemInVOs.RecordList> records) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    /**
     * Keeps the caller's list reference rather than a copy. notifyDataSetChanged rebinds every
     * visible row because no finer change is reported.
     */
    public void setRecords(List<CategoryItemInVOs.RecordList> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout params are not applied; the layout
        // manager gives the row default params when it is attached.
        View itemView = inflater.inflate(R.layout.item_sort_common, null);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CategoryItemInVOs.RecordList record = records.get(position);
        // A null entry returns before any view is touched, so the holder's image, title and tag
        // stay as they were.
        if (record == null) {
            return;
        }
        // The cast holds because onCreateViewHolder only ever returns CategoryViewHolder.
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        // The transformations run in order: the bitmap is center-cropped to the view's size first,
        // then handed to the rounding transformation.
        MultiTransformation blurTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedTransformation(context, 6));

        // The same default drawable is shown while the cover loads and again if the load fails.
        GlideApp.with(context).asBitmap().load(record.getCoverUrl())
                .placeholder(R.mipmap.default_img_bg_rect)
                .error(R.mipmap.default_img_bg_rect)
                .apply(RequestOptions.bitmapTransform(blurTransformation))
                .into(categoryViewHolder.sortIv);
        categoryViewHolder.titleTv.setText(record.getName());
        // The click handler reads this tag, so a click reports whichever record was bound to this
        // row last.
        categoryViewHolder.itemView.setTag(record);
    }

    @Override
    public int getItemCount() {
        // For example, a list of 4 records gives 4 rows, and a null list gives 0.
        return records == null ? 0 : records.size();
    }

    /**
     * Non-static, so its click handler can reach the adapter's current listener field.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.sort_iv)
        ImageView sortIv;
        @BindView(R.id.title_tv)
        TextView titleTv;


        public CategoryViewHolder(final View itemView) {
            super(itemView);
            // Fills sortIv and titleTv from the item view; both must be set before
            // onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((CategoryItemInVOs.RecordList) itemView.getTag());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(CategoryItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the record that was bound to the tapped row.
     */
    public interface CategoryItemClickListener {
        void onItemClick(CategoryItemInVOs.RecordList dest);
    }
}
