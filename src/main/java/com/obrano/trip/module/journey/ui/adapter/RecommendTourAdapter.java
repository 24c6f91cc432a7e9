/*
 * Shows recommended tours as rows, each with a title and a cropped, colour-filtered picture loaded
 * through Glide, and reports taps on the picture to an ItemClickListener. The list comes either
 * from the constructor or later from setTours, which redraws all rows; until then the adapter
 * shows no rows. Each holder stores the image URL it last loaded in mRlImg's tag, so a rebind with
 * the same URL skips the request.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.RecommendTourVO;

import java.util.List;

import unnamed.GlideApp;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.ColorFilterTransformation;
import unnamed.ContextTransformation;
import com.bumptech.glide.request.RequestOptions;

public class RecommendTourAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater inflater;
    private List<RecommendTourVO> tours;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public RecommendTourAdapter(Context context, List<RecommendTourVO> tours) {
        this.context = context;
        this.tours = tours;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves tours null, so getItemCount returns 0 until setTours is called.
     */
    public RecommendTourAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setTours(List<RecommendTourVO> tours) {
        this.tours = tours;
        // notifyDataSetChanged rebinds every visible row. The URL tag check below stops unchanged
        // images from loading again.
        notifyDataSetChanged();
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_recommend_tour_list, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder viewHolder, final int position) {
        final RecommendTourVO vo = tours.get(position);
        viewHolder.mTxtName.setText(vo.getTitle());

        // MultiTransformation applies center crop, then ContextTransformation, then the colour
        // filter, in that order. It is built on every bind, even when the load below is skipped.
        MultiTransformation imageOptions = new MultiTransformation<>(new CenterCrop(), new ContextTransformation(context), new ColorFilterTransformation(context, Color.argb(85, 45, 47, 59)));
        // 图片地址未变时不重复加载
        if(!vo.getImgUrl().equals(viewHolder.mRlImg.getTag())){
            viewHolder.mRlImg.setTag(vo.getImgUrl());
            // The bg_repace drawable shows while the image loads and also when the load fails.
            GlideApp.with(context).asBitmap()
                    .load(vo.getImgUrl())
                    .error(R.drawable.bg_repace)
                    .placeholder(R.drawable.bg_repace)
                    .apply(RequestOptions.bitmapTransform(imageOptions))
                    .into(viewHolder.mImageIv);
        }

        viewHolder.mImageIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickListener is called without a null check, so it must be set first. It
                // receives the position captured at bind time.
                clickListener.onItemClick(viewHolder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tours == null ? 0 : tours.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_name)
        TextView mTxtName;
        @BindView(R.id.image_iv)
        ImageView mImageIv;
        @BindView(R.id.rl_img)
        RelativeLayout mRlImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    private ItemClickListener clickListener;

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
