/*
 * A BaseAdapter for ListView over a fixed array: each row is inflated once from layoutId and given
 * an ArrayItemViewHolder kept in the view's tag. Recycled rows reuse that holder, and the
 * subclass's bindItem fills the row for each position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * A ListView adapter over an array: each row is the layout given, bound by the subclass's
 * bindItem.
 */
public abstract class ArrayItemAdapter<T> extends BaseAdapter {

    protected final Context context;
    private final T[] items;
    private final int layoutId;

    public ArrayItemAdapter(Context context, T[] items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    public abstract void bindItem(ArrayItemViewHolder holder, T item);

    @Override
    public int getCount() {
        // A null array counts as empty, so the list never calls getItem on it.
        return items == null ? 0 : items.length;
    }

    @Override
    public T getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable if the array's order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArrayItemViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent but without attaching gives the row the list's layout
            // params; the ListView attaches it itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ArrayItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ArrayItemViewHolder) convertView.getTag();
        }
        // Called for new and recycled rows alike, so bindItem must set every view it changes or a
        // recycled row shows the old item's values.
        bindItem(holder, getItem(position));
        return convertView;
    }
}
