/*
 * Carries one product entry between list and detail screens as a Parcelable. writeToParcel lays
 * down all eighteen fields in a fixed order, and CREATOR reads them back in the same order into a
 * new instance, so any added field must be inserted at the same position on both sides. The single
 * boolean, isStatic, travels as a byte; the other fields are ints and strings, and the strings may
 * be null.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * A product in the home, nearby, hot-sell, recommendation and collection lists. productId is the
 * id to open its detail with, and productType / 100 is the top-level kind. A static product opens
 * staticUrl (or linkUrl) as a web page; otherwise url is the API path of its detail.
 */
public class ProductInfoVO extends BaseVO {

    /**
     * Held separately from productId, so an entry with id 7 may point at product 1203; the two are
     * never derived from each other here.
     */
    private int id;                  //      记录ID
    private int productId;           //      产品ID
    private String title;            //      名称
    private int category;            //      分类
    /**
     * Following the class's rule, productType 401 gives 401 / 100 = 4 as the top-level kind,
     * because integer division drops the remainder.
     */
    private int productType;         //      产品类型
    private boolean isStatic;        //      是否静态页面
    private String url;              //      详情接口路径
    /**
     * linkUrl and staticUrl are both kept, and nothing in this class chooses between them.
     */
    private String linkUrl;          //      页面链接
    private String staticUrl;        //      静态页面链接
    private String coverUrl;         //      封面图
    private String summary;          //      简介
    /**
     * distance, price and score are strings, so they are shown as received, and this class adds no
     * unit or currency formatting.
     */
    private String distance;         //      距离(km)
    private String price;            //      价格
    private String score;            //      评分
    private String onlineId;         //      在线预订标识
    private String ticketLinkUrl;    //      订票链接
    private int ticketLinkValue;     //      订票链接标识
    private int trustId;             //      诚信商家标识

    /**
     * Builds a fresh instance through the no-argument constructor and fills the private fields
     * directly, which the nested creator is allowed to do.
     */
    public static final Parcelable.Creator<ProductInfoVO> CREATOR = new Parcelable.Creator<ProductInfoVO>() {
        @Override
        public ProductInfoVO createFromParcel(Parcel source) {
            ProductInfoVO vo = new ProductInfoVO();
            vo.id = source.readInt();
            vo.productId = source.readInt();
            vo.title = source.readString();
            vo.category = source.readInt();
            vo.productType = source.readInt();
            // Any non-zero byte reads as true, matching the 1 written for a static product.
            vo.isStatic = source.readByte() != 0;
            vo.url = source.readString();
            vo.linkUrl = source.readString();
            vo.staticUrl = source.readString();
            vo.coverUrl = source.readString();
            vo.summary = source.readString();
            vo.distance = source.readString();
            vo.price = source.readString();
            vo.score = source.readString();
            vo.onlineId = source.readString();
            vo.ticketLinkUrl = source.readString();
            vo.ticketLinkValue = source.readInt();
            vo.trustId = source.readInt();
            return vo;
        }

        @Override
        public ProductInfoVO[] newArray(int size) {
            return new ProductInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isStatic occupies the sixth slot as a byte, so moving any write here would shift every
        // later read in createFromParcel by one.
        dest.writeInt(id);
        dest.writeInt(productId);
        dest.writeString(title);
        dest.writeInt(category);
        dest.writeInt(productType);
        dest.writeByte((byte) (isStatic ? 1 : 0));
        dest.writeString(url);
        dest.writeString(linkUrl);
        dest.writeString(staticUrl);
        dest.writeString(coverUrl);
        dest.writeString(summary);
        dest.writeString(distance);
        dest.writeString(price);
        dest.writeString(score);
        dest.writeString(onlineId);
        dest.writeString(ticketLinkUrl);
        // ticketLinkValue and trustId close the sequence as two ints, and createFromParcel reads
        // them last, in the same order.
        dest.writeInt(ticketLinkValue);
        dest.writeInt(trustId);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    /**
     * The getter and setter drop the "is" prefix of the field name, so under JavaBeans naming the
     * property appears as static.
     */
    public boolean isStatic() {
        return isStatic;
    }

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getStaticUrl() {
        return staticUrl;
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOnlineId() {
        return onlineId;
    }

    public void setOnlineId(String onlineId) {
        this.onlineId = onlineId;
    }

    public String getTicketLinkUrl() {
        return ticketLinkUrl;
    }

    public void setTicketLinkUrl(String ticketLinkUrl) {
        this.ticketLinkUrl = ticketLinkUrl;
    }

    public int getTicketLinkValue() {
        return ticketLinkValue;
    }

    public void setTicketLinkValue(int ticketLinkValue) {
        this.ticketLinkValue = ticketLinkValue;
    }

    public int getTrustId() {
        return trustId;
    }

    public void setTrustId(int trustId) {
        this.trustId = trustId;
    }
}
