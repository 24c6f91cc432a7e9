/*
 * Shows a grid of picked images, lets the user add one through a picker dialog or remove one by
 * tapping it, and starts an upload for each image as it is added. The selectedImages list is
 * shared with the adapter, and every change to it is followed by refreshAdapter so the grid
 * redraws. Upload progress arrives as EventBus events while the view is attached to a window, and
 * it is merged into the list entries that have the same MD5. getSelectedImage returns the live
 * list field itself, so callers see later changes.
 */
package com.obrano.trip.module.attachment.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obrano.trip.R;
import com.obrano.trip.base.ui.view.BaseScrollGridView;
import com.obrano.trip.base.vo.AttachmentInfo;
import com.obrano.trip.module.attachment.event.AttachmentUploadEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AttachmentListAdapter;
import unnamed.AttachmentSelectDialog;
import unnamed.AttachmentUploadLauncher;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * <p>Title: com.obrano.trip.module.attachment.ui.ImageSelectUploadView</p>
 * <p>Description: 图片选择和上传</p>
 */
public class ImageSelectUploadView extends LinearLayout {

    private Context context;

    private BaseScrollGridView gridView;
    private AttachmentListAdapter adapter;
    /**
     * The same list object is handed to the adapter in init and again in refreshAdapter, so add,
     * remove and clear all act on it in place.
     */
    private List<AttachmentInfo> selectedImages = new ArrayList<>();
    /**
     * Checked only when adding, so lowering it later does not drop images already selected. With
     * the default 10, the eleventh pick shows a toast and is discarded.
     */
    private int maxCount = 10;
    /**
     * Passed unchanged to each upload started by addImage, and stays null unless
     * setBusinessIdentify is called before images are added.
     */
    private String businessIdentify;

    private AttachmentListAdapter.OnAddClickListener addClickListener = new AttachmentListAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            showPicker();
        }
    };

    /**
     * Removes the first list entry whose MD5 equals the tapped item's, then breaks at once so the
     * for-each iterator never advances over the changed list. Two entries with the same MD5 take
     * two taps to remove. A tapped item with a null MD5 throws inside the try and is only logged,
     * so the list is left as it was.
     */
    private AttachmentListAdapter.OnAttachmentClickListener removeListener = new AttachmentListAdapter.OnAttachmentClickListener() {
        @Override
        public void onAttachmentClick(AttachmentInfo md5) {
            try {
                String md5_ = md5.getMd5();
                for (AttachmentInfo item : selectedImages) {
                    if (md5_.equals(item.getMd5())) {
                        selectedImages.remove(item);
                        break;
                    }
                }
                refreshAdapter();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Gallery and camera results both go through addImage, while file results are ignored.
     */
    private AttachmentSelectDialog.OnAttachmentSelectListener pickerListener = new AttachmentSelectDialog.OnAttachmentSelectListener() {
        @Override
        public void onImageSelected(AttachmentInfo Attachment) {
            addImage(Attachment);
        }

        @Override
        public void onCameraSelected(AttachmentInfo Attachment) {
            addImage(Attachment);
        }

        @Override
        public void onFileSelected(AttachmentInfo Attachment) {

        }
    };

    public ImageSelectUploadView(Context context) {
        super(context);
        init(context);
    }

    public ImageSelectUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout is inflated into this view itself, so view_image_select_uploader must contain
     * grid_view before the adapter can be set on it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_image_select_uploader, this);
        gridView = (BaseScrollGridView) findViewById(R.id.grid_view);

        adapter = new AttachmentListAdapter(context, selectedImages);
        gridView.setAdapter(adapter);

        adapter.setAddListener(addClickListener);
        adapter.setItemListener(removeListener);
    }

    /**
     * Takes effect on the next addImage call only.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public List<AttachmentInfo> getSelectedImage() {
        return selectedImages;
    }

    @Deprecated
    public void setBusinessIdentify(String businessIdentify) {
        // Only uploads started after this call carry the new value.
        this.businessIdentify = businessIdentify;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so transfer events are handled only while the view
        // is attached; detaching unregisters it again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    public void refreshAdapter() {
        // Hands the same shared list back to the adapter so it redraws after any change.
        adapter.setAttachments(selectedImages);
    }

    public void updateTransferState(AttachmentInfo Attachment) {
        // A null attachment or an empty MD5 returns without a redraw. Otherwise every matching
        // entry is updated, not just the first, and the grid redraws once.
        if (Attachment == null || TextUtils.isEmpty(Attachment.getMd5())) return;

        String md5 = Attachment.getMd5();
        for (AttachmentInfo item : selectedImages) {
            if (md5.equals(item.getMd5())) {
                // 更新传输状态
                item.setTransferProgress(Attachment.getTransferProgress());
                item.setTransferStatus(Attachment.getTransferStatus());
                item.setTransferMessage(Attachment.getTransferMessage());
            }
        }

        refreshAdapter();
    }

    private void showPicker() {
        AttachmentSelectDialog dialog = new AttachmentSelectDialog(context, 17);
        dialog.setListener(pickerListener);
        dialog.show();
    }

    private void addImage(AttachmentInfo attachment) {
        // A null pick is ignored. The size check comes before the add, so with maxCount 3 and
        // three images a fourth pick shows a toast and is neither added nor uploaded.
        if (attachment == null) return;

        if (selectedImages.size() >= maxCount) {
            Toast.makeText(context, "最多只能选择 " + maxCount + " 张图片", Toast.LENGTH_SHORT).show();
            return;
        }

        selectedImages.add(attachment);
        // The image goes into the list before its upload starts, so later progress events can find
        // it by MD5.
        AttachmentUploadLauncher.upload(attachment, businessIdentify);
        refreshAdapter();
    }

    /**
     * Runs on the main thread, so the list edits and the adapter refresh happen on the UI thread.
     * The event's own MD5 is checked first, and the attachment it carries is checked again in
     * updateTransferState. Exceptions are logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttachmentUploadEvent event) {
        try {
            if (TextUtils.isEmpty(event.getMd5())) return;

            updateTransferState(event.getAttachmentInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared list in place; uploads that have already started are not touched here.
     */
    public void clearImages(){
        try {
            selectedImages.clear();
            refreshAdapter();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
