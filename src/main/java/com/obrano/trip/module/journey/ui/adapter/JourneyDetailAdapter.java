/*
 * Lists the days of a journey plan, one row per DayJourneyVO. Each row shows its one-based day
 * number in two forms together with the day's route text. onBindItemViewHolder attaches click,
 * long-click, edit and delete listeners that pass the holder, and except for long click the
 * position, to the listeners given through the four setters. The list can be passed to the
 * constructor or supplied later through setJourneys, which rebinds every row.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.DayJourneyVO;

import java.util.List;

import unnamed.ChineseNumberFormat;

public class JourneyDetailAdapter extends RecyclerView.Adapter {

    private Context context;
    private JourneyItemClickListener itemClickListener;
    private JourneyLongClickListener longClickListener;
    private JourneyEditListener editListener;
    private JourneyDeleteListener deleteListener;

    /**
     * Stays null with the one-argument constructor until setJourneys is called, and getItemCount
     * treats null as zero rows.
     */
    private List<DayJourneyVO> journeys;
    private LayoutInflater inflater;

    public JourneyDetailAdapter(Context context, List<DayJourneyVO> journeys) {
        this.context = context;
        this.journeys = journeys;

        inflater = LayoutInflater.from(context);
    }

    public JourneyDetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged rebinds every row, which also renumbers the day labels to match the new
     * list.
     */
    public void setJourneys(List<DayJourneyVO> journeys) {
        this.journeys = journeys;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one row type, so viewType is not used.
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        onBindItemViewHolder((ViewHolder) rawHolder, position);
    }

    public ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_newplan_detail_journey, parent, false);
        return new ViewHolder(view);
    }

    public void onBindItemViewHolder(final ViewHolder holder, final int position) {
        DayJourneyVO vo = journeys.get(position);
        // Position 0 becomes "D1". The same one-based number goes to ChineseNumberFormat for the
        // second label, which wraps it between 第 and 天.
        holder.mTvBlueDay.setText("D" + (position + 1));
        holder.mTvDay.setText("第" + ChineseNumberFormat.toChineseNumber(position + 1) + "天");
        holder.mTvJourney.setText(vo.getRouteStr());

        holder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click, edit and delete listeners are called without a check, so they must be
                // set before rows can be tapped.
                itemClickListener.onItemClick(holder, position);
            }
        });
        holder.mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // With no listener the long press is not consumed, so returning false lets the
                // view treat it as unhandled.
                if (longClickListener == null) {
                    return false;
                }
                longClickListener.onLongClick(holder);
                return true;
            }
        });

        holder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onEdit and onDelete carry the holder and position, as onItemClick does, so the
                // listener knows which day was tapped.
                editListener.onEdit(holder, position);
            }
        });
        holder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteListener.onDelete(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return journeys == null ? 0 : journeys.size();
    }

    /**
     * The fields are package-private so that JourneyDetailAdapter$ViewHolder_ViewBinding can
     * assign them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_blue_day)
        TextView mTvBlueDay;
        @BindView(R.id.tv_day)
        TextView mTvDay;
        @BindView(R.id.tv_journey)
        TextView mTvJourney;
        @BindView(R.id.ll_item)
        LinearLayout mLlItem;
        @BindView(R.id.btn_edit)
        Button mBtnEdit;
        @BindView(R.id.btn_delete)
        Button mBtnDelete;

        ViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
        }
    }

    /**
     * The setters only store the listener. Row listeners read these fields at tap time, so a
     * listener set after binding still applies.
     */
    public void setOnItemClickListener(JourneyItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(JourneyLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    public void setOnItemEditListener(JourneyEditListener editListener) {
        this.editListener = editListener;
    }

    public void setOnItemDeleteListener(JourneyDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface JourneyItemClickListener {
        void onItemClick(ViewHolder view, int position);
    }

    public interface JourneyLongClickListener {
        /**
         * Receives only the holder, so a receiver that needs the day must ask the holder for its
         * position.
         */
        void onLongClick(ViewHolder view);
    }

    public interface JourneyDeleteListener {
        void onDelete(ViewHolder view, int position);
    }

    public interface JourneyEditListener {
        void onEdit(ViewHolder view, int position);
    }

}
