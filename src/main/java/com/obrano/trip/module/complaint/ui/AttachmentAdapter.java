/*
 * Binds the attachment grid for two complaint screens, and the constructor used decides which
 * screen it serves. The null check on myFragment then picks the layout ids and which fragment's
 * lists and listeners each cell uses. onBindViewHolder sends every position through bindItem,
 * which draws positions 0 and 1 as add tiles and passes later positions to CommonAdapter.bindItem.
 * convert draws an image cell with a remove button and a tap that opens PicViewerActivity on the
 * fragment's imageUrls.
 */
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
import unnamed.CommonAdapter;
import unnamed.CommonViewHolder;
import unnamed.ImageLoader3;

/**
 * Grid adapter over EditComplaintFragment.attachments, or over EditMyComplaintFragment's
 * (the second constructor). Positions 0 and 1 are the fixed add-image and add-audio tiles, and
 * later positions are picked images.
 */
class AttachmentAdapter extends CommonAdapter<AttachmentInfo> {

    /**
     * Owning fragment for the item_repair_image grid. It is null when the adapter was built for
     * EditMyComplaintFragment, so every use of it sits behind the myFragment null check.
     */
    final EditComplaintFragment fragment;
    /**
     * Set, instead of fragment, for EditMyComplaintFragment's grid (item_header_image); its cells
     * are bound by convertMine and bindMyItem.
     */
    final EditMyComplaintFragment myFragment;

    /**
     * Grid for EditComplaintFragment; myFragment stays null, so convert and bindItem take the
     * item_repair_image path.
     */
    AttachmentAdapter(EditComplaintFragment fragment,Context context, int layoutResId, List<AttachmentInfo> items) {
        super(context, layoutResId, items);
        this.fragment = fragment;
        this.myFragment = null;
    }

    /**
     * Grid for EditMyComplaintFragment; fragment stays null, so only the convertMine and
     * bindMyItem paths run.
     */
    AttachmentAdapter(EditMyComplaintFragment fragment, Context context, int layoutId, List<AttachmentInfo> datas) {
        super(context, layoutId, datas);
        this.fragment = null;
        this.myFragment = fragment;
    }

    /**
     * Draws one image cell, choosing the layout ids by which fragment owns the adapter.
     */
    @Override
    public void convert(CommonViewHolder viewHolder, AttachmentInfo item) {
        if (myFragment != null) {
            convertMine(viewHolder, item);
            return;
        }
        bindAttachment(viewHolder, item);
    }

    /**
     * Routes every bind through bindItem instead of the base class's binding, so the two fixed
     * entries at positions 0 and 1 are drawn as add buttons rather than as images.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((CommonViewHolder) holder, position);
    }

    /**
     * The remove button deletes the entry at the holder's current adapter position from the
     * fragment's attachments list. A tap on the frame opens PicViewerActivity with the whole
     * imageUrls list under the urlList extra.
     */
    public void bindAttachment(CommonViewHolder viewHolder, AttachmentInfo file) {
        ImageLoader3.getInstance().load(context, file.getLocalUrl(), (ImageView) viewHolder.findView(R.id.iv_repair_image));
        viewHolder.findView(R.id.iv_repair_image_cancel).setVisibility(View.VISIBLE);
        viewHolder.findView(R.id.iv_repair_image_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.attachmentAdapter.notifyItemRemoved(viewHolder.getPosition());
                fragment.attachments.remove(viewHolder.getPosition());
            }
        });
        viewHolder.setOnClickListener(R.id.attachment_item_frame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicViewerActivity.class);
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) fragment.imageUrls);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Tiles set the cancel button to GONE because RecyclerView reuses views; an image cell
     * recycled into position 0 or 1 would otherwise keep its visible remove button. Position 0
     * opens the fragment's dialog through dispatchBackground. Position 1 builds a dialog with code
     * 4352 that shares attachmentPickListener, so picks from either dialog reach addImage or
     * selectAudio.
     */
    @Override
    public void bindItem(CommonViewHolder viewHolder, int position) {
        if (myFragment != null) {
            bindMyItem(viewHolder, position);
            return;
        }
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

    /**
     * EditMyComplaintFragment's image cell.
     */
    public void convertMine(CommonViewHolder holder, AttachmentInfo attachInfo) {
        // Same steps as bindAttachment, but with the item_header_image ids and with myFragment's
        // attachments, adapter and imageUrls.
        ImageLoader3.getInstance().loadImage(context, attachInfo.getLocalUrl(), (ImageView) holder.findView(R.id.iv_image));
        holder.findView(R.id.header_image_delete).setVisibility(View.VISIBLE);
        holder.findView(R.id.header_image_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myFragment.attachmentAdapter.notifyItemRemoved(holder.getPosition());
                myFragment.attachments.remove(holder.getPosition());
            }
        });

        holder.setOnClickListener(R.id.attachment_item_frame, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, PicViewerActivity.class);
                intent.putStringArrayListExtra("urlList", (ArrayList<String>) myFragment.imageUrls);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Tiles hide header_image_delete for the same view-recycling reason as bindItem. Position 0
     * calls myFragment.dispatchBackground, and position 1 opens a dialog with code 4352 that
     * reports to myFragment.pickerListener.
     */
    public void bindMyItem(CommonViewHolder holder, int pos) {
        //前两项为添加附件的入口
        if (pos == 0) {
            holder.findView(R.id.header_image_delete).setVisibility(View.GONE);
            holder.findView(R.id.iv_image).setBackgroundResource(R.drawable.ic_feedback_add_car);
            holder.findView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myFragment.dispatchBackground();
                }
            });
        } else if (pos == 1) {
            holder.findView(R.id.header_image_delete).setVisibility(View.GONE);
            holder.findView(R.id.iv_image).setBackgroundResource(R.drawable.pic_feedback_add_image);
            holder.findView(R.id.iv_image).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AttachmentSelectDialog dialog = new AttachmentSelectDialog(context, 4352);
                    dialog.setListener(myFragment.pickerListener);
                    dialog.show();
                }
            });
        } else {
            super.bindItem(holder, pos);
        }
    }
}
