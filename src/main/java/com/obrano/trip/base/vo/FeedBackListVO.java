/*
 * Plain public-field container for feedback entries; unlike the Parcelable value objects nearby,
 * it has no parcel support.
 */
package com.obrano.trip.base.vo;

import java.util.List;

public class FeedBackListVO {

    public List<FeedBackList> feedbackList;

    public static class FeedBackList {

        public int id;//反馈id
        public String desc;//描述
        public String category;//反馈类型
        public int status;//反馈状态
        public String target;//反馈对象
        public String operateTime;//反馈时间
    }
}
