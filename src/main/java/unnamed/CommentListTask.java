/*
 * Fetches one page of comments for a target identified by guid. The guid, page, rows and the
 * current token are appended to the query string, and getParams returns null. The reply is parsed
 * by CommentListParser into a CommentListVO.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.CommentListVO;

import org.json.JSONObject;

public class CommentListTask extends HttpJsonTask<CommentListVO> {
    private int productId;
    private int page;
    private int rows;
    private int commentCount;
    private String guid;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("http://app.travel-service.example:9090/app/api/product/comment/list");
        // A null guid is concatenated as the text "null".
        sb.append("?guid=" + guid);
        // page and rows are sent as given; for example, page 2 and rows 10 produce
        // "&page=2&rows=10".
        sb.append("&page=" + page);
        sb.append("&rows=" + rows);
        sb.append("&token=" + TripApplication.getInstance().getToken());
        return sb.toString();
    }

    /**
     * Overridable hook; the default delegates to CommentListParser, which returns null when a
     * JSONException occurs.
     */
    protected CommentListVO parseCommentListResult(JSONObject jsonObject) {
        return CommentListParser.parseCommentList(jsonObject);
    }

    @Override
    public CommentListVO parseData(JSONObject jsonObject) {
        return parseCommentListResult(jsonObject);
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
