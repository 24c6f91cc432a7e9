/*
 * A RecyclerView holder that looks up child views by id once and caches them, with chainable
 * setters for text, images and click listeners. create inflates the item layout and findView fills
 * the cache on first use. Every setter goes through findView, so repeated binds skip findViewById.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * <p>
 * 这是一个通用的ViewHolder
 * 系统提供的ViewHolder,没有findViewById(),但是使用通用ViewHolder,可以减少固定的代码.
 * <p>
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;
    private View rootView;
    private Context context;

    public CommonViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        views = new SparseArray<View>();
    }

    public static CommonViewHolder create(Context context, ViewGroup parent, int layoutId, boolean attachToParent)
    {
        // attachToRoot is always false; the parent is passed only when attachToParent is true, so
        // that the inflated root gets layout params from it.
        View itemView = LayoutInflater.from(context).inflate(layoutId,
                attachToParent ? parent : null, false);
        return new CommonViewHolder(context, itemView, parent);
    }

    public <T extends View> T findView(int viewId)
    {
        // An id that is not found is cached as null, which reads the same as a miss, so it is
        // searched again on every call.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment, not here.
        return (T) view;
    }

    public View getView()
    {
        return rootView;
    }

    public CommonViewHolder setText(int viewId, String text) {
        // Throws NullPointerException if viewId is not in this item's layout.
        TextView v = findView(viewId);
        v.setText(text);
        return this;
    }

    public CommonViewHolder setText(int viewId, Spanned spanned) {
        TextView v= findView(viewId);
        v.setText(spanned);
        return this;
    }

    public CommonViewHolder setImageResource(int viewId, int resId) {
        ImageView v = findView(viewId);
        v.setImageResource(resId);
        return this;
    }

    public CommonViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public CommonViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = findView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
