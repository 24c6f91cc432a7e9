package com.obrano.trip.module.complaint.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.AttachmentInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentSelectDialog;
import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.ImageLoader3;

/**
 * Grid adapter over the fragment's attachments list. The first two positions are fixed "add"
 * cells, and each later position shows one picked image.
 */
class AttachmentAdapter extends CommonAdapter<AttachmentInfo> {
    final EditMyComplaintFragment fragment;

    AttachmentAdapter(EditMyComplaintFragment fragment, Context context, int layoutId, List<AttachmentInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = fragment;
    }

    @Override
    public void convert(CommonViewHolder holder, AttachmentInfo attachInfo) {
        ImageLoader3.getInstance().loadImage(context, attachInfo.getLocalUrl(), (ImageView) holder.findView(R.id.iv_image));
        holder.findView(2131296468).setVisibility(View.VISIBLE);
        // The delete control removes the entry from the list shared with the fragment. Only image
        // cells show it, so the placeholders cannot be removed.
        holder.findView(2131296468).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.attachmentAdapter.notifyItemRemoved(holder.getPosition());
                fragment.attachments.remove(holder.getPosition());
            }
        });

        holder.setOnClickListener(2131296610, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicViewerActivity.class);
                // The viewer always receives every picked image URL, whichever cell was tapped.
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) fragment.imageUrls);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Positions 0 and 1 get a fixed icon and a picker action instead of the default binding. Their
     * delete control is hidden.
     */
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int pos) {
        //前两项为添加附件的入口
        if (pos == 0) {
            holder.findView(2131296468).setVisibility(View.GONE);
            holder.findView(R.id.iv_image).setBackgroundResource(R.drawable.ic_feedback_add_car);
            holder.findView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.dispatchBackground();
                }
            });
        } else if (pos == 1) {
            holder.findView(2131296468).setVisibility(View.GONE);
            holder.findView(R.id.iv_image).setBackgroundResource(R.drawable.pic_feedback_add_image);
            holder.findView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same listener as the fragment's picker, so its results go to
                    // addImage or onAudioPicked.
                    AttachmentSelectDialog dialog = new AttachmentSelectDialog(context, 4352);
                    dialog.setListener(fragment.pickerListener);
                    dialog.show();
                }
            });
        } else {
            super.onBindViewHolder(holder, pos);
        }
    }
}
