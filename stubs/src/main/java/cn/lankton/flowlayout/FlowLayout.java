// Stand-in for the flowlayout library (cn.lankton.flowlayout), written for this project.
package cn.lankton.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Lays out its children left to right in rows, a child that does not fit starting the next row
 * (the row layout of the other flow layout stand-in, com.zhy.view.flowlayout.FlowLayout). The
 * callers add their label views one by one, then ask for the rows to be laid out again.
 */
public class FlowLayout extends com.zhy.view.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Lays the children out in rows again, after children were added. */
    public void relayoutToAlign() {
        requestLayout();
        invalidate();
    }
}
