/*
 * Describes a provider entry with a name, a static flag, a request URL, a cover image URL and an
 * int node value, and parcels these five values in that order. The CREATOR is declared before
 * coverUrl and nodeValue, but that is only source order. The parcel layout follows the statement
 * order in writeToParcel and createFromParcel.
 */
package com.obrano.trip.base.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrano.trip.base.vo.base.BaseVO;

/**
 * 服务商VO
 * 
 *
 */
public class ServerVO extends BaseVO {

	private String name;

	private boolean isStatic;		

	private String requestUrl;		
	public static final Parcelable.Creator<ServerVO> CREATOR = new Parcelable.Creator<ServerVO>() {
		
		@Override
		public ServerVO createFromParcel(Parcel source) {
			ServerVO vo = new ServerVO();
			vo.name = source.readString();
			// The flag is read with == 1. writeToParcel only ever writes 0 or 1, so data written
			// here round-trips correctly, but a byte of 2 would read as false, whereas
			// SearchHotVO's nonzero test would read it as true.
			vo.isStatic = source.readByte() ==1;
			vo.requestUrl = source.readString();
			vo.coverUrl = source.readString();
			vo.nodeValue = source.readInt();

			return vo;

		}

		@Override
		public ServerVO[] newArray(int size) {
			return new ServerVO[size];
		}

	};

	/**
	 * 图的URL
	 */
	private String coverUrl;

    /**
     * nodeValue defaults to 0 when never set, and nothing in this class gives it further meaning.
     */
    private int nodeValue;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeByte((byte)(isStatic ? 1 : 0));
		dest.writeString(requestUrl);
		dest.writeString(coverUrl);
		dest.writeInt(nodeValue);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isStatic() {
		return isStatic;
	}

	public void setStatic(boolean isStatic) {
		this.isStatic = isStatic;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public String getCoverUrl() {
		return coverUrl;
	}

    public int getNodeValue() {
        return nodeValue;
    }

    public void setNodeValue(int nodeValue) {
        this.nodeValue = nodeValue;
    }

    public void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

}
