/*
 * Searches questions by keyword, with every parameter placed in the URL query string. The result
 * is a list of QuestionVO built by QuestionListParser.
 */
package unnamed;

import android.net.Uri;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.QuestionVO;

import java.util.List;

import org.json.JSONObject;

public class QuestionSearchTask extends HttpJsonTask<List<QuestionVO>> {
    private String words;
    private int page;
    private int rows;

    @Override
    public JSONObject getParams() {
        // No body is built, since words, page and rows all travel in the URL.
        return null;
    }


    @Override
    public String getUrl() {
        // Only words is escaped with Uri.encode. Example: words "a b", page 2, rows 10 gives
        // ?words=a%20b&page=2&rows=10.
        return new StringBuffer().append("http://app.trip.example:9090/app/api/asst/questionSearch")
                .append("?words=" + Uri.encode(words))
                .append("&page=" + page)
                .append("&rows=" + rows).toString();
    }

    @Override
    public List<QuestionVO> parseData(JSONObject data) {
        return parseQuestions(data);
    }

    protected List<QuestionVO> parseQuestions(JSONObject json) {
        return QuestionListParser.parseQuestionList(json);
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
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
