/*
 * POST task that submits a question to the assistant question endpoint. The request carries title,
 * words, desc and, when present, the token. The response is reduced to a String id through
 * IdParser.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

public class AssistantQuestionSubmitTask extends HttpJsonTask<String> {

    private String title;
    private String words;
    private String desc;
    private String note;

    @Override
    public String parseData(JSONObject data) {
        return parseQuestionId(data);
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("words", words);
            jsonObject.put("desc", desc);
            // The token is included only when non-empty, so a logged-out submit sends just title,
            // words and desc.
            if (!TextUtils.isEmpty(TripApplication.getInstance().getToken()))
                jsonObject.put("token", TripApplication.getInstance().getToken());
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null instead of a partly filled object when building the JSON fails.
            return null;
        }
        return jsonObject;
    }

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    /**
     * The id is returned as a String as produced by IdParser.parseId, not converted to a number.
     */
    protected String parseQuestionId(JSONObject json) {
        return IdParser.parseId(json);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/asst/question";
    }
}
