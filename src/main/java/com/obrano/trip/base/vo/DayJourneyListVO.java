/*
 * Carries a route summary together with its per-day journey entries through a Parcel, so it can
 * move between Android components. writeToParcel flattens the fields in a fixed sequence, and
 * CREATOR builds a fresh instance by reading them back in that same sequence, so the two must
 * always change together. Getters and setters only read or replace fields, and the list is handed
 * out and stored by reference.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.ArrayList;

public class DayJourneyListVO extends BaseVO {

    private int routeId;

    private String imgUrl;

    private String title;

    private String userName;

    private String avatar;

    private int likeCount;

    /**
     * Per-day entries, written with writeList and rebuilt with readArrayList, so a list that was
     * null when written comes back as null rather than empty.
     */
    private ArrayList<DayJourneyVO> list;

    private boolean hasChangedUrl;

    /**
     * Reads in the exact order that writeToParcel writes: two ints, the list, four strings, then
     * the flag byte. Swapping any two reads would hand values to the wrong fields or misread the
     * rest of the stream.
     */
    public static final Parcelable.Creator<DayJourneyListVO> CREATOR = new Parcelable.Creator<DayJourneyListVO>() {
        @Override
        public DayJourneyListVO createFromParcel(Parcel in) {
            DayJourneyListVO vo = new DayJourneyListVO();
            vo.routeId = in.readInt();
            vo.likeCount = in.readInt();
            // The DayJourneyVO class loader lets the parcel locate that class when it recreates
            // each element of the list.
            vo.list = in.readArrayList(DayJourneyVO.class.getClassLoader());
            vo.imgUrl = in.readString();
            vo.title = in.readString();
            vo.userName = in.readString();
            vo.avatar = in.readString();
            // Any nonzero byte becomes true, matching the 1 or 0 that writeToParcel writes.
            vo.hasChangedUrl = in.readByte() != 0;
            return vo;
        }

        @Override
        public DayJourneyListVO[] newArray(int size) {
            return new DayJourneyListVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(routeId);
        dest.writeInt(likeCount);
        dest.writeList(list);
        dest.writeString(imgUrl);
        dest.writeString(title);
        dest.writeString(userName);
        dest.writeString(avatar);
        dest.writeByte((byte) (hasChangedUrl ? 1 : 0));
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public ArrayList<DayJourneyVO> getList() {
        return list;
    }

    public void setList(ArrayList<DayJourneyVO> list) {
        this.list = list;
    }

    public boolean isHasChangedUrl() {
        return hasChangedUrl;
    }

    public void setHasChangedUrl(boolean hasChangedUrl) {
        this.hasChangedUrl = hasChangedUrl;
    }
}
