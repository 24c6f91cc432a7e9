/*
 * Lists DestVO destinations in a RecyclerView, with each row showing a cover image loaded through
 * Glide and the destination's name. Binding sets each row's tag to its DestVO. The holder's click
 * handler reads that tag and passes it to the listener given to setOnItemClickListener.
 * setDestinations swaps in a new list and refreshes every row.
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
import com.obrano.trip.base.vo.DestVO;

import java.util.List;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import unnamed.GlideApp;
import unnamed.RoundedTransformation;

public class DestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getItemCount counts that as no rows, so binding never reads from it.
     */
    List<DestVO> destinations;
    /**
     * Optional; fetched on every click, so it can be attached or changed after rows already exist.
     */
    private DestItemClickListener listener;

    public DestAdapter(Context context, List<DestVO> destinations) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.destinations = destinations;
    }

    /**
     * Keeps the passed reference as is; notifyDataSetChanged forces all visible rows to rebind.
     */
    public void setDestinations(List<DestVO> destinations) {
        this.destinations = destinations;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own layout params; the layout
        // manager assigns defaults when the row is attached.
        View itemView = inflater.inflate(R.layout.item_sort_common, null);
        CategoryViewHolder holder = new CategoryViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DestVO dest = destinations.get(position);
        // A null destination stops the bind, so the row keeps its earlier image, title and tag.
        if (dest == null) {
            return;
        }
        // Every holder comes from onCreateViewHolder, which only builds CategoryViewHolder, so the
        // cast holds.
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;

        // The order matters: the cover is center-cropped to the view first, then the rounding
        // transformation is applied to the result.
        MultiTransformation blurTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedTransformation(context, 6));

        // One default drawable serves as both the loading placeholder and the error image.
        GlideApp.with(context).asBitmap().load(dest.getCoverUrl())
                .placeholder(R.mipmap.default_img_bg_rect)
                .error(R.mipmap.default_img_bg_rect)
                .apply(RequestOptions.bitmapTransform(blurTransformation))
                .into(categoryViewHolder.sortIv);
        categoryViewHolder.titleTv.setText(dest.getName());
        // The click handler uses this tag, so a tap reports the destination bound here most
        // recently.
        categoryViewHolder.itemView.setTag(dest);
    }

    @Override
    public int getItemCount() {
        // For example, 6 destinations give 6 rows, and null gives 0.
        return destinations == null ? 0 : destinations.size();
    }


    /**
     * Non-static so the click handler can consult the adapter's listener.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.sort_iv)
        ImageView sortIv;
        @BindView(R.id.title_tv)
        TextView titleTv;


        public CategoryViewHolder(final View itemView) {
            super(itemView);
            // Sets sortIv and titleTv from the item view; onBindViewHolder depends on both being
            // filled.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick((DestVO) itemView.getTag());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(DestItemClickListener listener){
        this.listener = listener;
    }

    /**
     * Receives the DestVO bound to the tapped row.
     */
    public interface DestItemClickListener {
        void onItemClick(DestVO dest);
    }
}
