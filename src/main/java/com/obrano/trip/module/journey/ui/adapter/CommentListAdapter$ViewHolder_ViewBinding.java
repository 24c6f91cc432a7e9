/*
 * Fills the view fields of a CommentListAdapter.ViewHolder for one comment row and later clears
 * them. The constructor finds each of the six views by id inside the source view. unbind nulls
 * those fields and the stored target, so a second unbind throws because the target is already
 * null.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CommentListAdapter$ViewHolder_ViewBinding<T extends CommentListAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind. A null value marks a binding that is already
     * cleared.
     */
    protected T target;

    @UiThread
    public CommentListAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field \'mIvHeader\'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field \'mTvName\'", TextView.class);
        target.mMaterBarLocation = Utils.findRequiredViewAsType(source, R.id.mater_bar_location, "field \'mMaterBarLocation\'", MaterialRatingBar.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'mTvTime\'", TextView.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field \'mTvComment\'", TextView.class);
        // The nested RecyclerView that shows the comment's photos must exist in the item layout,
        // like every other id here, or construction throws.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field \'mRecyclerView\'", RecyclerView.class);
    }

    /**
     * Marked CallSuper, so an overriding subclass must still run this clearing.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvHeader = null;
            target.mTvName = null;
            target.mMaterBarLocation = null;
            target.mTvTime = null;
            target.mTvComment = null;
            target.mRecyclerView = null;
            this.target = null;
        }
    }
}
