/*
 * Wraps a list of ScoreItemVO items and parcels it as one list, writing it with writeList and
 * reading it back with readArrayList using ScoreItemVO's class loader.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

/**
 * 评分标签list
 *
 */
public class ScoreItemListVO extends BaseVO {

	private List<ScoreItemVO> itemList;

	public List<ScoreItemVO> getItemList() {
		return itemList;
	}

	public void setItemList(List<ScoreItemVO> itemList) {
		this.itemList = itemList;
	}

	public static final Parcelable.Creator<ScoreItemListVO> CREATOR = new Parcelable.Creator<ScoreItemListVO>() {
		
		@Override
		public ScoreItemListVO createFromParcel(Parcel source) {
			ScoreItemListVO vo = new ScoreItemListVO();
			// A null itemList is written as null and comes back as null rather than an empty list;
			// an empty list comes back as an empty ArrayList.
			vo.itemList = source.readArrayList(ScoreItemVO.class.getClassLoader());

			return vo;
		}

		@Override
		public ScoreItemListVO[] newArray(int size) {
			return new ScoreItemListVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(itemList);

	}

}
