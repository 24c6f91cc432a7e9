/*
 * Keeps the picks as a list of adapter positions that binding and clicks share. Binding marks a
 * row selected when its position is in the list. A click toggles that position and rebinds the
 * row. After each toggle the listener gets the count and a copy of the list, so later clicks do
 * not change what it was handed.
 */
package com.obrano.trip.module.welcome.ui.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.GuideItemVO;

import java.util.ArrayList;
import java.util.List;

import unnamed.GlideApp;

/**
 * The first-run guide's grid: each entry shows its picture and name; a tap picks it or takes the
 * pick back, and the listener hears the number of picks and their positions, in the order picked.
 */
public class GuideAdapter extends RecyclerView.Adapter<GuideAdapter.ViewHolder> {

    private final Context context;
    private final List<GuideItemVO> items;
    /**
     * Boxed positions: remove must be given an Integer object so it removes that value, not the
     * element at that index.
     */
    private final ArrayList<Integer> selectedPositions = new ArrayList<>();
    private OnSelectChangedListener onSelectChangedListener;

    public GuideAdapter(Context context, List<GuideItemVO> items) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount gives 0 instead of failing.
        this.items = items == null ? new ArrayList<GuideItemVO>() : items;
    }

    public void setOnSelectChangedListener(OnSelectChangedListener listener) {
        this.onSelectChangedListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_welcome_guide, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        GuideItemVO item = items.get(position);
        holder.nameTv.setText(item.getName());
        GlideApp.with(context).load(item.getPicUrl()).placeholder(R.drawable.welcome_guide_pic)
                .error(R.drawable.welcome_guide_pic).into(holder.picIv);
        holder.itemView.setSelected(selectedPositions.contains(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than the bound position, since the holder may show
                // another position by then.
                Integer picked = holder.getAdapterPosition();
                // remove returns true when the position was already picked, which takes the pick
                // back; otherwise it is added at the end, keeping pick order. E.g. taps on 2, 5, 2
                // leave [5].
                if (!selectedPositions.remove(picked)) {
                    selectedPositions.add(picked);
                }
                // Rebinds only the tapped row so its selected state follows the list.
                notifyItemChanged(picked);
                if (onSelectChangedListener != null) {
                    // selectedSum is the list's size; the copy keeps the listener's list apart
                    // from later toggles.
                    onSelectChangedListener.onSelectChanged(selectedPositions.size(),
                            new ArrayList<>(selectedPositions));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView picIv;
        final TextView nameTv;

        ViewHolder(View itemView) {
            super(itemView);
            picIv = (ImageView) itemView.findViewById(R.id.iv_guide_pic);
            nameTv = (TextView) itemView.findViewById(R.id.tv_guide_name);
        }
    }

    public interface OnSelectChangedListener {
        void onSelectChanged(int selectedSum, ArrayList<Integer> selectedPositions);
    }
}
