package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * One tab of a node list, as read by NodeListParser: a title, the list url used as the search
 * keyword and the product type of its products.
 */
public class NodeListItemVO extends BaseVO {

    private String nodeKey;     //      节点标识
    private String title;       //      标题
    private String url;         //      列表地址
    private int productType;    //      产品类型

    public static final Parcelable.Creator<NodeListItemVO> CREATOR = new Parcelable.Creator<NodeListItemVO>() {
        @Override
        public NodeListItemVO createFromParcel(Parcel source) {
            NodeListItemVO vo = new NodeListItemVO();
            vo.nodeKey = source.readString();
            vo.title = source.readString();
            vo.url = source.readString();
            vo.productType = source.readInt();
            return vo;
        }

        @Override
        public NodeListItemVO[] newArray(int size) {
            return new NodeListItemVO[size];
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
        dest.writeString(nodeKey);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeInt(productType);
    }

    public String getNodeKey() {
        return nodeKey;
    }

    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }
}
