/*
 * Public-field holder for a list of orders whose fields, total included, are all strings.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class MyOrdersVO {
    public List<Order> list;

    public static class Order {
        public String createTime;
        public String linkUrl;
        public String sn;
        public String title;
        public String total;
    }
}
