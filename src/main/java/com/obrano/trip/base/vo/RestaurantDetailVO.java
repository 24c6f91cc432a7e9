/*
 * Holds the full detail of one restaurant (title, banner, rating, location, contact, price and
 * feature text) together with nested hotel, dish and scenic lists, and lets it pass through an
 * Android Parcel. Getters and setters read and assign the private fields directly and keep passed
 * references without copying them. Marshalling goes through writeToParcel and the CREATOR's
 * createFromParcel. Both must handle the same fields in the same order, and that order differs
 * from the order the fields are declared in.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class RestaurantDetailVO extends BaseVO {
    private String commentType;
	private String guid;
	private String title;
	private String bannerUrl;
    /**
     * The score is kept as a String here, unlike RestaurantVO's float score, and it is parceled as
     * the text that was set, with no parsing.
     */
    private String score;

    /**
     * pictureTotal is written as an int between hotelList and dishList, so in the parcel it sits
     * among the lists rather than with the other scalars.
     */
    private  int pictureTotal;
    private String telephone;
    private String moreScenicRecURL;
    private String moreHotelRecURL;
    private String address;
    private String longitude;
    private String latitude;
    private String singleAvePrice;
    private String feature;
    /**
     * The collect state is an int, not a boolean, and goes through writeInt/readInt, so any value
     * round-trips unchanged with no check that it is 0 or 1.
     */
    private int isCollect;
   /**
    * hotelList and scenicList share the element type ProductVO but are parceled separately. A null
    * list round-trips as null, because writeList records the null and readArrayList returns null
    * for it.
    */
   private List<ProductVO> hotelList;
    private List<DishListVO> dishList;
    private List<ProductVO> scenicList;
    private String content;

    private String shareUrl;
    private int comCounts;

	
	

	public String getCommentType() {
		return commentType;
	}
	public void setCommentType(String commentType) {
		this.commentType = commentType;
	}
	public String getGuid() {
		return guid;
	}
	public void setGuid(String guid) {
		this.guid = guid;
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
	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}
    public String getScore() {
        return score;
    }
    public void setScore(String score) {
        this.score = score;
    }
    public String getShareUrl() {
        return shareUrl;
    }
    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
    public int getComCounts() {
        return comCounts;
    }
    public void setComCounts(int comCounts) {
        this.comCounts = comCounts;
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
    public String getSingleAvePrice() {
        return singleAvePrice;
    }
    public void setSingleAvePrice(String singleAvePrice) {
        this.singleAvePrice = singleAvePrice;
    }
    public String getFeature() {
        return feature;
    }
    public void setFeature(String feature) {
        this.feature = feature;
    }
    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getTelephone() {
        return telephone;
    }
    public String getMoreScenicRecURL() {
        return moreScenicRecURL;
    }
    public void setMoreScenicRecURL(String moreScenicRecURL) {
        this.moreScenicRecURL = moreScenicRecURL;
    }
    public String getMoreHotelRecURL() {
        return moreHotelRecURL;
    }
    public void setMoreHotelRecURL(String moreHotelRecURL) {
        this.moreHotelRecURL = moreHotelRecURL;
    }
    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public List<DishListVO> getDishList() {
        return dishList;
    }
    public void setDishList(List<DishListVO> dishList) {
        this.dishList = dishList;
    }
    public List<ProductVO> getScenicList() {
        return scenicList;
    }
    public void setScenicList(List<ProductVO> scenicList) {
        this.scenicList = scenicList;
    }

    public List<ProductVO> getHotelList() {
        return hotelList;
    }
    public void setHotelList(List<ProductVO> hotelList) {
        this.hotelList = hotelList;
    }
    /**
     * Rebuilds an instance with the no-arg constructor and assigns fields directly, reading in
     * exactly the order writeToParcel wrote them. One swapped pair shifts the meaning of the
     * slots: exchanging the latitude and longitude reads would silently swap the coordinates, and
     * putting a readInt where a string was written garbles every read after it.
     */
    public static final Parcelable.Creator<RestaurantDetailVO> CREATOR = new Parcelable.Creator<RestaurantDetailVO>() {
        @Override
        public RestaurantDetailVO createFromParcel(Parcel source) {
            RestaurantDetailVO vo = new RestaurantDetailVO();
            vo.title = source.readString();
            vo.bannerUrl = source.readString();
            vo.address = source.readString();
            vo.content = source.readString();
            vo.score = source.readString();
            vo.latitude = source.readString();
            vo.longitude = source.readString();
            // Passing ProductVO's class loader lets the elements written by writeList be rebuilt
            // as their concrete class. Each element must therefore be a type that
            // Parcel.writeValue can write.
            vo.hotelList = source.readArrayList(ProductVO.class.getClassLoader());
            vo.pictureTotal = source.readInt();
            vo.dishList = source.readArrayList(DishListVO.class.getClassLoader());
            vo.scenicList = source.readArrayList(ProductVO.class.getClassLoader());
            vo.isCollect = source.readInt();
            vo.comCounts = source.readInt();
            vo.singleAvePrice = source.readString();
            vo.feature = source.readString();
            vo.telephone = source.readString();
            vo.moreScenicRecURL = source.readString();
            vo.moreHotelRecURL = source.readString();
            vo.shareUrl = source.readString();
            vo.guid = source.readString();
            // commentType is the last value in both methods, so a new field has to be added at the
            // same position in writeToParcel and createFromParcel.
            vo.commentType = source.readString();
            return vo;
        }

        @Override
        public RestaurantDetailVO[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects for typed array reads.
            return new RestaurantDetailVO[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(bannerUrl);
        dest.writeString(address);
        dest.writeString(content);
        dest.writeString(score);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeList(hotelList);
        dest.writeInt(pictureTotal);
        dest.writeList(dishList);
        dest.writeList(scenicList);
        dest.writeInt(isCollect);
        dest.writeInt(comCounts);
        dest.writeString(singleAvePrice);
        dest.writeString(feature);
        dest.writeString(telephone);
        dest.writeString(moreScenicRecURL);
        dest.writeString(moreHotelRecURL);
        dest.writeString(shareUrl);
        dest.writeString(guid);
        dest.writeString(commentType);
    }


}
