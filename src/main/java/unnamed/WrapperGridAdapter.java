/*
 * Forwards each ListAdapter call, unchanged, to the adapter it wraps, so a grid can take the
 * wrapper wherever it expects a WrapperListAdapter while the wrapped adapter keeps all data, views
 * and change notices.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Grid adapter that wraps another adapter and passes every call on to it. AbsPullToRefreshGridView
 * hands such an adapter to the grid as it is, without observing it.
 */
public class WrapperGridAdapter implements WrapperListAdapter {

    private final ListAdapter adapter;

    /**
     * @param adapter the adapter to wrap; must not be null
     */
    public WrapperGridAdapter(ListAdapter adapter) {
        // The reference is kept as given; every method dereferences it, so a null here fails on
        // first use rather than at construction.
        this.adapter = adapter;
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return adapter;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return adapter.areAllItemsEnabled();
    }

    @Override
    public boolean isEnabled(int position) {
        return adapter.isEnabled(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers land on the wrapped adapter, so its change notices reach the grid directly
        // without the wrapper taking part.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        // Type and type count both come from the wrapped adapter, keeping the view recycler's
        // buckets consistent with the views getView returns.
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }
}
