/*
 * Bundles a line's code, name and colour type with the list of its stations, as a Serializable
 * bean. The station list is held by reference, so getStations returns the same list that
 * setStations received, or null if it was never set.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.List;

public class LineStationInfo implements Serializable{

	private String lineCode;
	private String lineName;
	/**
	 * Serializing this class also serializes every StationInfo in the list, which succeeds only if
	 * those elements are serializable at runtime.
	 */
	private List<StationInfo> stations;
	//地铁线路颜色类型

	private String lineColorType;

	
	public String getLineCode() {
		return lineCode;
	}
	public String getLineColorType() {
		return lineColorType;
	}
	
	
	
	public String getLineName() {
		return lineName;
	}
	public List<StationInfo> getStations() {
		return stations;
	}
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}
	public void setLineColorType(String lineColorType) {
		this.lineColorType = lineColorType;
	}
	
	
	
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public void setStations(List<StationInfo> stations) {
		this.stations = stations;
	}

}
