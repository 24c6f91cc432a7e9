/*
 * Pager over an in-memory list that takes its total from the list size and returns the current
 * page as a slice of that list.
 */
package unnamed;

import java.util.List;

/**
 * 分页工具
 */
public class ListPager<T> extends AbstractPager {

    private List<T> pageItems;
    private List<T> items;

    public ListPager(List<T> items, int pageSize) {
        super(items == null ? 0 : items.size(), pageSize);
        this.items = items;
    }

    public List<T> getPageItems() {

        // With no items the list itself is returned, which may be null or empty.
        if (getTotal() == 0)
            return items;

        int currentPage = getPage();
        int pageCount = getPageCount();
        int pageSize = getPageSize();
        int total = getTotal();

        // The last page ends at total rather than at a full page. Example: 25 items with size 10
        // give subList(20, 25) for page 3 and subList(10, 20) for page 2. The result is a view
        // backed by items.
        if (currentPage == pageCount) {
            pageItems = items.subList((currentPage - 1) * pageSize, total);
        } else {
            pageItems = items.subList((currentPage - 1) * pageSize, currentPage * pageSize);
        }
        return pageItems;
    }

    public void setItems(List<T> items) {
        super.setTotal(items == null ? 0 : items.size());
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
