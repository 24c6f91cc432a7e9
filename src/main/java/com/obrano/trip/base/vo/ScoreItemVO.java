package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * One rating item of a comment form. id, name and type come from ScoreItemListParser; score is
 * the whole-star rating the user gives, sent back by AssessmentTask.
 */
public class ScoreItemVO extends BaseVO {

    private int id;         //      评分项ID
    private String name;    //      评分项名称
    private int type;       //      评分项类型
    private int score;      //      用户评分

    public static final Parcelable.Creator<ScoreItemVO> CREATOR = new Parcelable.Creator<ScoreItemVO>() {
        @Override
        public ScoreItemVO createFromParcel(Parcel source) {
            ScoreItemVO vo = new ScoreItemVO();
            vo.id = source.readInt();
            vo.name = source.readString();
            vo.type = source.readInt();
            vo.score = source.readInt();
            return vo;
        }

        @Override
        public ScoreItemVO[] newArray(int size) {
            return new ScoreItemVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the same order as CREATOR reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeInt(score);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
