/*
 * Plain public-field shape for a response with a code, a message, a list of slider entries and a
 * list of content items. Each slider entry has an id, a title, and cover and link URLs. It has no
 * behaviour, is not Parcelable, and is filled and read only through field access.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class TravelChoiceVO {

    public int code;
    public String msg;
    public List<Slider> slider;
    public List<DataList> list;

    public static class Slider {

        public int id;
        public String title;
        public String coverUrl;
        public String linkUrl;
    }

    public static class DataList {

        public int id;
        public String title;
        public int category;
        public String coverUrl;
        public String linkUrl;
        public String label;
        public String price;
        public String summary;
        public String score;
        public String distance;
        public int commentNum;

        public boolean isStatic;
        public String url;
    }


}
