/*
 * POST task that fetches one feedback record by id and maps the response to FeedBackDetailVO. The
 * request body carries the token, a fixed category of 0, the id and thumbnailSize.
 */
package unnamed;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.FeedBackDetailVO;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackDetailTask extends HttpJsonTask<FeedBackDetailVO> {
    private int id;
    private int page;

    private String thumbnailSize;

    @Override
    public FeedBackDetailVO parseData(JSONObject data) {
        return parseDetail(data);
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {

            // Unlike the assistant tasks, the token is always put here. Android's JSONObject drops
            // a key whose value is null, so a null token or thumbnailSize is left out of the
            // request.
            jsonObject.put("token", TripApplication.getInstance().getToken());
            jsonObject.put("category", 0);
            jsonObject.put("id",id);
            jsonObject.put("thumbnailSize",thumbnailSize);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/feedback/detail";
    }

    protected FeedBackDetailVO parseDetail(JSONObject json) {
        // Re-serializes the response object to text and maps it onto FeedBackDetailVO through
        // JsonUtils.
        return JsonUtils.fromJson(json.toString(), FeedBackDetailVO.class);
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getThumbnailSize() {
        return thumbnailSize;
    }

    public void setThumbnailSize(String thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
    }
}
