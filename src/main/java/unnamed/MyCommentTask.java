/*
 * Requests one page of the current user's comments and hands the JSON reply to
 * MyCommentListParser, producing a list of ArticleVO. Page and rows are set through the setters
 * before the task runs, and getUrl combines them with the application token in the query string.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ArticleVO;

import java.util.List;

import org.json.JSONObject;

public class MyCommentTask extends HttpJsonTask<List<ArticleVO>> {

    private int page;
    private int rows;

    /**
     * No JSON parameters; paging and token are carried in the URL, e.g. page 1 and rows 20 give
     * ?page=1&rows=20 followed by the token.
     */
    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public List<ArticleVO> parseData(JSONObject jsonObject) {
        return parseArticles(jsonObject);
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel.example:9090/app/api/my/comment/list");

        buffer.append("?page=" + page);
        buffer.append("&rows=" + rows);
        buffer.append("&token=" + TripApplication.getInstance().getToken());
        return buffer.toString();
    }

    protected List<ArticleVO> parseArticles(JSONObject jsonObject) {
        return MyCommentListParser.parseCommentList(jsonObject);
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
