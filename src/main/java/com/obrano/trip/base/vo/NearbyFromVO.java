/*
 * Public-field holder for a list of dataFrom and title pairs.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class NearbyFromVO {
    public List<Data> list;

    public static class Data {
        public String dataFrom;
        public String title;
    }
}
