/*
 * Builds a POST whose params are the thread, message id and support id of the stored voice
 * message, and answers with the base task's status code, ignoring the response body.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;

import org.json.JSONObject;

/**
 * 评价客服回答“有帮助”：发送消息的会话、消息号和客服号，返回状态码。
 */
public class GoodFeedbackTask extends HttpJsonTask<Integer> {

    private VoiceMessageInfoVO voiceMessage;

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        // A failure while filling params is only logged; the object is still returned, holding
        // whatever keys were put before the failure.
        try {
            params.put("thread", voiceMessage.getThread());
            params.put("msgId", voiceMessage.getMsgId());
            params.put("supportId", voiceMessage.getSupportId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/voice/feedback";
    }

    @Override
    public Integer parseData(JSONObject jo) {
        return getStatusCode();
    }

    public VoiceMessageInfoVO getVoiceMessage() {
        return voiceMessage;
    }

    public void setVoiceMessage(VoiceMessageInfoVO voiceMessage) {
        this.voiceMessage = voiceMessage;
    }
}
