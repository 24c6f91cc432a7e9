/*
 * Describes one banner slide and parcels it. createFromParcel and writeToParcel both handle id
 * first and then four strings, so the field sequence is the contract between them.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 轮播图
 */
public class SliderVO extends BaseVO {

    private int id; // 轮播ID
    private String coverUrl; // 图片地址
    private String title; // 标题
    /**
     * Held as text, so comparing two values with String.compareTo orders "10" before "9"; numeric
     * ordering needs Integer.parseInt first.
     */
    private String sort; // 排序
    private String linkUrl; // 点击跳转链接

    /**
     * Reads the fields in the same order as writeToParcel writes them.
     */
    public static final Parcelable.Creator<SliderVO> CREATOR = new Parcelable.Creator<SliderVO>() {
        @Override
        public SliderVO createFromParcel(Parcel source) {
            SliderVO vo = new SliderVO();
            vo.id = source.readInt();
            vo.coverUrl = source.readString();
            vo.title = source.readString();
            vo.sort = source.readString();
            vo.linkUrl = source.readString();
            return vo;
        }

        @Override
        public SliderVO[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new SliderVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as null and reads back as null, so a slide with no link keeps
        // linkUrl null after the round trip.
        dest.writeInt(id);
        dest.writeString(coverUrl);
        dest.writeString(title);
        dest.writeString(sort);
        dest.writeString(linkUrl);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
