/*
 * Lists photos in a RecyclerView, with each row showing the photo's thumbnail. Binding tags each
 * row with its PhotoUrlVO. A tap passes that object and the holder's position to the listener set
 * through setOnPhotoClickListener. The list can be given to the constructor or supplied later
 * through setPhotos.
 */
package com.obrano.trip.module.category.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.PhotoUrlVO;

import java.util.List;

import unnamed.ImageLoader3;

public class PhotoTogetherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private List<PhotoUrlVO> photos;

    private PhotoClickListener listener;

    public PhotoTogetherAdapter(Context context, List<PhotoUrlVO> photos) {
        this.context = context;
        this.photos = photos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves photos null, so the list shows no rows until setPhotos is called.
     */
    public PhotoTogetherAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Stores the caller's list and rebinds every visible row.
     */
    public void setPhotos(List<PhotoUrlVO> photos) {
        this.photos = photos;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout root's own layout params are not applied; the layout
        // manager assigns defaults on attach.
        View itemView = inflater.inflate(R.layout.item_photo_together, null);
        PhotosViewHolder holder = new PhotosViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Cast before the null check; it holds because onCreateViewHolder only creates
        // PhotosViewHolder.
        PhotosViewHolder photosViewHolder = (PhotosViewHolder) holder;
        PhotoUrlVO picInfo = photos.get(position);
        // A null entry leaves the row's image and tag as they were.
        if (picInfo == null) {
            return;
        }
        // Uses the thumbnail URL rather than any other URL on the photo.
        ImageLoader3.getInstance().loadImage(context, picInfo.getThumbnailUrl(), photosViewHolder.photoIv, 0);

        photosViewHolder.itemView.setTag(picInfo);
    }

    @Override
    public int getItemCount() {
        // A null list, as left by the one-argument constructor, counts as 0 rows.
        return photos == null ? 0 : photos.size();
    }


    public void setOnPhotoClickListener(PhotoClickListener listener) {
        this.listener = listener;
    }

    class PhotosViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.photo_iv)
        ImageView photoIv;

        public PhotosViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read from the holder at click time, not captured when
                        // the row was bound.
                        listener.onPhotoClick((PhotoUrlVO) itemView.getTag(), getPosition());
                    }
                }
            });
        }
    }

    public interface PhotoClickListener {
        void onPhotoClick(PhotoUrlVO pUrl, int position);
    }
}
