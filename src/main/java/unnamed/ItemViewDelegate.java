package unnamed;

/**
 * 列表中一种条目的布局和绑定
 */
public interface ItemViewDelegate<T> {

    /** Whether this delegate shows the item at the position. */
    boolean isVisible(T item, int position);

    void bindView(CommonViewHolder holder, T item, int position);

    int getLayoutId();
}
