/*
 * Header for query transactions, carrying a device time and a pass code as plain strings; it does
 * no formatting or validation of either.
 */
package com.welravio.huateng.itp.common.dto.pitm;

import java.io.Serializable;

/** 查询交易头 */
public class QueryHead implements Serializable {
	private static final long serialVersionUID = 7177295073672016861L;
	private String deviceTime;
	private String passCode;

	public String getDeviceTime() {
		return deviceTime;
	}

	public String getPassCode() {
		return passCode;
	}

	public void setDeviceTime(String deviceTime) {
		this.deviceTime = deviceTime;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}
}
