/*
 * Holds a question list and a topic list and parcels them as two consecutive lists, questions
 * first, using writeList and readArrayList with each element type's class loader.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

/**
 * 话题/问题列表载体
 *
 */
public class TopicTabHolderVO extends BaseVO {

	/**
	 * 问题list
	 */
	private List<QuestionVO> questionList;
	/**
	 * 话题list
	 */
	private List<TopicVO> topicList;


	public static final Parcelable.Creator<TopicTabHolderVO> CREATOR = new Parcelable.Creator<TopicTabHolderVO>() {

		@Override
		public TopicTabHolderVO createFromParcel(Parcel source) {
			TopicTabHolderVO vo = new TopicTabHolderVO();
			vo.questionList = source.readArrayList(QuestionVO.class.getClassLoader());
			// The generic element types are not checked when a list is read. Swapping these two
			// reads would put QuestionVO objects into topicList, and the mistake would only
			// surface later as a ClassCastException where an element is used.
			vo.topicList = source.readArrayList(TopicVO.class.getClassLoader());
			return vo;
		}

		@Override
		public TopicTabHolderVO[] newArray(int size) {
			return new TopicTabHolderVO[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeList(questionList);
		dest.writeList(topicList);
	}

	public List<QuestionVO> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionVO> questionList) {
		this.questionList = questionList;
	}

	public List<TopicVO> getTopicList() {
		return topicList;
	}

	public void setTopicList(List<TopicVO> topicList) {
		this.topicList = topicList;
	}
}
