/*
 * One article or subject record that can be handed between components in a Parcel. writeToParcel
 * writes the eight fields and CREATOR reads them back in one fixed order, ints as ints and strings
 * as strings. Fields a parser never filled travel as null or 0 and read back the same. The
 * accessors only store and return values.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 文章 / 专题
 *
 * Also used for comments and shops: parsers fill only the fields they have, the rest stay
 * null or 0.
 */
public class ArticleVO extends BaseVO {

    private int id; // 文章ID
    private String title; // 标题
    private String description; // 摘要
    private String logo; // 封面图
    private String linkUrl; // 详情页链接
    private int category; // 分类
    private String createTime; // 创建时间
    private String content; // 正文 / 评论内容

    /**
     * Reads id, title, description, logo, linkUrl, category, createTime and content, in the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<ArticleVO> CREATOR = new Parcelable.Creator<ArticleVO>() {
        @Override
        public ArticleVO createFromParcel(Parcel source) {
            // Built with the no-argument constructor and filled field by field as the parcel is
            // consumed.
            ArticleVO vo = new ArticleVO();
            vo.id = source.readInt();
            vo.title = source.readString();
            vo.description = source.readString();
            vo.logo = source.readString();
            vo.linkUrl = source.readString();
            // category is the only int after id, so it must stay between linkUrl and createTime on
            // both sides.
            vo.category = source.readInt();
            vo.createTime = source.readString();
            vo.content = source.readString();
            return vo;
        }

        @Override
        public ArticleVO[] newArray(int size) {
            return new ArticleVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with createFromParcel. A write moved on one side only shifts
        // every later value; for example, writing content before createTime would swap the two on
        // the receiving side.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(logo);
        dest.writeString(linkUrl);
        dest.writeInt(category);
        dest.writeString(createTime);
        dest.writeString(content);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Holds the article text or, for a comment, the comment text; the same getter serves both.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
