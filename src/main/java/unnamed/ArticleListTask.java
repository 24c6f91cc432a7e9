/*
 * Describes a paged article-list request for HttpJsonTask. getUrl puts page and rows into the
 * query string and getParams returns null. parseData hands the response to ArticleListParser
 * through the overridable parseArticles.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

import org.json.JSONObject;

public class ArticleListTask extends HttpJsonTask<List<ArticleVO>> {

    private int page;

    private int rows;

    @Override
    public List<ArticleVO> parseData(JSONObject jsonObject) {
        return parseArticles(jsonObject);
    }

    @Override
    public String getUrl() {
        // If neither setter has been called, both fields are 0 and the URL ends in ?page=0&rows=0,
        // so set them before the URL is built.
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel-guide.example:9090")
                .append("/app/api/article/list")
                .append("?page=" + page)
                .append("&rows=" + rows);
        return buffer.toString();
    }

    @Override
    public JSONObject getParams() {
        return null;
    }

    /**
     * Subclasses can override this to change the parsing without touching the URL.
     */
    protected List<ArticleVO> parseArticles(JSONObject jsonObject){
        return ArticleListParser.parseArticleList(jsonObject);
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
