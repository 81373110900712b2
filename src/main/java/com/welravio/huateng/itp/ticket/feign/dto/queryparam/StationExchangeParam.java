/*
 * Serializable parameter naming a station, the station it transfers with and a version number.
 * Unlike its neighbours it does not extend BaseQuery, so it carries none of those query fields.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import java.io.Serializable;

/**
 * 站点换乘路径查询表.
 *
 */
public class StationExchangeParam implements Serializable {

	private static final long serialVersionUID = 1L;
	/* 站点编号 */
	private String stationCode;
	/* 换乘站点编号 */
	private String anotherStation;
	/** 版本号 */
	private Integer versionNo;
		
	public String getAnotherStation() {
		return anotherStation;
	}
	public String getStationCode() {
		return stationCode;
	}
	/**
	 * versionNo is a boxed Integer, so it reads as null until it is set.
	 */
	public Integer getVersionNo() {
		return versionNo;
	}
	public void setAnotherStation(String anotherStation) {
		this.anotherStation = anotherStation;
	}
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	public void setVersionNo(Integer versionNo) {
		this.versionNo = versionNo;
	}
}
