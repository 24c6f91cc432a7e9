/*
 * Submits a product assessment as a POST request. The setters fill the task's fields, and
 * getParams reads them when it is called, so every field must be set before the request is built.
 * getParams packs the fields and the current application token into a JSON object. When score
 * items are present it adds them as an "items" array of id, name and score objects. parseData
 * passes the server's reply to parseAssessmentResult.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.ScoreItemVO;
import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssessmentTask extends HttpJsonTask<BaseVO> {
    /**
     * productId
     */
    private int productId;
    /**
     * 评价内容
     */
    private String comment;
    /**
     * Copied unchanged into the request body under the same key; nothing in this class computes
     * it.
     */
    private String md5Hash;
    /**
     * 主评分
     */
    private int rating;
    /**
     * 评论条目得分
     */
    private List<ScoreItemVO> scoreItems;
    /**
     * guid
     */
    private String guid;
    /**
     * commentType
     */
    private String commentType;

    @Override
    public BaseVO parseData(JSONObject jsonObject) {
        // Delegates to an overridable hook so a subclass can supply the parsing; as written the
        // hook yields null.
        return parseAssessmentResult(jsonObject);
    }

    @Override
    public JSONObject getParams() {
        // A JSONException from any put discards the whole body, and the method returns null rather
        // than a partly filled object.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("productId", productId);
            jsonObject.put("guid", guid);
            jsonObject.put("commentType", commentType);
            jsonObject.put("comment", comment);
            jsonObject.put("md5Hash", md5Hash);
            // The token is read on each call, so the one sent is whatever the application holds
            // when the body is built, not when the task was configured.
            jsonObject.put("token", TripApplication.getInstance().getToken());

            // A null list and an empty list both leave out the "items" key, instead of sending an
            // empty array; two items give an array of two {itemId, itemName, score} objects.
            if (scoreItems != null && scoreItems.size() > 0) {
                JSONArray jsonArray = new JSONArray();
                JSONObject scoreItemJsonObj = null;
                for (ScoreItemVO item : scoreItems) {
                    // A fresh object is made per item because the array keeps references, so
                    // reusing one object would leave every entry holding the last item's values.
                    scoreItemJsonObj = new JSONObject();
                    scoreItemJsonObj.put("itemId", item.getId());
                    scoreItemJsonObj.put("itemName", item.getName());
                    scoreItemJsonObj.put("score", item.getScore());
                    jsonArray.put(scoreItemJsonObj);
                }
                jsonObject.put("items", jsonArray);
            }
            return jsonObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Method getMethod() {
        // With POST, the JSON from getParams carries the fields, unlike the tasks here that put
        // everything in the URL.
        return Method.POST;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMd5Hash() {
        return md5Hash;
    }

    public void setMd5Hash(String md5Hash) {
        this.md5Hash = md5Hash;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getRating() {
        return rating;
    }

    public List<ScoreItemVO> getScoreItems() {
        return scoreItems;
    }

    public void setScoreItems(List<ScoreItemVO> scoreItems) {
        this.scoreItems = scoreItems;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/user/assessment";
    }

    /**
     * Hook returning null; override it to turn the server reply into a BaseVO.
     */
    protected BaseVO parseAssessmentResult(JSONObject jsonObject) {
        return null;
    }
}
