/*
 * Shows a trip's days as a RecyclerView list, one row per DayJourneyVO, with an optional single
 * footer view added afterwards. getItemCount adds one slot for the footer and isFooterPosition
 * marks that last slot. getItemViewType and onCreateViewHolder use that mark to choose between a
 * content row and FooterViewHolder. Bound rows pass item clicks, long presses and the edit and
 * delete buttons to four listener interfaces, which the owner sets through setters.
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

/**
 * desc:我的行程 行程详情列表适配器
 */

public class MyJourneyDetailAdapter extends RecyclerView.Adapter<
        RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null, which counts as zero content rows. The list is held, not copied, so changes to
     * it reach the view only through a notify call.
     */
    private List<DayJourneyVO> journeys;

    public MyJourneyDetailAdapter(Context context, List<DayJourneyVO> journeys) {
        this.context = context;
        this.journeys = journeys;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than CONTENT gets the footer holder. That holder wraps the one footerView
        // instance instead of inflating a new view.
        if(viewType == ITEM_TYPE.CONTENT.ordinal()){
            View view = inflater.inflate(R.layout.item_newplan_detail_journey, parent, false);
            return new ViewHolder(view);
        }

        return new FooterViewHolder(footerView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The footer has nothing to bind, and the ViewHolder cast below would fail on a
        // FooterViewHolder.
        if(isFooterPosition(position)){
            return;
        }

        final ViewHolder viewHolder = (ViewHolder) holder;
        DayJourneyVO vo = journeys.get(position);
        // Day labels are 1-based and come from the position, not from the VO. Position 0 shows
        // "D1", and 第 + ChineseNumberFormat.toChineseNumber(1) + 天, so the labels follow list
        // order.
        viewHolder.mTvBlueDay.setText("D" + (position+1));
        viewHolder.mTvDay.setText("第" + ChineseNumberFormat.toChineseNumber(position+1) + "天");
        viewHolder.mTvJourney.setText(vo.getRouteStr());

        viewHolder.mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a null check, so setItemClickListener must run
                // before a row can be clicked. The same holds for the other three listeners below.
                // The position passed is the one captured at bind time.
                itemClickListener.onItemClick(viewHolder, position);
            }
        });
        viewHolder.mLlItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Unlike the other callbacks, this one receives only the holder, not the bound
                // position.
                itemLongClickListener.onItemLongClick(holder);
                // Returning true consumes the long press.
                return true;
            }
        });
        viewHolder.mBtnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editClickListener.onEditClick(holder, position);
            }
        });
        viewHolder.mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteClickListener.onDeleteClick(holder, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        int size = journeys == null ? 0 : journeys.size();
        // With 3 journeys and a footer the count is 4, and position 3 is the footer. With a null
        // list and a footer the count is 1.
        return footerView != null ? size+1 : size;
    }

    @Override
    public int getItemViewType(int position) {
        return isFooterPosition(position) ? ITEM_TYPE.ADD.ordinal() : ITEM_TYPE.CONTENT.ordinal();
    }

    /**
     * The ordinals of these constants are the view-type ints, so reordering them changes which
     * type is treated as CONTENT.
     */
    public enum ITEM_TYPE {
        /**
         * 正常内容
         */
        CONTENT,
        /**
         * 底部视图
         */
        ADD
    }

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

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The single footer. It is null until addFooterView sets it, and this class never clears it.
     */
    private View footerView;
    private RecyclerView recyclerView;

    /**
     * 添加底部视图
     * 目前只支持有一个底部视图
     */
    public void addFooterView(View footerView) {
        // Only one footer is supported, so a second call throws instead of replacing the first.
        if(hasFooterView()){
            throw new IllegalStateException("footerView has already exists!");
        }
        //底部View添加布局参数
        footerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is set before notifying so that getItemCount already includes it. With 3
        // journeys the count becomes 4, and the insert is reported at position 3.
        this.footerView = footerView;
        //刷新插入的位置
        notifyItemInserted(getItemCount()-1);
    }

    public boolean hasFooterView(){
        return footerView != null;
    }

    private boolean isFooterPosition(int position){
        // The last adapter position is the footer only when a footer exists. Otherwise it is an
        // ordinary content row.
        return hasFooterView() && position == getItemCount()-1;
    }

    // 接口定义
    public interface ItemClickListener {
        void onItemClick(ViewHolder viewHolder, int position);
    }

    public interface ItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder holder);
    }

    public interface EditClickListener {
        void onEditClick(RecyclerView.ViewHolder holder, int position);
    }

    public interface DeleteClickListener {
        void onDeleteClick(RecyclerView.ViewHolder holder, int position);
    }

    private ItemClickListener itemClickListener;
    private ItemLongClickListener itemLongClickListener;
    private EditClickListener editClickListener;
    private DeleteClickListener deleteClickListener;
    /**
     * Each setter only stores its listener. Bound rows read the field at click time, so setting a
     * listener again also takes effect for rows already on screen.
     */
    public void setItemClickListener(ItemClickListener listener) {
        itemClickListener = listener;
    }
    public void setItemLongClickListener(ItemLongClickListener listener) {
        itemLongClickListener = listener;
    }
    public void setEditClickListener(EditClickListener listener) {
        editClickListener = listener;
    }
    public void setDeleteClickListener(DeleteClickListener listener) {
        deleteClickListener = listener;
    }
}
