/*
 * Reserves a strip after each list item in getItemOffsets and paints it in onDraw, which the
 * RecyclerView calls before drawing the children, so the paint lies under the items in the
 * reserved space. Both methods branch on the same orientation value, so the offset and the painted
 * rectangle describe the same strip. The last item gets a strip too.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obrano.trip.R;

/**
 * 列表分隔条：每一项之后留出 dividerSize 像素的间隔，并用分隔色填满。
 * orientation 为 1（竖直列表）时间隔在项的下方，否则在项的右侧。
 */
public class DayDividerDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final Paint paint = new Paint();
    private int dividerSize = 1;

    public DayDividerDecoration(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(context.getResources().getColor(R.color.journey_day_divider));
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * A new size is used only when the RecyclerView next asks for offsets and redraws; this setter
     * requests neither.
     */
    public void setDividerSize(int size) {
        this.dividerSize = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 1) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 1) {
                // The strip begins past the child's margin, where the layout put the reserved
                // space: with bottom 100, bottomMargin 4 and size 2 the rectangle spans 104 to
                // 106.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
