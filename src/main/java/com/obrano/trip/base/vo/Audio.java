package com.obrano.trip.base.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * One audio guide entry of a scenic spot. It is Serializable because Scenic and Spots, which hold
 * lists of it, travel in a Bundle with putSerializable.
 */
public class Audio extends BaseSerializableVO {

    /**
     * The stream URL. The scenic detail screen also stores a plain mp3 URL here.
     */
    private String m3u8;
    private int size;       //      文件大小
    private int duration;   //      时长

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
