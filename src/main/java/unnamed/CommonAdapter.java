package unnamed;

import android.content.Context;

import java.util.List;

/**
 * 单一条目布局的列表适配器：子类只需实现convert
 */
public abstract class CommonAdapter<T> extends MultiItemAdapter<T> {

    protected int layoutId;

    /**
     * Rows are inflated with the list as their parent, so a row keeps its layout's width and
     * height (without it the list gives a row wrap_content).
     */
    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this(context, layoutId, datas, true);
    }

    public CommonAdapter(Context context, final int layoutId, List<T> datas, boolean attachToParent) {
        super(context, datas, attachToParent);
        this.layoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public boolean isVisible(T item, int position) {
                return true;
            }

            @Override
            public void bindView(CommonViewHolder holder, T item, int position) {
                CommonAdapter.this.convert(holder, item);
            }

            @Override
            public int getLayoutId() {
                return layoutId;
            }
        });
    }

    @Override
    public abstract void convert(CommonViewHolder holder, T t);
}
