/*
 * Shows image attachments as thumbnails in a grid and reports taps on them. When a row is bound,
 * its view gets its attachment as a tag. The click handler, made once per holder, reads that tag,
 * so a reused row reports the attachment it shows now. setAttachments swaps the list and redraws
 * all rows.
 */
package com.obrano.trip.module.feedback.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.AttachmentInfo;

import java.util.List;

import unnamed.ImageLoader3;

public class FeedbackImageAdapter extends RecyclerView.Adapter {
    private List<AttachmentInfo> attachments;
    private Context context;
    private LayoutInflater inflater;
    private FeedbackImageAdapter.ImageClickListener listener;

    public FeedbackImageAdapter(Context context, List<AttachmentInfo> list) {
        this.context = context;
        this.attachments = list;
        this.inflater = LayoutInflater.from(this.context);
    }

    public interface ImageClickListener {
        void onImageClick(AttachmentInfo attachmentInfo);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_iv)
        ImageView imageIv;

        public ImageViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The listener field is read at click time, so setListener can be called after rows
            // already exist.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (FeedbackImageAdapter.this.listener != null) {
                        // The tag is set in bindImageViewHolder, so a tap on a bound row passes
                        // that row's attachment.
                        FeedbackImageAdapter.this.listener.onImageClick((AttachmentInfo) view.getTag());
                    }
                }
            });
        }
    }

    public void setAttachments(List<AttachmentInfo> list) {
        this.attachments = list;
        // Every row is rebound, because the new list may differ in size and order.
        notifyDataSetChanged();
    }

    public ImageViewHolder createImageViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(this.inflater.inflate(R.layout.item_feedback_image, null));
    }

    public void bindImageViewHolder(ImageViewHolder imageViewHolder, int i) {
        AttachmentInfo attachmentInfo = this.attachments.get(i);
        String remoteThumbnailUrl = attachmentInfo.getRemoteThumbnailUrl();
        // A missing thumbnail URL, including the literal text "null", hides the image instead of
        // loading it. The row still gets its tag.
        if (TextUtils.isEmpty(remoteThumbnailUrl) || remoteThumbnailUrl.equals("null")) {
            imageViewHolder.imageIv.setVisibility(8);
        } else {
            // The view is made visible again because a reused row may have been hidden for an
            // earlier attachment.
            imageViewHolder.imageIv.setVisibility(0);
            ImageLoader3.getInstance().displayImageWithMode(this.context, remoteThumbnailUrl, imageViewHolder.imageIv, 1);
        }
        imageViewHolder.itemView.setTag(attachmentInfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return this.attachments == null ? 0 : this.attachments.size();
    }

    public void setListener(FeedbackImageAdapter.ImageClickListener imageClickListener) {
        this.listener = imageClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createImageViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindImageViewHolder((ImageViewHolder) viewHolder, i);
    }
}
