/*
 * Shows a list of image URLs as thumbnail cells and reports a tap on a cell, with its holder and
 * position, to one listener. CommentListAdapter creates one of these for each comment and uses the
 * listener to open the photo viewer.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import java.util.List;

import unnamed.GlideApp;

public class CommentListImgAdapter extends RecyclerView.Adapter<CommentListImgAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference. With null, getItemCount gives zero.
     */
    private List<String> imageUrls;
    private LayoutInflater inflater;
    /**
     * Called from each cell's click handler without a null check, so it must be set before a cell
     * can be tapped.
     */
    private ImageClickListener imageClickListener;

    public CommentListImgAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the cell's root view gets no parent-based layout params.
        // The RecyclerView supplies default params when it attaches the cell.
        View view = inflater.inflate(R.layout.item_journey_comment_image, null);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItemHolder(final ViewHolder holder, final int position) {
        String url = imageUrls.get(position);
        // The default_img drawable shows while loading and when the load fails, and the image is
        // center-cropped to the cell.
        GlideApp.with(context).load(url).centerCrop().placeholder(R.drawable.default_img).error(R.drawable.default_img).into(holder.mImage);
        // The tap reports the bind-time position. That is the index into imageUrls, and so into
        // the URL array the caller split.
        holder.mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageClickListener.onImageClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageUrls == null ? 0 : imageUrls.size();
    }

    public void setOnImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    public interface ImageClickListener {
        void onImageClick(ViewHolder viewHolder, int position);
    }

    /**
     * ButterKnife.bind in the constructor sets mImage, so it is non-null once the holder exists.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * R here is the app's R, the same class the generated binding uses for this id.
         */
        @BindView(R.id.image)
        ImageView mImage;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
