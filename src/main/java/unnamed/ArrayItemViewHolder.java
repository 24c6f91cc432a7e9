/*
 * Holds one list row and caches its child views by id in a SparseArray, so findViewById runs once
 * per id per row; setText returns the holder for chaining.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of one row of an {@link ArrayItemAdapter}, looked up once per id.
 */
public class ArrayItemViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public ArrayItemViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, which reads back as a miss, so that lookup repeats on each
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked: a view of another type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public ArrayItemViewHolder setText(int viewId, String text) {
        TextView textView = findView(viewId);
        textView.setText(text);
        return this;
    }
}
