/*
 * Parses a pushed voice JSON string as a BackgroundTask and publishes the outcome as a
 * VoiceResultEvent on the default EventBus. doInBackground always returns null, so subscribers get
 * the data only through the event.
 */
package unnamed;

import org.greenrobot.eventbus.EventBus;

import android.util.Base64;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.WarningVO;

import org.json.JSONObject;

public class VoiceResponseTask extends BackgroundTask {

    private String json;
    private VoiceMessageInfoVO voiceInfo;

    @Override
    public Object doInBackground() {
        return parseResponse();
    }

    public VoiceResponseTask(String json) {
        this.json = json;
    }

    public VoiceMessageInfoVO parseResponse() {
        try {
            JSONObject root = new JSONObject(json);
            // Starts as an empty VoiceMessageInfoVO, so events for type 3 and type 4 carry this
            // empty object rather than null.
            voiceInfo = new VoiceMessageInfoVO();
            int type = JsonUtils.getInt(root, "type");
            VoiceResultEvent voiceMessageInfo = new VoiceResultEvent();
            // type 3 carries a warning, other types except 4 a Base64-encoded voice message
            if (type != 4) {
                if (type == 3) {
                    // Deserialises the whole incoming string as a WarningVO, not a nested field of
                    // it.
                    WarningVO warningVO = JsonUtils.fromJson(json.toString(), WarningVO.class);
                    voiceMessageInfo.setWarning(warningVO);
                } else {
                    String result = JsonUtils.getString(root, "result");
                    // The "result" text is Base64-decoded and the bytes are turned into a string
                    // with the platform default charset before being parsed as JSON.
                    String voiceMessage = new String(Base64.decode(result.getBytes(), Base64.DEFAULT));
                    voiceInfo = VoiceMessageParser.parseVoiceMessage(new JSONObject(voiceMessage));
                    // Stamps the time the message was received, in milliseconds, rather than any
                    // time found in the payload.
                    voiceInfo.setTime(System.currentTimeMillis());
                    voiceInfo.setType(type);
                }
            }
            voiceMessageInfo.setType(type);
            voiceMessageInfo.setVoice(voiceInfo);
            // Posts on the thread that runs this task. Any exception earlier in the method means
            // no event is posted at all.
            EventBus.getDefault().post(voiceMessageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
