/*
 * Fetches the score items for one comment type as a JSON task and parses the response into a
 * ScoreItemListVO; setCommentType must be called before the URL is built.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ScoreItemListVO;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class CommentScoreItemTask extends HttpJsonTask<ScoreItemListVO> {
    private String commentType;
    
    @Override
    public ScoreItemListVO parseData(JSONObject obj) {
        return parseScoreItems(obj);
    }
    
    @Override
    public String getUrl() {
        // The comment type is URL-encoded while the token is appended as is; a null comment type
        // becomes the text null in the query.
        return "http://app.travel.example:9090/app/api/product/score/item?commentType=" + encodeQueryValue(commentType)
                + "&token=" + TripApplication.getInstance().getToken();
    }
    
    @Override
    public JSONObject getParams() {
        return null;
    }
    
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            // For example "a b&c" becomes "a+b%26c"; UTF-8 is a required charset, so the fallback
            // that returns the raw value is not expected to run.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
    
    protected ScoreItemListVO parseScoreItems(JSONObject resultObj) {
        return ScoreItemListParser.parseScoreItemList(resultObj);
    }
    
    public String getCommentType() {
        return commentType;
    }
    
    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }
}
