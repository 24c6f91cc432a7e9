/*
 * Carries one message of a voice conversation and moves it across an Android Parcel. It holds the
 * message type, word and text strings, the conversation thread and message ids, a query condition,
 * the product type, a time, two display flags and a list of VoiceMsgResultVO results.
 * writeToParcel and CREATOR share a fixed sequence of fifteen values that must stay in identical
 * order and types. That sequence does not follow the field declaration order, so a new field has
 * to go at the same spot in both methods, wherever it is declared.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

/**
 * 语音消息封装类
 */

public class VoiceMessageInfoVO extends BaseVO {

    private int type;//返回消息类型
    private String words;
    private int askId;
    private String supportId;
    private String text;


    private String requestUrl;     //url跳转链接
    private String thread;     //会话thread
    private String msgId;     //会话uuid
    private String queryCondition;     //查询条件


    private int productType;     //产品类型
    private String moreLinkDesc;
    /**
     * Written with writeLong and read with readLong. Changing the type on one side only would
     * misalign every value read after it.
     */
    private long time;
    private boolean isDisplayTime;//是否显示时间

    private boolean isMarkHelp;//是否是求助按钮

    private List<VoiceMsgResultVO> resultList;


    public static final Parcelable.Creator<VoiceMessageInfoVO> CREATOR = new Parcelable.Creator<VoiceMessageInfoVO>() {
        @Override
        public VoiceMessageInfoVO createFromParcel(Parcel source) {
            VoiceMessageInfoVO vo = new VoiceMessageInfoVO();
            vo.setType(source.readInt());
            vo.setWords(source.readString());
            vo.setText(source.readString());

            vo.setThread(source.readString());
            vo.setMsgId(source.readString());
            vo.setQueryCondition(source.readString());

            vo.setProductType(source.readInt());
            vo.setMoreLinkDesc(source.readString());
            // askId is read here, after moreLinkDesc rather than next to words where it is
            // declared, because writeToParcel writes it at this point.
            vo.setAskId(source.readInt());
            vo.setSupportId(source.readString());

            vo.setTime(source.readLong());
            vo.setRequestUrl(source.readString());
            // Booleans travel as one byte each: true is written as 1 and false as 0. Only a byte
            // equal to 1 reads back as true, so any other value becomes false.
            vo.setDisplayTime(source.readByte() == 1);
            vo.setMarkHelp(source.readByte() == 1);
            // Last value in the sequence. VoiceMsgResultVO's class loader lets the list elements
            // be recreated as that type.
            vo.setResultList(source.readArrayList(VoiceMsgResultVO.class.getClassLoader()));
            return vo;
        }

        @Override
        public VoiceMessageInfoVO[] newArray(int size) {
            return new VoiceMessageInfoVO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout, and CREATOR must read the same types at
        // the same positions.
        dest.writeInt(type);
        dest.writeString(words);
        dest.writeString(text);

        dest.writeString(thread);
        dest.writeString(msgId);
        dest.writeString(queryCondition);

        dest.writeInt(productType);
        dest.writeString(moreLinkDesc);
        dest.writeInt(askId);
        dest.writeString(supportId);

        dest.writeLong(time);
        dest.writeString(requestUrl);
        dest.writeByte((byte) (isDisplayTime ? 1 : 0));
        dest.writeByte((byte) (isMarkHelp ? 1 : 0));
        dest.writeList(resultList);

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public int getAskId() {
        return askId;
    }

    public void setAskId(int askId) {
        this.askId = askId;
    }

    public String getSupportId() {
        return supportId;
    }

    public void setSupportId(String supportId) {
        this.supportId = supportId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public String getThread() {
        return thread;
    }

    public void setThread(String thread) {
        this.thread = thread;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public String getMoreLinkDesc() {
        return moreLinkDesc;
    }

    public void setMoreLinkDesc(String moreLinkDesc) {
        this.moreLinkDesc = moreLinkDesc;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean isDisplayTime() {
        return isDisplayTime;
    }

    public void setDisplayTime(boolean displayTime) {
        isDisplayTime = displayTime;
    }

    public boolean isMarkHelp() {
        return isMarkHelp;
    }

    public void setMarkHelp(boolean markHelp) {
        isMarkHelp = markHelp;
    }

    public List<VoiceMsgResultVO> getResultList() {
        return resultList;
    }

    public void setResultList(List<VoiceMsgResultVO> resultList) {
        this.resultList = resultList;
    }


}
