/*
 * Fills a RecyclerView with one row per TicketListVO, showing its title, a whole-number price and
 * its sold count, and passes taps on each row's order button to a listener. The RecyclerView
 * callbacks delegate to the public inflateViewHolder and bindItem. These inflate the row layout
 * and fill a holder whose view fields ButterKnife binds in its constructor.
 */
package com.obrano.trip.module.journey.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrano.trip.R;
import com.obrano.trip.base.vo.TicketListVO;

import java.util.List;

import unnamed.MoneyUtils;

public class TicketRvAdapter extends RecyclerView.Adapter<TicketRvAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    private List<TicketListVO> tickets;
    private Context context;
    private TicketItemClickListener itemClickListener;

    public TicketRvAdapter(Context context, List<TicketListVO> tickets) {
        this.tickets = tickets;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public MyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_ticket_item, parent, false);
        return new MyViewHolder(itemView);
    }

    public void bindItem(final MyViewHolder holder, final int position) {
        TicketListVO vo = tickets.get(position);
        holder.mTvScheduleDetail.setText(vo.getTicketTitle());
        // Keeps only the text before the first dot, so "128.50" shows as "¥ 128" and a zero value
        // as "¥ 0". A nonzero price without a dot is shown whole.
        String price = !MoneyUtils.isZeroValue(vo.getNewPrice()) ? vo.getNewPrice().split("\\.")[0] : "0";
        holder.mTvMoney.setText("¥ "+ price);
        // The sold count becomes text by concatenation with an empty string and is shown after the
        // "已售" label.
        holder.mTvSaled.setText("已售 "+vo.getSaleNum()+"");
        // Only the order button reacts to taps, not the whole row. The click passes the position
        // captured at bind time. The listener must be set through setOnItemClickListener first,
        // because it is called without a null check.
        holder.mBtnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // 点击立即预定
                itemClickListener.onItemClick(holder,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null ticket list gives zero rows instead of failing on size().
        return tickets == null ? 0 : tickets.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_schedule_detail)
        TextView mTvScheduleDetail;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_saled)
        TextView mTvSaled;
        @BindView(R.id.btn_order)
        Button mBtnOrder;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface TicketItemClickListener {
        void onItemClick(MyViewHolder holder, int position);
    }

    public void setOnItemClickListener(TicketItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
