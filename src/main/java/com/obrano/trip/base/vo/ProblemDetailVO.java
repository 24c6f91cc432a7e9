/*
 * Public-field holder for a response with an int code, a message and one detail record whose
 * isRecommend and sort are ints.
 */
package com.obrano.trip.base.vo;

public class ProblemDetailVO {
    public int code;
    public String msg;
    public DataDetail dataDetail;

    public static class DataDetail {
        public int isRecommend;
        public String label;
        public int id;
        public String title;
        public String content;
        public String summary;
        public String updateTime;
        public int sort;
        public String source;
        public String createTime;
    }
}
