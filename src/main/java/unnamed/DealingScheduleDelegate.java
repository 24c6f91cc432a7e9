/*
 * Renders schedule entries that are still being dealt with, using the dealing layout.
 */
package unnamed;

import com.obrano.trip.R;

import com.obrano.trip.base.vo.ProgressDetailVO;

public class DealingScheduleDelegate implements ItemViewDelegate<ProgressDetailVO.ScheduleList> {

    @Override
    public boolean isVisible(ProgressDetailVO.ScheduleList item, int position) {
        return item.isDealing();
    }

    @Override
    public void bindView(CommonViewHolder holder, ProgressDetailVO.ScheduleList item, int position) {
        holder.setText(R.id.title, item.title);
        holder.setText(R.id.textContent, item.desc);
        holder.setText(R.id.textTime, item.operateTime);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_feedback_schedule_dealing;
    }
}
