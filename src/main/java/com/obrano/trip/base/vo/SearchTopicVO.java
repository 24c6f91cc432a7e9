/*
 * Carries a topic count and a list of TopicVO entries, and parcels them as an int followed by a
 * list, in the same order in both methods.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

/**
 * Global搜索话题
 */
public class SearchTopicVO extends BaseVO {

	/**
	 * count is stored on its own and never derived from the list. Setting one does not update the
	 * other, so count can differ from topicVOList.size().
	 */
	private int count;		//		话题的条数
	private List<TopicVO> topicVOList;	//	话题的list




	public static final Parcelable.Creator<SearchTopicVO> CREATOR = new Parcelable.Creator<SearchTopicVO>() {
		@Override
		public SearchTopicVO createFromParcel(Parcel source) {
			SearchTopicVO vo = new SearchTopicVO();
			vo.count = source.readInt();
			// The list is read after count, mirroring writeToParcel. TopicVO's class loader lets
			// each element be rebuilt as its written class.
			vo.topicVOList = source.readArrayList(TopicVO.class.getClassLoader());

			return vo;
		}

		@Override
		public SearchTopicVO[] newArray(int size) {
			return new SearchTopicVO[size];
		}
	};





	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(count);
		dest.writeList(topicVOList);

	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<TopicVO> getTopicVOList() {
		return topicVOList;
	}

	public void setTopicVOList(List<TopicVO> topicVOList) {
		this.topicVOList = topicVOList;
	}
}
