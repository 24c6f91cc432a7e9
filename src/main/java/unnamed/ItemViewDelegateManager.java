/*
 * Chooses which of several row layouts shows a list item: delegates sit under integer view types,
 * getItemViewType finds an item's type, getItemViewDelegate maps that type back to its delegate,
 * and convert binds the row. Both scans run in SparseArrayCompat's ascending key order, so they
 * pick the same delegate as long as isVisible answers alike.
 */
package unnamed;

import android.support.v4.util.SparseArrayCompat;

/**
 * 按条目类型管理ItemViewDelegate：类型即加入的顺序，或加入时给定的值
 */
public class ItemViewDelegateManager<T> {

    private final SparseArrayCompat<ItemViewDelegate<T>> delegates = new SparseArrayCompat<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addItemViewDelegate(ItemViewDelegate<T> delegate) {
        // The next type is the current count: adding a then b gives types 0 and 1, but after an
        // explicit type 1 the next plain add also picks 1 and throws.
        return addItemViewDelegate(delegates.size(), delegate);
    }

    public ItemViewDelegateManager<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> delegate) {
        // One delegate per type; a second registration is refused instead of replacing the first.
        if (delegates.get(viewType) != null) {
            throw new IllegalArgumentException("An ItemViewDelegate is already registered for the viewType = " + viewType);
        }
        delegates.put(viewType, delegate);
        return this;
    }

    /** The type of the first delegate that shows the item. */
    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isVisible(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        // Null for a type that was never registered.
        return delegates.get(viewType);
    }

    /** Binds the item with the delegate that shows it. */
    public void convert(CommonViewHolder holder, T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            ItemViewDelegate<T> delegate = delegates.valueAt(i);
            if (delegate.isVisible(item, position)) {
                delegate.bindView(holder, item, position);
                return;
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position);
    }
}
