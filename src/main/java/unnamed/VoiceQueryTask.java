/*
 * Sends one question to the assistant as a POST and turns the answer into a message stamped with
 * its arrival time. The setters must run before the task does, since getParams reads the fields
 * only then; unset coordinates go out as 0.0.
 */
package unnamed;

import com.obrano.trip.base.http.HttpJsonTask;
import com.obrano.trip.base.vo.VoiceMessageInfoVO;

import org.json.JSONObject;

/**
 * 语音助手提问：把识别出的话（或追问的消息）连同位置、手机识别码和会话发给助手，
 * 回复按 VoiceMessageParser 解析（type, thread, msgId, resultList...）。
 * support 为 true 时请求客服人员回答本会话。
 */
public class VoiceQueryTask extends HttpJsonTask<VoiceMessageInfoVO> {

    private VoiceMessageInfoVO voiceMessage;
    private double longitude;
    private double latitude;
    private boolean support;
    private String imei;
    private String thread;

    @Override
    public Method getMethod() {
        return Method.POST;
    }

    @Override
    public JSONObject getParams() {
        // org.json drops a key put with a null value, so a null thread or imei leaves that field
        // out; a failing put stops the rest, so a NaN longitude leaves latitude unsent.
        JSONObject params = new JSONObject();
        try {
            params.put("words", voiceMessage.getWords());
            params.put("msgId", voiceMessage.getMsgId());
            params.put("thread", thread);
            params.put("support", support);
            params.put("imei", imei);
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    @Override
    public String getUrl() {
        return "http://app.travel-service.example:9090/app/api/voice/query";
    }

    @Override
    public VoiceMessageInfoVO parseData(JSONObject jo) {
        // The stamp is the local receipt time, not a server value; a null result is passed on
        // unstamped.
        VoiceMessageInfoVO info = VoiceMessageParser.parseVoiceMessage(jo);
        if (info != null) {
            info.setTime(System.currentTimeMillis());
        }
        return info;
    }

    public VoiceMessageInfoVO getVoiceMessage() {
        return voiceMessage;
    }

    public void setVoiceMessage(VoiceMessageInfoVO voiceMessage) {
        this.voiceMessage = voiceMessage;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setSupport(boolean support) {
        this.support = support;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }
}
