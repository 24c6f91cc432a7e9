/*
 * Backs a list of attachment tiles followed by one trailing add tile. getView binds each
 * AttachmentInfo into a recycled ViewHolder, and reloads the image or progress only when the
 * values cached in the progress view's tags differ. One shared click listener routes taps by view
 * id: the delete icon passes its attachment to the item listener, and the add tile calls the add
 * listener. Transfer progress is read from each AttachmentInfo on every bind, so refreshing the
 * adapter shows what the upload code last wrote there.
 */
package unnamed;

import com.obrano.trip.R;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obrano.trip.base.ui.view.BaseImageProgressView;
import com.obrano.trip.base.vo.AttachmentInfo;

import java.io.File;
import java.util.List;

public class AttachmentListAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater;

    /**
     * May be null, in which case only the add tile is shown.
     */
    private List<AttachmentInfo> attachments;

    /**
     * When false, attachment tiles hide the delete icon.
     */
    private boolean showDeleteButton = true;

    private OnAddClickListener addListener;

    private OnAttachmentClickListener itemListener;

    public AttachmentListAdapter(Context context,
                                 List<AttachmentInfo> attachments) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.attachments = attachments;
    }

    /**
     * Stores the caller's list itself, so changes made to it later appear on the next refresh.
     */
    public void setAttachments(
            List<AttachmentInfo> attachments) {
        this.attachments = attachments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra slot for the add tile: three attachments give a count of 4, and an empty or
        // null list still gives 1.
        int attachmentSize = this.attachments == null ? 0 : this.attachments.size();
        return attachmentSize + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for the add tile, whose position equals the list size.
        return this.attachments == null || position >= this.attachments.size() ? null : this.attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        // New views get their holder built once and kept as the view's plain tag; recycled views
        // reuse it.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_attachment_new,
                    null);

            viewHolder = new ViewHolder();
            viewHolder.container = convertView.findViewById(R.id.container);
            viewHolder.progressView = (BaseImageProgressView) convertView.findViewById(R.id.progress);
            viewHolder.deleteView = (ImageView) convertView.findViewById(R.id.deleteImg);
            viewHolder.addView = convertView.findViewById(R.id.addImg);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The last position is always the add tile; hiding the container keeps a recycled
        // attachment view from showing through.
        if (position == getCount() - 1) {
            // 最后一个+按钮
            viewHolder.addView.setVisibility(View.VISIBLE);
            viewHolder.container.setVisibility(View.GONE);

            viewHolder.addView.setOnClickListener(itemClickListener);
        } else {
            // 普通按钮
            final AttachmentInfo attachment = this.attachments
                    .get(position);

            // Both visibilities are set on every bind because a recycled view may last have shown
            // the add tile.
            viewHolder.addView.setVisibility(View.GONE);
            viewHolder.container.setVisibility(View.VISIBLE);

            try {
                String url = attachment.getLocalUrl();
                Uri localUri = Uri.fromFile(new File(url));

                // The cached url belongs to whatever attachment this view showed before, so the
                // image loads only when it differs; rebinding the same attachment on a progress
                // refresh does not reload it.
                String currentUrl = (String) viewHolder.progressView.getTag(R.id.progressViewImageUrlTag);
                if (TextUtils.isEmpty(currentUrl) || !currentUrl.equals(url)) {
                    // 加载照片
                    ImageLoader3.getInstance().load(context, localUri, viewHolder.progressView);

                    viewHolder.progressView.setTag(R.id.progressViewImageUrlTag, url);
                }

                // setProgress runs only when the stored number differs from getTransferProgress,
                // which the upload code writes into the attachment.
                Integer currentProgress = (Integer) viewHolder.progressView.getTag(R.id.progressViewNumberTag);

                int attachmentProgress = attachment.getTransferProgress();
                if (currentProgress == null || currentProgress.intValue() != attachmentProgress) {
                    // 进度刷新
                    viewHolder.progressView.setProgress(attachmentProgress);

                    viewHolder.progressView.setTag(R.id.progressViewNumberTag, attachmentProgress);
                }

            } catch (Exception e) {
                // A failure while binding the image or progress is only logged, and the delete
                // icon and tag below are still set.
                e.printStackTrace();
            }

            if (showDeleteButton) {
                // 展示删除按钮
                viewHolder.deleteView.setVisibility(View.VISIBLE);
                // The attachment rides on the icon's plain tag so the shared listener can tell
                // which tile was tapped.
                viewHolder.deleteView.setTag(attachment);
                viewHolder.deleteView.setOnClickListener(itemClickListener);
            } else {
                viewHolder.deleteView.setVisibility(View.GONE);
            }
            convertView.setTag(R.id.attachmentInfoTag, attachment);
        }

        return convertView;
    }

    /**
     * Shared by every tile, it tells the two buttons apart by id and does nothing when the
     * matching listener is unset.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.deleteImg) {
                // 删除
                if (itemListener != null) {

                    AttachmentInfo model = (AttachmentInfo) view.getTag();

                    itemListener.onAttachmentClick(model);
                }
            } else if (id == R.id.addImg) {
                // 点击plus按钮
                if (addListener != null) {

                    addListener.onAddClick();
                }
            }
        }
    };

    /**
     * Caches a tile's child views so recycling skips findViewById.
     */
    class ViewHolder {
        // 事件容器
        View container;
        // 上传进度
        BaseImageProgressView progressView;
        // 删除按钮
        ImageView deleteView;
        // 加号按钮
        View addView;

        private ViewHolder() {
        }
    }

    public void setAddListener(OnAddClickListener addListener) {
        this.addListener = addListener;
    }

    public void setItemListener(OnAttachmentClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface OnAddClickListener {

        void onAddClick();
    }

    /**
     * Called when a tile's delete icon is tapped, with that tile's attachment.
     */
    public interface OnAttachmentClickListener {

        void onAttachmentClick(AttachmentInfo attachment);
    }
}
