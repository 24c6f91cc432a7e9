package com.obrano.trip.module.map.ui;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

/**
 * The event (活动) a map marker advertises: its id, its title and the page that tells of it.
 */
public class MapMarkerActivity extends BaseSerializableVO {

    private String adv_id;

    private String title;

    private String url;

    /** GET */
    public String getAdv_id() {
        return adv_id;
    }
    /** SET */
    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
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
    public String getUrl() {
        return url;
    }
    /** SET */
    public void setUrl(String url) {
        this.url = url;
    }

}
