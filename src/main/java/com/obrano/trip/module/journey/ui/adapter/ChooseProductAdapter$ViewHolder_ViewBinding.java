/*
 * Connects a ChooseProductAdapter.ViewHolder to the views of one inflated item row and later
 * disconnects it. The constructor looks up each view by id in the source view and stores it in the
 * matching holder field. unbind sets those fields back to null and then drops the target, so it
 * can succeed only once per binding.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obrano.trip.R;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ChooseProductAdapter$ViewHolder_ViewBinding<T extends ChooseProductAdapter.ViewHolder>
        implements Unbinder {
    /**
     * The holder whose fields this binding fills. It becomes null once unbind has run, and that
     * null is how a second unbind call is detected.
     */
    protected T target;

    @UiThread
    public ChooseProductAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Every lookup here is required. findRequiredViewAsType throws an exception naming the
        // field if the id is absent from source or the view is not of the given class, so the item
        // layout must contain all ten ids.
        target.mListImg = Utils.findRequiredViewAsType(source, R.id.list_img, "field \'mListImg\'", ImageView.class);
        target.mLabelIv = Utils.findRequiredViewAsType(source, R.id.label_iv, "field \'mLabelIv\'", ImageView.class);
        target.mListTitle = Utils.findRequiredViewAsType(source, R.id.list_title, "field \'mListTitle\'", TextView.class);
        target.mSelectBtn = Utils.findRequiredViewAsType(source, R.id.select_btn, "field \'mSelectBtn\'", Button.class);
        target.mListDesc = Utils.findRequiredViewAsType(source, R.id.list_desc, "field \'mListDesc\'", TextView.class);
        target.mMaterBar = Utils.findRequiredViewAsType(source, R.id.matBar, "field \'mMaterBar\'", MaterialRatingBar.class);
        target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field \'mScoreTv\'", TextView.class);
        target.mListScoreLl = Utils.findRequiredViewAsType(source, R.id.list_score_ll, "field \'mListScoreLl\'", LinearLayout.class);
        target.mListDistance = Utils.findRequiredViewAsType(source, R.id.list_distance, "field \'mListDistance\'", TextView.class);
        target.mLLItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field \'mLLItem\'", LinearLayout.class);
    }

    /**
     * Marked CallSuper, so a subclass that overrides this must still call it to clear these
     * fields.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, and repeating it throws instead of passing
        // silently.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mListImg = null;
            target.mLabelIv = null;
            target.mListTitle = null;
            target.mSelectBtn = null;
            target.mListDesc = null;
            target.mMaterBar = null;
            target.mScoreTv = null;
            target.mListScoreLl = null;
            target.mListDistance = null;
            target.mLLItem = null;
            // This is cleared last, after the holder fields, so the holder keeps no view
            // references and this binding keeps no holder.
            this.target = null;
        }
    }
}
