/*
 * Carries a points balance, a mall link URL and a list of IntegralVo entries, and flattens them
 * into an Android Parcel and back. writeToParcel writes the three fields as an int, a string and a
 * list, and CREATOR reads them back in that same order into a new instance. A Parcel holds values
 * by position with no field names, so adding or reordering a field means changing both places
 * together.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class IntegralHolderVo extends BaseVO{
	/**
	 * 当前积分
	 */
	private int currentScore;
	/**
	 * 积分商城链接url
	 */
	private String mallLinkUrl;
	/**
	 * 积分列表
	 */
	private List<IntegralVo> integralList;
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(currentScore);
		dest.writeString(mallLinkUrl);
		dest.writeList(integralList);
	}
	
	public int getCurrentScore() {
		return currentScore;
	}
	
	public void setCurrentScore(int currentScore) {
		this.currentScore = currentScore;
	}
	
	public String getMallLinkUrl() {
		return mallLinkUrl;
	}
	
	public void setMallLinkUrl(String mallLinkUrl) {
		this.mallLinkUrl = mallLinkUrl;
	}
	
	public List<IntegralVo> getIntegralList() {
		return integralList;
	}
	
	public void setIntegralList(List<IntegralVo> integralList) {
		this.integralList = integralList;
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<IntegralHolderVo> CREATOR = new Parcelable.Creator<IntegralHolderVo>() {
		@Override
		public IntegralHolderVo createFromParcel(Parcel source) {
			IntegralHolderVo integralHolderVo = new IntegralHolderVo();
			
			integralHolderVo.currentScore = source.readInt();
			integralHolderVo.mallLinkUrl = source.readString();
			// readArrayList uses IntegralVo's class loader to rebuild the list elements; a list
			// written as null reads back as null.
			integralHolderVo.integralList = source.readArrayList(IntegralVo.class.getClassLoader());
			
			return integralHolderVo;
		}
		
		@Override
		public IntegralHolderVo[] newArray(int size) {
			return new IntegralHolderVo[size];
		}
	};
}
