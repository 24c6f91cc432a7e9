/*
 * Pairs one QuestionVO with a list of AnswerVO items and parcels them with the question first and
 * the list second; CREATOR reads them back in that order.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class QuestionHomeHolderVO extends BaseVO {
    private QuestionVO questionVO;
    private List<AnswerVO> answerList;

    public QuestionVO getQuestionVO() {
        return questionVO;
    }

    public void setQuestionVO(QuestionVO questionVO) {
        this.questionVO = questionVO;
    }

    public List<AnswerVO> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<AnswerVO> answerList) {
        this.answerList = answerList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores the object's class name before its contents so that
        // readParcelable can rebuild it, and a null questionVO is written and read back as null.
        dest.writeParcelable(questionVO, 0);
        dest.writeList(answerList);
    }

    public static final Parcelable.Creator<QuestionHomeHolderVO> CREATOR = new Parcelable.Creator<QuestionHomeHolderVO>() {
        @Override
        public QuestionHomeHolderVO createFromParcel(Parcel source) {
            QuestionHomeHolderVO questionHomeHolderVO = new QuestionHomeHolderVO();
            // QuestionVO's class loader is needed to find the class named in the parcel;
            // AnswerVO's loader plays the same role for the list read next.
            questionHomeHolderVO.questionVO = source.readParcelable(QuestionVO.class.getClassLoader());
            questionHomeHolderVO.answerList = source.readArrayList(AnswerVO.class.getClassLoader());

            return questionHomeHolderVO;
        }

        @Override
        public QuestionHomeHolderVO[] newArray(int size) {
            return new QuestionHomeHolderVO[size];
        }
    };
}
