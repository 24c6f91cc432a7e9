/*
 * Wraps a list of NodeListItemVO entries for passing through an Android Parcel; the list is the
 * only field written and read.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

import java.util.List;

public class NodeListVO extends BaseVO {
    private List<NodeListItemVO> nodeList;

    public List<NodeListItemVO> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeListItemVO> nodeList) {
        this.nodeList = nodeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(nodeList);
    }

    public static final Parcelable.Creator<NodeListVO> CREATOR = new Parcelable.Creator<NodeListVO>() {
        @Override
        public NodeListVO createFromParcel(Parcel source) {
            NodeListVO nodeListVO = new NodeListVO();
            // NodeListItemVO's class loader lets readArrayList rebuild the element objects; a null
            // list written by writeList reads back as null, and an empty list as an empty
            // ArrayList.
            nodeListVO.nodeList = source.readArrayList(NodeListItemVO.class.getClassLoader());

            return nodeListVO;
        }

        @Override
        public NodeListVO[] newArray(int size) {
            return new NodeListVO[size];
        }
    };
}
