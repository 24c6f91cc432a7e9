// Stand-in for the flowlayout library (com.zhy.view.flowlayout), written for this project.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The tags a {@link TagFlowLayout} shows: one view per item, made by {@link #getView}.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;

    public TagAdapter(T[] datas) {
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** The view of the item at the position; the layout adds it. */
    public abstract View getView(FlowLayout parent, int position, T t);
}
