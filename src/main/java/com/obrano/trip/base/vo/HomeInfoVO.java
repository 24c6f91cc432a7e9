/*
 * Aggregates one nested weather warning object and five lists of sliders, articles, products and
 * questions, and sends them through a Parcel. writeToParcel puts the warning first and then the
 * lists in a fixed order, and CREATOR reads them back in that order. Two of the lists share the
 * ArticleVO element type, so only their position in the stream keeps infoList and selectTopicList
 * apart.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class HomeInfoVO extends BaseVO {

    private WeatherWarningVO warning;

    /**
     * Typed as a List, but CREATOR fills it with an ArrayList.
     */
    private List<SliderVO> sliderList;

    private List<ArticleVO> infoList;

    private List<ProductInfoVO> nearbyList;

    private List<ArticleVO> selectTopicList;

    private List<QuestionVO> questionList;

    public static final Parcelable.Creator<HomeInfoVO> CREATOR = new Parcelable.Creator<HomeInfoVO>() {

        @Override
        public HomeInfoVO createFromParcel(Parcel in) {
            HomeInfoVO vo = new HomeInfoVO();
            // readParcelable returns null when a null warning was written, so getWarning may
            // return null after unparcelling.
            vo.warning = in.readParcelable(WeatherWarningVO.class.getClassLoader());
            vo.sliderList = in.readArrayList(SliderVO.class.getClassLoader());
            vo.infoList = in.readArrayList(ArticleVO.class.getClassLoader());
            vo.nearbyList = in.readArrayList(ProductInfoVO.class.getClassLoader());
            // Has the same element type as infoList, read two steps earlier. Swapping these reads
            // would quietly exchange the two article lists rather than fail.
            vo.selectTopicList = in.readArrayList(ArticleVO.class.getClassLoader());
            vo.questionList = in.readArrayList(QuestionVO.class.getClassLoader());
            return vo;
        }

        @Override
        public HomeInfoVO[] newArray(int size) {
            return new HomeInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are passed as 0 rather than the flags this method received, so the nested write
        // never sees PARCELABLE_WRITE_RETURN_VALUE.
        dest.writeParcelable(warning, 0);
        dest.writeList(sliderList);
        dest.writeList(infoList);
        dest.writeList(nearbyList);
        dest.writeList(selectTopicList);
        dest.writeList(questionList);
    }

    public WeatherWarningVO getWarning() {
        return warning;
    }

    public void setWarning(WeatherWarningVO warning) {
        this.warning = warning;
    }

    public List<SliderVO> getSliderList() {
        return sliderList;
    }

    public void setSliderList(List<SliderVO> sliderList) {
        this.sliderList = sliderList;
    }

    public List<ArticleVO> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<ArticleVO> infoList) {
        this.infoList = infoList;
    }

    public List<ProductInfoVO> getNearbyList() {
        return nearbyList;
    }

    public void setNearbyList(List<ProductInfoVO> nearbyList) {
        this.nearbyList = nearbyList;
    }

    public List<ArticleVO> getSelectTopicList() {
        return selectTopicList;
    }

    public void setSelectTopicList(List<ArticleVO> selectTopicList) {
        this.selectTopicList = selectTopicList;
    }

    public List<QuestionVO> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionVO> questionList) {
        this.questionList = questionList;
    }
}
