/*
 * Lists user comments, each row showing the avatar, name, rating, time, text and, when present, a
 * grid of photos. The photo grid is a nested RecyclerView driven by a new CommentListImgAdapter on
 * every bind. Tapping one of its images opens PhotoPagerActivity at that photo. Data arrives only
 * through setComments, and until then the adapter reports zero rows.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.CommentListItemVO;
import com.obrano.trip.module.category.ui.PhotoConfig;
import com.obrano.trip.module.category.ui.PhotoPagerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import unnamed.GlideApp;
import unnamed.MoneyUtils;

public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.ViewHolder> {
    /**
     * Null until setComments is called, and getItemCount treats null as empty.
     */
    private List<CommentListItemVO> comments;
    private Context context;
    private LayoutInflater inflater;

    public CommentListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list and redraws all rows. This is the only way data gets in, since the
     * constructor takes none.
     */
    public void setComments(List<CommentListItemVO> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_journey_comment, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    public void bindItemHolder(final ViewHolder holder, int position) {
        CommentListItemVO itemVO = comments.get(position);
        // The avatar is cropped to a circle. The same drawable is shown while loading and
        // on failure.
        GlideApp.with(context).load(itemVO.getAvatar()).centerCrop().transform(new CircleCrop()).placeholder(R.drawable.journey_avatar_default).error(R.drawable.journey_avatar_default).into(holder.mIvHeader);
        // The score is passed to setRating as is, with no parsing or zero check.
        holder.mMaterBarLocation.setRating(itemVO.getScore());
        holder.mTvComment.setText(itemVO.getComment());
        holder.mTvTime.setText(itemVO.getPublishTime());
        holder.mTvName.setText(itemVO.getUserName());
        // Photos arrive as one comma-separated string, and a value for which isZeroValue holds
        // hides the grid. For example, "a.jpg,b.jpg" splits into two URLs and so two grid cells.
        if (!MoneyUtils.isZeroValue(itemVO.getImgUrls())) {
            final String[] urls = itemVO.getImgUrls().split(",");
            holder.mRecyclerView.setVisibility(View.VISIBLE);
            // A new four-column grid manager and a new adapter are set on every bind, so a
            // recycled holder does not keep the previous comment's photos.
            holder.mRecyclerView.setLayoutManager(new GridLayoutManager(context, 4));
            final CommentListImgAdapter adapter = new CommentListImgAdapter(context, Arrays.asList(urls));
            holder.mRecyclerView.setAdapter(adapter);
            adapter.setOnImageClickListener(new CommentListImgAdapter.ImageClickListener() {
                @Override
                public void onImageClick(CommentListImgAdapter.ViewHolder viewHolder, int position) {
                    // Builds the viewer config from a fresh ArrayList of all this comment's URLs,
                    // with the tapped index as the start position and the URL count as the count.
                    // Download is enabled with the pictureviewer path. urls is final so this
                    // listener can read it.
                    PhotoConfig config = new PhotoConfig.Builder().setListData(new ArrayList<String>(Arrays.asList(urls))).setPosition(position).setCount(urls.length).setPage(1).setDownloadPath("pictureviewer").needDownload(true).setPlacrHolder(R.drawable.photo_placeholder).build();
                    PhotoPagerActivity.start(context, config);
                }
            });
        } else {
            // Hiding is needed on recycle, because a holder that last showed photos would
            // otherwise keep the grid visible for a comment without any.
            holder.mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemHolder(holder, position);
    }

    /**
     * Holds one comment row's views, filled by ButterKnife.bind when the holder is built.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.mater_bar_location)
        MaterialRatingBar mMaterBarLocation;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_comment)
        TextView mTvComment;
        @BindView(R.id.recycle_view)
        RecyclerView mRecyclerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
