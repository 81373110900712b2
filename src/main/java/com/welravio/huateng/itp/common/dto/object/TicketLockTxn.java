/*
 * Records a card lock as a Transact. It holds blacklist version, last update time, line and
 * station codes, server verify code, and PSAM and device identity. Ticket.takeTicketLockeTxn picks
 * the first record of this class out of a ticket's transaction list. Every member is a plain field
 * accessor.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * Declares no constructor, so unlike the gate and get records it does not call setTxnType when
 * created. Any type label comes from Transact or from a later setTxnType call.
 */
public class TicketLockTxn extends Transact implements Serializable {

	/**
	 * 黑名单版本号
	 */
	private String blackCardVersion;

	/**
	 * 最后更新时间
	 */
	private Date lastUpdTms;

	/**
	 * 线路代码
	 */
	private String lineCode;

	/**
	 * 车站编码
	 */
	private String stationCode;

	/**
	 * 服务器验证码
	 */
	private String verifyCode;

	/**
	 * PSAM卡编号
	 */
	private String psamCode;

	/**
	 * 设备类型
	 */
	private String deviceType;

	/**
	 * 设备代码
	 */
	private String deviceCode;

	/**
	 * 设备序列号
	 */
	private String deviceSequence;

	public String getBlackCardVersion() {
		return blackCardVersion;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public String getDeviceSequence() {
		return deviceSequence;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public Date getLastUpdTms() {
		return lastUpdTms;
	}

	public String getLineCode() {
		return lineCode;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	/**
	 * Stored as given; no format or version ordering is checked here.
	 */
	public void setBlackCardVersion(String blackCardVersion) {
		this.blackCardVersion = blackCardVersion;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setDeviceSequence(String deviceSequence) {
		this.deviceSequence = deviceSequence;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setLastUpdTms(Date lastUpdTms) {
		this.lastUpdTms = lastUpdTms;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}
