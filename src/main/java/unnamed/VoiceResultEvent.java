/*
 * Carries one parsed voice push on the EventBus. VoiceResponseTask always sets the type and voice,
 * and sets warning only when the type is 3, so warning stays null for every other type.
 */
package unnamed;

import com.obrano.trip.base.vo.VoiceMessageInfoVO;
import com.obrano.trip.base.vo.WarningVO;

public class VoiceResultEvent {
    private int type;
    private WarningVO warning;
    private VoiceMessageInfoVO voice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public com.obrano.trip.base.vo.WarningVO getWarning() {
        return warning;
    }

    public void setWarning(com.obrano.trip.base.vo.WarningVO warning) {
        this.warning = warning;
    }

    public VoiceMessageInfoVO getVoice() {
        return voice;
    }

    public void setVoice(VoiceMessageInfoVO voice) {
        this.voice = voice;
    }
}
