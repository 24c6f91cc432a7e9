/*
 * Multi-type adapter for feedback schedule entries. Each row goes to the dealing or the completed
 * delegate, depending on the entry's isDealing() flag.
 */
package unnamed;

import android.content.Context;

import com.obrano.trip.base.vo.ProgressDetailVO;

import java.util.List;

public class ScheduleListAdapter extends MultiItemAdapter<ProgressDetailVO.ScheduleList> {
    public ScheduleListAdapter(Context context, List<ProgressDetailVO.ScheduleList> dataList, boolean isScrolling) {
        super(context, dataList, isScrolling);
        // The two delegates' visibility tests are exact opposites, so each item matches exactly
        // one delegate.
        addItemViewDelegate(new DealingScheduleDelegate());
        addItemViewDelegate(new CompletedScheduleDelegate());
    }

    /**
     * Same as the constructor above with isScrolling fixed to false.
     */
    public ScheduleListAdapter(Context context, List<ProgressDetailVO.ScheduleList> dataList) {
        super(context, dataList, false);
        addItemViewDelegate(new DealingScheduleDelegate());
        addItemViewDelegate(new CompletedScheduleDelegate());
    }
}
