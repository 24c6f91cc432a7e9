/*
 * Gathers a listing's text details, counts, coordinates, nested ticket, scenic and restaurant
 * lists, and two nested facility and policy objects, and moves them through a Parcel. The parcel
 * order differs from the field declaration order, with strings, counts and lists interleaved, and
 * createFromParcel reads them in exactly the order writeToParcel writes them. Any added field must
 * go at the same position in both methods, or every value after it shifts onto the wrong field.
 * Accessors only read and replace fields, and lists and nested objects are shared by reference.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class HotelDetailVO extends BaseVO {

    private String title;

    private String bannerUrl;

    /**
     * Stored and parcelled as an int; nothing in this class limits its range.
     */
    private int isCollect;

    private String shareUrl;

    private int comCounts;

    /**
     * The score and the coordinates are strings, so callers must parse them before any numeric
     * use, and each comes back as null if it was written as null.
     */
    private String score;

    private String address;

    private String latitude;

    private String longitude;

    private int pictureTotal;

    private String telephone;

    /**
     * Ticket entries, rebuilt from the parcel as an ArrayList, or as null if a null list was
     * written.
     */
    private List<TicketListVO> ticketList;

    private List<ProductVO> scenicList;

    /**
     * scenicList and restaurantList share the ProductVO element type and sit at different points
     * in the stream, so their read positions alone keep them apart.
     */
    private List<ProductVO> restaurantList;

    private HotelFacilityListVO hotelFacilityList;

    private HotelPolicyListVO hotelPolicyList;

    private String moreScenicRecURL;

    private String moreResRecURL;

    private String guid;

    private String commentType;

    public static final Parcelable.Creator<HotelDetailVO> CREATOR = new Parcelable.Creator<HotelDetailVO>() {
        @Override
        public HotelDetailVO createFromParcel(Parcel in) {
            // Reads six strings, one int, the scenic list, two ints, four strings, the ticket
            // list, the restaurant list, the two nested objects, and then two strings. This
            // mirrors writeToParcel one for one.
            HotelDetailVO vo = new HotelDetailVO();
            vo.title = in.readString();
            vo.bannerUrl = in.readString();
            vo.address = in.readString();
            vo.score = in.readString();
            vo.latitude = in.readString();
            vo.longitude = in.readString();
            vo.pictureTotal = in.readInt();
            vo.scenicList = in.readArrayList(ProductVO.class.getClassLoader());
            vo.isCollect = in.readInt();
            vo.comCounts = in.readInt();
            vo.telephone = in.readString();
            vo.moreScenicRecURL = in.readString();
            vo.moreResRecURL = in.readString();
            vo.shareUrl = in.readString();
            vo.ticketList = in.readArrayList(TicketListVO.class.getClassLoader());
            vo.restaurantList = in.readArrayList(ProductVO.class.getClassLoader());
            // readParcelable uses each nested class's loader to find its CREATOR, and it returns
            // null if a null object was written.
            vo.hotelFacilityList = in.readParcelable(HotelFacilityListVO.class.getClassLoader());
            vo.hotelPolicyList = in.readParcelable(HotelPolicyListVO.class.getClassLoader());
            // The final two strings close the stream, and new fields are simplest to add after
            // them in both methods.
            vo.guid = in.readString();
            vo.commentType = in.readString();
            return vo;
        }

        @Override
        public HotelDetailVO[] newArray(int size) {
            return new HotelDetailVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The wire order starts with title and bannerUrl but then jumps to address and score instead
     * of following the declaration order. When changing the format, go by this method and
     * createFromParcel, not by the field list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(bannerUrl);
        dest.writeString(address);
        dest.writeString(score);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeInt(pictureTotal);
        dest.writeList(scenicList);
        dest.writeInt(isCollect);
        dest.writeInt(comCounts);
        dest.writeString(telephone);
        dest.writeString(moreScenicRecURL);
        dest.writeString(moreResRecURL);
        dest.writeString(shareUrl);
        dest.writeList(ticketList);
        dest.writeList(restaurantList);
        // Nested objects are written with flags 0, and each one writes its own fields in its own
        // fixed order inside this stream.
        dest.writeParcelable(hotelFacilityList, 0);
        dest.writeParcelable(hotelPolicyList, 0);
        dest.writeString(guid);
        dest.writeString(commentType);
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCommentType() {
        return commentType;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getComCounts() {
        return comCounts;
    }

    public void setComCounts(int comCounts) {
        this.comCounts = comCounts;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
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

    public int getPictureTotal() {
        return pictureTotal;
    }

    public void setPictureTotal(int pictureTotal) {
        this.pictureTotal = pictureTotal;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<TicketListVO> getTicketList() {
        return ticketList;
    }

    public void setTicketList(List<TicketListVO> ticketList) {
        this.ticketList = ticketList;
    }

    public List<ProductVO> getScenicList() {
        return scenicList;
    }

    public void setScenicList(List<ProductVO> scenicList) {
        this.scenicList = scenicList;
    }

    public List<ProductVO> getRestaurantList() {
        return restaurantList;
    }

    public void setRestaurantList(List<ProductVO> restaurantList) {
        this.restaurantList = restaurantList;
    }

    public HotelFacilityListVO getHotelFacilityList() {
        return hotelFacilityList;
    }

    public void setHotelFacilityList(HotelFacilityListVO hotelFacilityList) {
        this.hotelFacilityList = hotelFacilityList;
    }

    public String getMoreScenicRecURL() {
        return moreScenicRecURL;
    }

    public void setMoreScenicRecURL(String moreScenicRecURL) {
        this.moreScenicRecURL = moreScenicRecURL;
    }

    public String getMoreResRecURL() {
        return moreResRecURL;
    }

    public void setMoreResRecURL(String moreResRecURL) {
        this.moreResRecURL = moreResRecURL;
    }

    public HotelPolicyListVO getHotelPolicyList() {
        return hotelPolicyList;
    }

    public void setHotelPolicyList(HotelPolicyListVO hotelPolicyList) {
        this.hotelPolicyList = hotelPolicyList;
    }
}
