/*
 * Contract for navigating pages of a known record count, with a page size, a current page and a
 * derived page count; AbstractPager supplies the arithmetic.
 */
package unnamed;

/**
 * 分页接口
 */
public interface Pager {

    int getTotal();

    void setTotal(int total);

    void nextPage();

    void setPage(int page);

    void prevPage();

    void setPageSize(int pageSize);

    void firstPage();

    void lastPage();

    int getPageSize();

    boolean hasNext();

    boolean hasPrevious();

    int getPage();

    int getPageCount();
}
