package com.obrano.trip.base.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

import java.util.List;

/**
 * A spot inside a scenic area, with its picture and audio. It is Serializable because Scenic,
 * which holds a list of it, is passed with putSerializable.
 */
public class Spots extends BaseSerializableVO {

    private String spot_name;   //      景点名称
    private String pic;         //      景点图片
    /**
     * Only the first entry is played. The getter returns the stored list itself, not a copy.
     */
    private List<Audio> audio;
    /**
     * Play state shown by the spot list. It is not part of the server data.
     */
    private boolean ifplay;

    public String getSpot_name() {
        return spot_name;
    }

    public void setSpot_name(String spot_name) {
        this.spot_name = spot_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public List<Audio> getAudio() {
        return audio;
    }

    public void setAudio(List<Audio> audio) {
        this.audio = audio;
    }

    public boolean isIfplay() {
        return ifplay;
    }

    public void setIfplay(boolean ifplay) {
        this.ifplay = ifplay;
    }
}
