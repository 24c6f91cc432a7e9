package com.qualalia.mapsdk;

/**
 * 兴趣点
 */
public class MapPoi {
	//点名
	public String Name = "";
	//gps的id号
	public int GpsID = 0;
	//类别
	public int Type  = 0;
	//经纬度
	public MapLonlat Lonlat = new MapLonlat();
	/**
	 * 设置点信息
	 * @param name 名字
	 * @param type	类别
	 * @param GpsID gps 号
	 */
	public void set(String name,int type,int GpsID){
		// A null name becomes "", and non-positive type or GpsID become 0, so this setter never
		// leaves negative values or a null name.
		this.Name = name==null?"":name;
		this.Type = type<=0?0:type;
		this.GpsID = GpsID>0?GpsID:0;
	}
	/**
	 * 设置经纬度
	 * @param lon 经度
	 * @param lat	纬度
	 */
	public void set(double lon,double lat){
		Lonlat.set(lon, lat);
	}
	@Override
	public String toString() {
		return "name = "+Name+", type = "+Type+", GpsID = "+GpsID+", lon = "+Lonlat.getLongitude()+", lat = "+Lonlat.getLatitude();
	}
}
