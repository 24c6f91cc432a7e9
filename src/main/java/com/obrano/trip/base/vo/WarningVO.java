/*
 * Plain public-field response with a code, a message and a list of warning entries. Each entry
 * holds an id, content, a link, a creation time, a category, a status, a level and a pagination
 * string.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class WarningVO {

    public int code;
    public String msg;
    public List<WarningList> list;

    public static class WarningList {

        public int id;
        public String content;
        public String linkUrl;
        public String createTime;
        public int category;
        public int status;
        public int level;
        public String pagination;
    }
}
