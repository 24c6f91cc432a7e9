/*
 * Requests one page of the question list and passes the response to InterlocutionListParser
 * through parseQuestionList. The request carries no JSON params; page, rows and, when the app
 * holds one, the login token all travel in the URL query. parseData goes through the protected
 * parseQuestionList, so a subclass can change the parsing by overriding it.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

import org.json.JSONObject;

public class InterlocutionListTask extends HttpJsonTask<List<QuestionVO>> {

    private String keyword;
    private int page;
    private int rows;

    @Override
    public JSONObject getParams() {
        return null;
    }

    @Override
    public List<QuestionVO> parseData(JSONObject jsonObject) {
        return parseQuestionList(jsonObject);
    }

    @Override
    public String getUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://app.travel.example:9090/app/api/user/interlocution/list");
        buffer.append("?page=" + page);
        buffer.append("&rows=" + rows);
        // The token is added only when it is non-empty, so page 2 with 10 rows and no token ends
        // in "?page=2&rows=10", and with token t it ends in "&token=t". All values are appended as
        // they are, without URL encoding.
        if (!TextUtils.isEmpty(TripApplication.getInstance().getToken()))
            buffer.append("&token=" + TripApplication.getInstance().getToken());

        return buffer.toString();
    }

    protected List<QuestionVO> parseQuestionList(JSONObject jsonObject) {
        return InterlocutionListParser.parseQuestionList(jsonObject);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getRows(){
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
}
