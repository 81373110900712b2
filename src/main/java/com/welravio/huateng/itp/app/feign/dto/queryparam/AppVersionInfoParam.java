/*
 * Filter for app version lookups by device type and availability, layered on BaseQuery. The
 * one-argument constructor sets only the device type and leaves availability null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class AppVersionInfoParam extends BaseQuery {
	private static final long serialVersionUID = 1L;

	/**
	 * 设备类型
	 */
	private Short deviceType;

	/**
	 * 有效状态
	 */
	private String available;

	public AppVersionInfoParam() {
		super();
	}

	public AppVersionInfoParam(String name, String password) {
		super(name, password);
	}

	public AppVersionInfoParam(String name, String password, int recordType, int subType) {
		super(name, password, recordType, subType);
	}

	public AppVersionInfoParam(Short deviceType) {
		super();
		this.deviceType = deviceType;
	}

	public String getAvailable() {
		return available;
	}

	public Short getDeviceType() {
		return deviceType;
	}

	/**
	 * Unlike the version record's setter, this one stores availability untrimmed, so padded input
	 * is passed on as is.
	 */
	public void setAvailable(String available) {
		this.available = available;
	}

	public void setDeviceType(Short deviceType) {
		this.deviceType = deviceType;
	}

	@Override
	public String toString() {
		// Lists only this class's two fields, not any inherited BaseQuery values.
		return "AppVersionInfoParam [deviceType=" + deviceType + ", available=" + available + "]";
	}

}
