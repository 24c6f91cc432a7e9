/*
 * Pairs one TopicVO with its list of QuestionVO entries and parcels both, writing the question
 * list first and the topic second.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

/**
 * 话题详情VO
 *
 */
public class TopicDetailVO extends BaseVO {

	/**
	 * 话题详情
	 */
	private TopicVO topicVO;
	/**
	 * 问题list
	 */
	private List<QuestionVO> questionList;


	public static final Parcelable.Creator<TopicDetailVO> CREATOR = new Parcelable.Creator<TopicDetailVO>() {

		@Override
		public TopicDetailVO createFromParcel(Parcel source) {
			TopicDetailVO vo = new TopicDetailVO();
			vo.questionList = source.readArrayList(QuestionVO.class.getClassLoader());
			// readParcelable with TopicVO's loader rebuilds the class that writeParcelable
			// recorded. A null topicVO is written as null and read back as null.
			vo.topicVO = source.readParcelable(TopicVO.class.getClassLoader());

			return vo;
		}

		@Override
		public TopicDetailVO[] newArray(int size) {
			return new TopicDetailVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(questionList);
		// Passes 0 instead of the caller's flags. The order here must stay list first, then topic,
		// to match createFromParcel.
		dest.writeParcelable(topicVO, 0);

	}

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	public TopicVO getTopicVO() {
		return topicVO;
	}

	public void setTopicVO(TopicVO topicVO) {
		this.topicVO = topicVO;
	}
}
