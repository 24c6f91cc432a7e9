/*
 * Filled by NetTravel.updateMapData: id is null when the entry's id is absent or JSON null, and
 * name or type is null when absent.
 */
package com.qualalia.mapsdk.entity;

import java.io.Serializable;

/**
 * 地图上一个标点的名称和类型，按 gps 号（id）更新到地图数据里。id 和 type 是数字文本
 */
public class MapData implements Serializable {
	private String id;
	private String name;
	private String type;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
