/*
 * Holds one hot search keyword with a boolean flag and an int sort value, and parcels them as
 * string, byte, int in that order in both directions.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * Global搜索热门
 *
 */
public class SearchHotVO extends BaseVO {

	private String keyword;		//		标题

	private boolean isRed;	//	是否置顶
	private int sort;	//	排序

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public boolean isRed() {
		return isRed;
	}

	public void setRed(boolean isRed) {
		this.isRed = isRed;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public static final Parcelable.Creator<SearchHotVO> CREATOR = new Parcelable.Creator<SearchHotVO>() {

		@Override

		public SearchHotVO createFromParcel(Parcel source) {
			SearchHotVO vo = new SearchHotVO();
			vo.keyword = source.readString();
			// The boolean travels as a byte, written as 1 for true and 0 for false. On reading,
			// any nonzero byte counts as true, so true is written as 1 and read back as true.
			vo.isRed = source.readByte() != 0;
			vo.sort = source.readInt();

			return vo;
		}

		@Override
		public SearchHotVO[] newArray(int size) {
			return new SearchHotVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(keyword);
		dest.writeByte((byte) (isRed ? 1 : 0));
		dest.writeInt(sort);
	}

}
