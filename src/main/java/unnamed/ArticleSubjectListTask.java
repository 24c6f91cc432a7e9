/*
 * Describes a paged subject-list request filtered by category. getUrl encodes category, page and
 * rows in the query, and getParams returns null. parseData passes the response through parseHolder
 * to ArticleHolderParser, which yields one ArticleHolderVo.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ArticleHolderVo;

import org.json.JSONObject;

public class ArticleSubjectListTask extends HttpJsonTask<ArticleHolderVo> {

    private int category;

    private int page;

    private int rows;

    @Override
    public ArticleHolderVo parseData(JSONObject jsonObject) {
        return parseHolder(jsonObject);
    }

    @Override
    public String getUrl() {
        // For example, category 3, page 1 and rows 10 give
        // .../subject/list?category=3&page=1&rows=10; fields never set stay 0 and appear as 0.
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel-guide.example:9090")
                .append("/app/api/article/subject/list")
                .append("?category=" + category)
                .append("&page=" + page)
                .append("&rows=" + rows);
        return buffer.toString();
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    /**
     * Subclasses can override this to change the parsing while keeping the URL.
     */
    protected ArticleHolderVo parseHolder(JSONObject jsonObject){
        return ArticleHolderParser.parseArticleHolder(jsonObject);
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
