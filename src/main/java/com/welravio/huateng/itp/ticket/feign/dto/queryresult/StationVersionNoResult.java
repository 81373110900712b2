package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Carries one version number; the (int, String) constructor is meant for error replies and leaves
 * stationVersion null.
 */
public class StationVersionNoResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 车票版本号
	 */
	private Integer stationVersion;
	public StationVersionNoResult() {
		super();
	}
	/**
	 * 构造
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误消息
	 */
	public StationVersionNoResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}
	/**
	 * @return stationVersion : return the property stationVersion.
	 */
	public Integer getStationVersion() {
		return stationVersion;
	}
	/**
	 * @param stationVersion
	 *            : set the property stationVersion.
	 */
	public void setStationVersion(Integer stationVersion) {
		this.stationVersion = stationVersion;
	}
}
