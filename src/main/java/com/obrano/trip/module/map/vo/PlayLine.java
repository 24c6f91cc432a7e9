package com.obrano.trip.module.map.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * A recommended play line of a scenic area: its id, title, picture and how many have used it.
 */
public class PlayLine extends BaseSerializableVO {

    private String id;

    private String title;

    private String pic;

    private int used_count;

    /** GET */
    public String getId() {
        return id;
    }
    /** SET */
    public void setId(String id) {
        this.id = id;
    }
    /** GET */
    public String getTitle() {
        return title;
    }
    /** SET */
    public void setTitle(String title) {
        this.title = title;
    }
    /** GET */
    public String getPic() {
        return pic;
    }
    /** SET */
    public void setPic(String pic) {
        this.pic = pic;
    }
    /** GET */
    public int getUsed_count() {
        return used_count;
    }
    /** SET */
    public void setUsed_count(int used_count) {
        this.used_count = used_count;
    }

}
