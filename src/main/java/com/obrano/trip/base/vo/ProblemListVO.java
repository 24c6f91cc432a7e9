package com.obrano.trip.base.vo;

import java.util.List;

/**
 * Public-field holder for a response with an int code, a message and a list of records; unlike
 * ProblemDetailVO's record, each entry also carries isStatic and linkUrl.
 */
public class ProblemListVO {
    public int code;
    public List<DataList> dataList;
    public String msg;

    public static class DataList {
        public int isStatic;
        public String linkUrl;
        public String summary;
        public int isRecommend;
        public String label;
        public int id;
        public String title;
        public String content;
        public String updateTime;
        public int sort;
        public String source;
        public String createTime;
    }
}
