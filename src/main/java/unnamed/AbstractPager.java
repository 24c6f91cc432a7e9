/*
 * Keeps paging state for a record count: page size, total, current page, and a page count equal to
 * the ceiling of total over page size. Every change to total or size recomputes the count and
 * pulls the current page back inside it. Navigation calls clamp the page against 1 and pageCount.
 */
package unnamed;

/**
 * 分页抽象类
 */

public abstract class AbstractPager implements Pager {

    // 每页记录数量
    private int pageSize = 10;
    // 当前页号码
    private int currentPage = 1;
    // 总页数
    private int pageCount = 1;
    // 总记录数
    private int total;

    /**
     * A non-positive pageSize keeps the default of 10. Example: total 25 and size 10 give 25 % 10
     * = 5, so pageCount = 2 + 1 = 3. A total of 0 gives pageCount 0.
     */
    public AbstractPager(int total, int pageSize) {
        if (pageSize > 0)
            this.pageSize = pageSize;
        this.total = total;
        if (this.total % this.pageSize == 0)
            pageCount = this.total / this.pageSize;
        else
            pageCount = this.total / this.pageSize + 1;
    }

    @Override
    public void setTotal(int total) {
        this.total = total;
        if (this.total % pageSize == 0)
            pageCount = this.total / pageSize;
        else
            pageCount = this.total / pageSize + 1;
        // Pulls the page back when the total shrinks; with a total of 0 this sets it to 0.
        if (currentPage > pageCount)
            currentPage = pageCount;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public void nextPage() {
        currentPage++;
        if (currentPage > pageCount)
            currentPage = pageCount;
    }

    @Override
    public void prevPage() {
        currentPage--;
        if (currentPage < 1)
            currentPage = 1;
    }

    @Override
    public void firstPage() {
        currentPage = 1;
    }

    @Override
    public void lastPage() {
        currentPage = pageCount;
    }

    @Override
    public void setPage(int page) {
        // Out-of-range input is clamped rather than rejected: 0 becomes 1, and 7 with 3 pages
        // becomes 3.
        if (page < 1)
            page = 1;
        currentPage = page > pageCount ? pageCount : page;
    }

    @Override
    public void setPageSize(int pageSize) {
        // Non-positive sizes are ignored, leaving size, count and page unchanged.
        if (pageSize > 0) {
            this.pageSize = pageSize;
            if (total % this.pageSize == 0)
                pageCount = total / this.pageSize;
            else
                pageCount = total / this.pageSize + 1;
            if (currentPage > pageCount)
                currentPage = pageCount;
        }
    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    @Override
    public boolean hasNext() {
        return (currentPage < pageCount);
    }

    @Override
    public boolean hasPrevious() {
        return (currentPage > 1);
    }

    @Override
    public int getPage() {
        return currentPage;
    }

    @Override
    public int getPageCount() {
        return pageCount;
    }
}
