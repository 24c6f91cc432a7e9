/*
 * Lists strings as checkable rows and reports every toggle to a CheckListener. Unlike
 * PopOrderAdapter, it keeps no checked state of its own. onCreateViewHolder and onBindViewHolder
 * delegate to createItemViewHolder and bindItemViewHolder. Those inflate item_pop_type_list, then
 * set the row text and the listener.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;

import java.util.List;

public class PopTypeAdapter extends RecyclerView.Adapter{
    /**
     * Filled by PopTypeAdapter_ViewBinding when the adapter itself is bound to a view.
     */
    @BindView(R.id.ckb_item)
    CheckBox mCkbItem;
    private Context context;
    private LayoutInflater inflater;
    private List<String> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PopTypeAdapter(Context context, List<String> items){
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent keeps the layout_ attributes on the row's root view in the XML.
        View view = inflater.inflate(R.layout.item_pop_type_list, parent, false);
        return new ViewHolder(view);
    }

    public void bindItemViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.mCkbItem.setText(items.get(position));
        // Each bind replaces the holder's previous listener, so callbacks report the position this
        // row now shows.
        viewHolder.mCkbItem
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton,
                                                 boolean isChecked) {
                        // The new state is not passed; it can be read from viewHolder.mCkbItem.
                        // checkListener is called without a null check, so it must be set first.
                        checkListener.onItemChecked(viewHolder, position);
                    }
                });
    }

    @Override
    public int getItemCount() {
        // items must not be null here.
        return items.size();
    }

    public interface CheckListener {
        void onItemChecked(ViewHolder viewHolder, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ckb_item)
        CheckBox mCkbItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private CheckListener checkListener;

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }
}
