/*
 * Carries a restaurant list entry (shop name, float score, comment count and link URL) and parcels
 * these four values as string, float, int, string, in the same order in both directions.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

public class RestaurantVO extends BaseVO {

	private String shopName;
	private float score;
	private int comNum;
	

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public float getScore() {
		return score;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public int getComNum() {
		return comNum;
	}

	public void setComNum(int comNum) {
		this.comNum = comNum;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	/**
	 * linkUrl is declared after its accessors, which has no effect on the parcel layout. Only the
	 * statement order in writeToParcel and createFromParcel decides where it goes, and there it is
	 * the last value.
	 */
	private String linkUrl;

	public static final Parcelable.Creator<RestaurantVO> CREATOR = new Parcelable.Creator<RestaurantVO>() {
		@Override
		public RestaurantVO createFromParcel(Parcel source) {
			RestaurantVO vo=new RestaurantVO();
			vo.shopName=source.readString();
			// Read with readFloat to match writeFloat. Because the score is a float here but a
			// String in RestaurantDetailVO, moving a value between the two needs an explicit
			// conversion.
			vo.score=source.readFloat();
			vo.comNum = source.readInt();
			vo.linkUrl=source.readString();
			return vo;
		}

		@Override
		public RestaurantVO[] newArray(int size) {
			return new RestaurantVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(shopName);
		dest.writeFloat(score);
		dest.writeInt(comNum);
		dest.writeString(linkUrl);
	}

}
