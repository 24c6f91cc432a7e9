/*
 * Searches topics by words, one page at a time. The words, the page and the row count go into the
 * URL query, and SearchTopicParser reads the answer into a SearchTopicVO. The fields must be set
 * before getUrl is called.
 */
package unnamed;

import android.net.Uri;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.SearchTopicVO;

import org.json.JSONObject;

public class SearchTopicTask extends HttpJsonTask<SearchTopicVO> {
    private String words;
    private int page;
    private int rows;

    @Override
    public JSONObject getParams() {
        return null;
    }


    @Override
    public String getUrl() {
        // Only the words are URI-encoded, because they are free text. For example, the words "海 鲜"
        // go out percent-encoded, while page 2 and rows 20 append as "&page=2&rows=20".
        return new StringBuffer().append("http://app.trip.example:9090/app/api/asst/topicSearch")
                .append("?words=" + Uri.encode(words))
                .append("&page=" + page)
                .append("&rows=" + rows).toString();
    }

    @Override
    public SearchTopicVO parseData(JSONObject data) {
        return parseTopic(data);
    }

    /**
     * An overridable hook that parseData forwards to.
     */
    protected SearchTopicVO parseTopic(JSONObject json) {
        return SearchTopicParser.parseSearchTopic(json);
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
