/*
 * Query parameters describing one station by its line, code, names in two languages and status, on
 * top of BaseQuery's fields.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * 站点信息.
 *
 */
public class StationInfoParam extends BaseQuery {
	private static final long serialVersionUID = 1L;	
	/* 线路编号 */
	private Integer lineCode;
	/** 线路名称 */
	private String lineName;
	/* 站点编号 */
	private String stationCode;
	/* 站点名称 */
	private String stationName;
	/** 站点名称（英语） */
	private String englishName;
	/** 站点状态 */
	private short status;
	
	/**
	 * Static accessor for the serialVersionUID constant, so it returns the same value whatever
	 * instance is involved.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getEnglishName() {
		return englishName;
	}
	public Integer getLineCode() {
		return lineCode;
	}
	
	public String getLineName() {
		return lineName;
	}
	
	public String getStationCode() {
		return stationCode;
	}
	public String getStationName() {
		return stationName;
	}
	
	
	
	/**
	 * status is a primitive short that reads as 0 until it is set, whereas lineCode is a boxed
	 * Integer that reads as null.
	 */
	public short getStatus() {
		return status;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public void setLineCode(Integer lineCode) {
		this.lineCode = lineCode;
	}
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}
	
	public void setStatus(short status) {
		this.status = status;
	}
}
