/*
 * One ticket offer that can be parceled to cross screens. The creator and writeToParcel share the
 * sequence title, new price, old price, sale count and link, and each getter returns exactly what
 * was stored.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * One ticket offer on a scenic or hotel detail page. Prices stay strings as the server sends
 * them, for example "120.00".
 */
public class TicketListVO extends BaseVO {

    private String ticketTitle;    //      门票名称
    /**
     * For arithmetic, new BigDecimal("120.00") keeps the cents exact; an old price of "150.00"
     * minus this gives 30.00.
     */
    private String newPrice;       //      现价
    private String oldPrice;       //      原价
    /**
     * The only int in the parcel sequence, sitting between two strings and the link, so reading it
     * with readString would misalign the link as well.
     */
    private int saleNum;           //      已售数量
    private String linkUrl;        //      预订链接

    public static final Parcelable.Creator<TicketListVO> CREATOR = new Parcelable.Creator<TicketListVO>() {
        @Override
        public TicketListVO createFromParcel(Parcel source) {
            TicketListVO vo = new TicketListVO();
            vo.ticketTitle = source.readString();
            vo.newPrice = source.readString();
            vo.oldPrice = source.readString();
            // Must stay fourth, matching the writeInt in writeToParcel.
            vo.saleNum = source.readInt();
            vo.linkUrl = source.readString();
            return vo;
        }

        @Override
        public TicketListVO[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new TicketListVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means none of the written values is a file descriptor.
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ticketTitle);
        dest.writeString(newPrice);
        dest.writeString(oldPrice);
        // Written as a plain int, so negative or zero counts pass through unchanged.
        dest.writeInt(saleNum);
        dest.writeString(linkUrl);
    }

    public String getTicketTitle() {
        return ticketTitle;
    }

    public void setTicketTitle(String ticketTitle) {
        this.ticketTitle = ticketTitle;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
