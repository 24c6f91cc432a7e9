package com.obrano.trip.base.vo;

import java.util.List;

/**
 * Plain holder with public fields. It does not extend BaseVO, so it cannot be written to a Parcel.
 */
public class FeedBackDetailVO {

    public int status;//反馈状态
    public String orderNumber;//问题单订单号
    public String desc;//问题描述
    public String handleProgress;//处理进度
    public String feedback;//规则反馈
    public String operateTime;//操作时间
    public List<ResourceList> resourceList;//反馈资源集合
    public String commentInfo;//评价信息
    public String commentResult;//评价描述

    public static class ResourceList {

        public String resourceUrl;//反馈资源Url
        public String thumbnailUrl;//反馈缩略图Url
        public int resourceType;//类型
    }
}
