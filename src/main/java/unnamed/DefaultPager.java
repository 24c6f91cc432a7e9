/*
 * Concrete pager that adds nothing; all paging arithmetic comes from AbstractPager.
 */
package unnamed;

/**
 * 默认的分页工具
 */
public class DefaultPager extends AbstractPager {
    public DefaultPager(int total, int pageSize) {
        super(total, pageSize);
    }
}
