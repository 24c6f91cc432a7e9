/*
 * Describes one scenic spot: its identifiers, display text, contact and ticket details, opening
 * hours, int flags for available offline content, and nested location, audio and spot collections.
 * It extends BaseSerializableVO rather than BaseVO, which the parcelable sibling classes use, and
 * it has no parcel code of its own. Each accessor reads or assigns one private field directly.
 * Setters keep the reference they are given, so lists passed in or returned are shared with the
 * caller. Object and list fields stay null until set.
 */
package com.obrano.trip.base.vo;

import com.obrano.trip.base.vo.base.BaseSerializableVO;

import java.util.List;

public class Scenic extends BaseSerializableVO {

	private int id;		//		景点ID
	private int rid;		//		景区ID
	private String scenic_name;		//		地图景点地址名
	private String spot_name;		//		地图景点名称
	private String order_url;		//		门票预订链接
	private int is_collect;		//		是否收藏
	private int collect_count;		//		收藏热度
	private int comment_count;		//		评论数
	private String brief;		//		景点简介
	/**
	 * The score is a String here, not a number, so callers that compare or sort by it have to
	 * parse it themselves.
	 */
	private String score;		//		推荐度星级
	private String pic;		//		地图景点缩略图
	private String address;		//		景点地址
	private String recommend_reason;		//		推荐理由
	private String tel;		//		联系电话
	/**
	 * The ticket price and both opening-hour fields are free text, and nothing in this class
	 * checks or parses their format.
	 */
	private String ticket_price;		//		景点票价
	private String opening_hours_1;		//		周一至周五
	private String opening_hours_2;		//		周六至周日
	private String best_tour_time;		//		最佳游玩时间
	private String suggest_time;		//		建议游玩时间
	private String gps_pic;		//		在线导览图
	/**
	 * gpx_id is a plain int that defaults to 0 when never set, so a stored 0 cannot be told apart
	 * from an unset value.
	 */
	private int gpx_id;
	/**
	 * The has_* flags are ints, and their setters accept any value; nothing here limits them to 0
	 * and 1.
	 */
	private int has_map;		//		是否有离线地图数据<br/>0:无<br/>1:有
	private int has_audio;		//		是否有MP3语音数据<br/>0:无<br/>1:有
	private int has_tips;		//		是否有游览贴士数据 <br/>0:无<br/>1:有
	private int has_line;		//		是否有游览线路数据<br/>0:无<br/>1:有
	private int has_spots;		//		是否有景点数据<br/>0:无<br/>1:有
    /**
     * distance is only stored, never computed from geo in this class, so it does not change when
     * geo is replaced.
     */
    private double distance;
    /**
     * type is a plain int defaulting to 0, and no values for it are defined in this class.
     */
    private int type;




	/**
	 * cityCode and isPopular are camelCase while most fields are snake_case. Each accessor follows
	 * its own field's form, for example getCityCode next to getIs_collect.
	 */
	private String cityCode;		//		城市编码
	private String  marker_version;
	private String  map_data;//离线地图名称
	private String  map_version;//地图版本
    /**
     * Like is_collect, the popular flag is an int rather than a boolean.
     */
    private int isPopular;//是否热门景点
	/**
	 * geo, audio and spots are null until a setter runs. The getters do not substitute empty
	 * values, so callers must check for null before using them.
	 */
	private Geo geo;//位置信息
    private List<Audio> audio;//语音集合
	private List<Spots> spots;//景点集合


	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getRid() {
		return rid;
	}

	public void setRid(int rid) {
		this.rid = rid;
	}

	public String getScenic_name() {
		return scenic_name;
	}

	public void setScenic_name(String scenic_name) {
		this.scenic_name = scenic_name;
	}

	public String getSpot_name() {
		return spot_name;
	}

	public void setSpot_name(String spot_name) {
		this.spot_name = spot_name;
	}

	public String getOrder_url() {
		return order_url;
	}

	public void setOrder_url(String order_url) {
		this.order_url = order_url;
	}

	public int getIs_collect() {
		return is_collect;
	}

	public void setIs_collect(int is_collect) {
		this.is_collect = is_collect;
	}

	public int getCollect_count() {
		return collect_count;
	}

	public void setCollect_count(int collect_count) {
		this.collect_count = collect_count;
	}

	public int getComment_count() {
		return comment_count;
	}

	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRecommend_reason() {
		return recommend_reason;
	}

	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getTicket_price() {
		return ticket_price;
	}

	public void setTicket_price(String ticket_price) {
		this.ticket_price = ticket_price;
	}

	public String getOpening_hours_1() {
		return opening_hours_1;
	}

	public void setOpening_hours_1(String opening_hours_1) {
		this.opening_hours_1 = opening_hours_1;
	}

	public String getOpening_hours_2() {
		return opening_hours_2;
	}

	public void setOpening_hours_2(String opening_hours_2) {
		this.opening_hours_2 = opening_hours_2;
	}

	public String getBest_tour_time() {
		return best_tour_time;
	}

	public void setBest_tour_time(String best_tour_time) {
		this.best_tour_time = best_tour_time;
	}

	public String getSuggest_time() {
		return suggest_time;
	}

	public void setSuggest_time(String suggest_time) {
		this.suggest_time = suggest_time;
	}

	public String getGps_pic() {
		return gps_pic;
	}

	public void setGps_pic(String gps_pic) {
		this.gps_pic = gps_pic;
	}

	public int getGpx_id() {
		return gpx_id;
	}

	public void setGpx_id(int gpx_id) {
		this.gpx_id = gpx_id;
	}

	public int getHas_map() {
		return has_map;
	}

	public void setHas_map(int has_map) {
		this.has_map = has_map;
	}

	public int getHas_audio() {
		return has_audio;
	}

	public void setHas_audio(int has_audio) {
		this.has_audio = has_audio;
	}

	public int getHas_tips() {
		return has_tips;
	}

	public void setHas_tips(int has_tips) {
		this.has_tips = has_tips;
	}

	public int getHas_line() {
		return has_line;
	}

	public void setHas_line(int has_line) {
		this.has_line = has_line;
	}

	public int getHas_spots() {
		return has_spots;
	}

	public void setHas_spots(int has_spots) {
		this.has_spots = has_spots;
	}




	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getMap_version() {
		return map_version;
	}

	public void setMap_version(String map_version) {
		this.map_version = map_version;
	}

	public String getMap_data() {
		return map_data;
	}

	public void setMap_data(String map_data) {
		this.map_data = map_data;
	}

	public String getMarker_version() {
		return marker_version;
	}

	public void setMarker_version(String marker_version) {
		this.marker_version = marker_version;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

    public int getIsPopular() {
        return isPopular;
    }

    public void setIsPopular(int isPopular) {
        this.isPopular = isPopular;
    }

    public Geo getGeo() {
		return geo;
	}

	public void setGeo(Geo geo) {
		this.geo = geo;
	}

	public List<Audio> getAudio() {
		return audio;
	}

	public void setAudio(List<Audio> audio) {
		this.audio = audio;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<Spots> getSpots() {
		return spots;
	}

	public void setSpots(List<Spots> spots) {
		this.spots = spots;
	}
}
