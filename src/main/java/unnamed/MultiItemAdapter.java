/*
 * A RecyclerView adapter whose item layouts and binding come from delegates registered with an
 * ItemViewDelegateManager. Once at least one delegate exists, each position's view type comes from
 * the manager. createCommonViewHolder asks the manager for that type's layout, inflates it into a
 * CommonViewHolder and attaches click listeners once. Binding runs from onBindViewHolder through
 * bindItem and convert into the manager, and bindPosition carries the position across that chain.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class MultiItemAdapter<T> extends RecyclerView.Adapter {
    /**
     * Must be non-null before the RecyclerView asks for the count. The adapter keeps the caller's
     * list reference, so outside edits need a notify call.
     */
    protected List<T> items;
    protected Context context;
    protected ItemViewDelegateManager itemDelegateManager;
    protected OnItemClickListener onItemClickListener;
    /**
     * When true, the parent is passed to the inflater so each item root gets its layout params.
     */
    private boolean attachToParent = false;
    /**
     * Holds a real position only while bindItem runs; at all other times it is NO_POSITION.
     */
    private int bindPosition = RecyclerView.NO_POSITION;

    public MultiItemAdapter(Context context, List<T> items, boolean attachToParent) {
        this.context = context;
        this.items = items;
        itemDelegateManager = new ItemViewDelegateManager<>();
        this.attachToParent = attachToParent;
    }

    /**
     * Leaves attachToParent at false.
     */
    public MultiItemAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        itemDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (!isMultiItemType()) {
            // With no delegates registered, the base adapter's view type is used for every
            // position.
            return super.getItemViewType(position);
        }
        return itemDelegateManager.getItemViewType(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCommonViewHolder(parent, viewType);
    }

    /**
     * Register delegates before the first holder is created, since both view types and layouts
     * come from them.
     */
    public MultiItemAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        itemDelegateManager.addItemViewDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        itemDelegateManager.addItemViewDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean isMultiItemType() {
        return itemDelegateManager.getItemViewDelegateCount() > 0;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        // Swaps the list reference and redraws every item; no diff is computed.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    /**
     * Click listeners are set once here for each holder, not on every bind. onViewHolderCreated
     * runs before them, so a click listener a subclass sets on the root view is replaced when the
     * item is clickable.
     */
    // Not named createViewHolder: RecyclerView.Adapter has a final method of that name.
    public CommonViewHolder createCommonViewHolder(ViewGroup parent, int viewType) {
        ItemViewDelegate itemViewDelegate = itemDelegateManager.getItemViewDelegate(viewType);
        int layoutId = itemViewDelegate.getLayoutId();
        CommonViewHolder holder = CommonViewHolder.create(context, parent, layoutId, attachToParent);
        onViewHolderCreated(holder, holder.getView());
        setItemListeners(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(CommonViewHolder holder, View itemView) {

    }

    /**
     * Uses the position passed to bindItem. Outside of bindItem it falls back to the adapter
     * position, which can be RecyclerView.NO_POSITION while the adapter is being updated.
     */
    public void convert(CommonViewHolder holder, T o) {
        int position = bindPosition != RecyclerView.NO_POSITION ? bindPosition : holder.getAdapterPosition();
        itemDelegateManager.convert(holder, o, position);
    }

    protected void setItemListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {
        if (!isItemClickable(viewType)) {
            return;
        }

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked on each click, so a listener set after holders exist still takes effect.
                if (onItemClickListener != null) {
                    // The position is read at click time, so it matches the current data; a
                    // NO_POSITION value is passed on unchanged.
                    int position = holder.getAdapterPosition();
                    onItemClickListener.onItemClick(v, holder, position);
                }
            }
        });

        holder.getView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return onItemClickListener.onItemLongClick(v, holder, position);
                }
                // Returning false leaves the long press unconsumed when no listener is set.
                return false;
            }
        });

    }

    protected boolean isItemClickable(int viewType) {
        // subclasses may override to disable item clicks
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every holder came from createCommonViewHolder.
        bindItem((CommonViewHolder) holder, position);
    }

    public void bindItem(CommonViewHolder holder, int position) {
        bindPosition = position;
        try {
            convert(holder, items.get(position));
        } finally {
            // Reset in finally, so a throwing delegate does not leave a stale position for later
            // convert calls.
            bindPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return items.size();
    }
}
