package com.obrano.trip.module.complaint.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.AttachmentInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentSelectDialog;
import unnamed.BaseRecyclerAdapter;
import unnamed.CommonViewHolder;
import unnamed.ImageLoader3;

/**
 * Grid adapter over EditComplaintFragment.attachments. Positions 0 and 1 are the fixed add-image
 * and add-audio tiles, and later positions are picked images.
 */
class AttachmentAdapter extends BaseRecyclerAdapter {

    final EditComplaintFragment fragment;

    AttachmentAdapter(EditComplaintFragment fragment,Context context, int layoutResId, List items) {
        super(context, layoutResId, items);
        this.fragment = fragment;
    }

    @Override
    public void convert(CommonViewHolder viewHolder, Object item) {
        bindAttachment(viewHolder, (AttachmentInfo) item);
    }

    /**
     * Every position goes through bindItem, so the two fixed tiles get their own handling.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonViewHolder) holder, position);
    }

    public void bindAttachment(CommonViewHolder viewHolder, AttachmentInfo file) {
        ImageLoader3.getInstance().load(context, file.getLocalUrl(), (ImageView) viewHolder.findView(R.id.iv_repair_image));
        // Set visible explicitly, because a view recycled from a fixed tile arrives with the
        // cancel icon hidden.
        viewHolder.findView(R.id.iv_repair_image_cancel).setVisibility(View.VISIBLE);
        viewHolder.findView(R.id.iv_repair_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.attachmentAdapter.notifyItemRemoved(viewHolder.getPosition());
                fragment.attachments.remove(viewHolder.getPosition());
            }
        });
        viewHolder.setOnClickListener(2131296610, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicViewerActivity.class);
                // The cast holds because imageUrls is created as an ArrayList, which
                // putStringArrayListExtra requires.
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) fragment.imageUrls);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public void bindItem(CommonViewHolder viewHolder, int position) {
        // Fixed tiles cannot be removed, so their cancel icon is hidden. Tapping one opens the
        // matching picker dialog.
        if (0 == position) {
            viewHolder.findView(R.id.iv_repair_image_cancel).setVisibility(View.GONE);
            viewHolder.findView(R.id.iv_repair_image).setBackgroundResource(R.drawable.transparent_rect_bg);
            viewHolder.findView(R.id.iv_repair_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragment.dispatchBackground();
                }
            });
        } else if (1 == position) {
            viewHolder.findView(R.id.iv_repair_image_cancel).setVisibility(View.GONE);
            viewHolder.findView(R.id.iv_repair_image).setBackgroundResource(R.drawable.transparent_audio_bg);
            viewHolder.findView(R.id.iv_repair_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AttachmentSelectDialog select = new AttachmentSelectDialog(context, 4352);
                    select.setListener(fragment.attachmentPickListener);
                    select.show();
                }
            });
        } else {
            super.bindItem(viewHolder, position);
        }
    }

}
