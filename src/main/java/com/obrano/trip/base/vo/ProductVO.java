/*
 * Carries one product between list screens and detail screens as plain fields with getters and
 * setters, plus the Parcelable code that lets it be put into an extra. CREATOR.createFromParcel
 * rebuilds an instance by reading values back in exactly the sequence writeToParcel emits them, so
 * those two methods form one contract and must change together. Setters only assign: nothing
 * checks or converts the string-typed numbers, coordinates or links.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 产品
 * <p>
 * A product (scenic spot, restaurant, hotel, vehicle, shop ...) in lists and as the "ProductVO"
 * extra of the detail screens. productType / 100 is the top-level kind. A static product opens
 * linkUrl as a web page; otherwise url is the API path of its detail. Numbers shown as text
 * (distance, score, price ...) stay strings as the server sends them.
 */
public class ProductVO extends BaseVO {

    /**
     * Written first and read first. The parcel sequence is id, title, category, productType,
     * isStatic, then the fourteen strings from url to ticketLinkUrl, then ticketLinkValue and
     * trustId.
     */
    private int id;                  //      产品ID
    private String title;            //      名称
    private int category;            //      分类
    private int productType;         //      产品类型
    /**
     * Travels through the parcel as a single byte, 1 or 0, because it is written with writeByte
     * and not as a separate boolean value.
     */
    private boolean isStatic;        //      是否静态页面
    private String url;              //      详情接口路径
    private String linkUrl;          //      页面链接
    private String coverUrl;         //      封面图
    private String summary;          //      简介
    /**
     * Kept as text. Numeric use needs parsing, for example Double.parseDouble("30.25") gives
     * 30.25; a null string makes that call throw NullPointerException, and an empty one makes it
     * throw NumberFormatException.
     */
    private String latitude;         //      纬度
    private String longitude;        //      经度
    private String distance;         //      距离(km)
    private String price;            //      价格
    private String score;            //      评分
    private String ticket;           //      门票价格
    private String monthlySales;     //      月销量
    private String counts;           //      评论数
    private String onlineId;         //      在线预订标识
    private String ticketLinkUrl;    //      订票链接
    private int ticketLinkValue;     //      订票链接标识
    private int trustId;             //      诚信商家标识

    /**
     * A Parcel carries no field names, only values in sequence, so each read here must match the
     * type and position of its write in writeToParcel. Reading a string where an int was written
     * shifts every later field.
     */
    public static final Parcelable.Creator<ProductVO> CREATOR = new Parcelable.Creator<ProductVO>() {
        @Override
        public ProductVO createFromParcel(Parcel source) {
            ProductVO vo = new ProductVO();
            vo.id = source.readInt();
            // readString returns null when null was written, so a product with no title comes back
            // with a null title.
            vo.title = source.readString();
            vo.category = source.readInt();
            vo.productType = source.readInt();
            // Any nonzero byte counts as true, while writeToParcel only ever writes 1 or 0.
            vo.isStatic = source.readByte() != 0;
            vo.url = source.readString();
            vo.linkUrl = source.readString();
            vo.coverUrl = source.readString();
            vo.summary = source.readString();
            vo.latitude = source.readString();
            vo.longitude = source.readString();
            vo.distance = source.readString();
            vo.price = source.readString();
            vo.score = source.readString();
            vo.ticket = source.readString();
            vo.monthlySales = source.readString();
            vo.counts = source.readString();
            vo.onlineId = source.readString();
            vo.ticketLinkUrl = source.readString();
            vo.ticketLinkValue = source.readInt();
            vo.trustId = source.readInt();
            return vo;
        }

        @Override
        public ProductVO[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; Parcel uses it when
            // rebuilding typed arrays of this class.
            return new ProductVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: a product with id 12, isStatic true and trustId 3 writes int 12, then the title
        // string, category and productType, then byte 1, then the fourteen strings, and finally
        // ticketLinkValue and int 3.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(category);
        dest.writeInt(productType);
        // Maps true to 1 and false to 0, matching the != 0 test in createFromParcel.
        dest.writeByte((byte) (isStatic ? 1 : 0));
        dest.writeString(url);
        dest.writeString(linkUrl);
        dest.writeString(coverUrl);
        dest.writeString(summary);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(distance);
        dest.writeString(price);
        dest.writeString(score);
        dest.writeString(ticket);
        dest.writeString(monthlySales);
        dest.writeString(counts);
        dest.writeString(onlineId);
        dest.writeString(ticketLinkUrl);
        dest.writeInt(ticketLinkValue);
        dest.writeInt(trustId);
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

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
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

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getCounts() {
        return counts;
    }

    public void setCounts(String counts) {
        this.counts = counts;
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
