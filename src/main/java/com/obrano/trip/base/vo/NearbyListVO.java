/*
 * Public-field holder for a list of nearby items; price, score and distance are kept as strings,
 * while category, commentNum and id are ints.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class NearbyListVO {
    public List<Data> list;

    public static class Data {
        public int category;
        public int commentNum;
        public String linkUrl;
        public String label;
        public String url;
        public String summary;
        public String price;
        public String score;
        public String distance;
        public String coverUrl;
        public boolean isStatic;
        public String title;
        public int id;
    }
}
