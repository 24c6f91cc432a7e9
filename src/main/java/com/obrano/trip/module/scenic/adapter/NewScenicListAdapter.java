/*
 * Lists scenic entries, each with a center-cropped picture rounded only at its top corners and a
 * name below it. Taps are reported to an OnItemClickListener as the row's NewScenicVO. Binding
 * stores that object in the row's tag. The click handler, set once when the holder is created,
 * reads the tag back, so a tap always reports the item last bound to that row.
 */
package com.obrano.trip.module.scenic.adapter;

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
import com.obrano.trip.base.vo.NewScenicVO;

import java.util.List;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import unnamed.DensityUtil;
import unnamed.GlideApp;

public class NewScenicListAdapter extends RecyclerView.Adapter<NewScenicListAdapter.ScenicListViewHolder> {

    /**
     * May be null; getItemCount then reports 0 rows.
     */
    private List<NewScenicVO> items;
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;

    public NewScenicListAdapter(Context context, List<NewScenicVO> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<NewScenicVO> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    @Override
    public ScenicListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the item root takes no layout params from the RecyclerView.
        View itemView = inflater.inflate(R.layout.item_new_scenic_list, null);
        return new ScenicListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ScenicListViewHolder holder, int position) {
        NewScenicVO scenicVO = items.get(position);
        // The picture is center-cropped before rounding so the corners are cut on the final
        // bitmap. Only the TOP corners get a 5dp radius, converted to pixels for this context,
        // with no margin.
        MultiTransformation transformation = new MultiTransformation<>(new CenterCrop(),new RoundedCornersTransformation(DensityUtil.dpToPx(context, 5.0F),0, RoundedCornersTransformation.CornerType.TOP));
        // default_img is shown while loading and stays if the load fails.
        GlideApp.with(context).asBitmap().load(scenicVO.getBigImg()).placeholder(R.drawable.default_img)
                .error(R.drawable.default_img).apply(RequestOptions.bitmapTransform(transformation)).into(holder.scenicListImageView);
        holder.scenicListNameText.setText(scenicVO.getName());
        // The click handler set in the holder reads this tag.
        holder.itemView.setTag(scenicVO);
    }
    public class ScenicListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.scenic_list_image_view)
        ImageView scenicListImageView;
        @BindView(R.id.scenic_list_name_text)
        TextView scenicListNameText;

        public ScenicListViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener field is read at tap time, so a listener set after the rows exist still
            // receives taps.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        // The cast holds because onBindViewHolder always tags the row with its
                        // NewScenicVO.
                        itemClickListener.onItemClick((NewScenicVO) itemView.getTag());
                    }
                }
            });
        }
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewScenicVO scenicVO);
    }
}
