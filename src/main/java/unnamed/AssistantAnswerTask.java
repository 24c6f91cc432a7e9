/*
 * POST task that sends an id, words and, if available, the session token to the assistant answer
 * endpoint. The response is turned into a String by LinkUrlParser. The class extends HttpJsonTask
 * without a type argument, so parseData is declared to return Object.
 */
package unnamed;

import android.text.TextUtils;

import com.obrano.trip.TripApplication;
import com.obrano.trip.base.http.HttpJsonTask;

import org.json.JSONObject;

public class AssistantAnswerTask extends HttpJsonTask {

    private int id;
    private String words;
    private String answer;

    @Override
    public String getUrl() {
        return "http://app.trip.example:9090/app/api/user/asst/answer";
    }

    @Override
    public Object parseData(JSONObject data) {
        return parseAnswer(data);
    }

    @Override
    public JSONObject getParams() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("words", words);
            // The token key is added only when the token is non-empty, so anonymous requests carry
            // just id and words.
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

    protected String parseAnswer(JSONObject json){
        return LinkUrlParser.parseLinkUrl(json);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
