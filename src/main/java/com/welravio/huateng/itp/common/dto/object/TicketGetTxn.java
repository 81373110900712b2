/*
 * Records a card's issuance as a Transact. It holds issue time, card number, device code, sequence
 * and type, centre code, PSAM code, server verify code and issue location. The constructor stamps
 * the inherited type with TxnType.GET. Ticket.takeGetTicketTxn finds these records by class, not
 * by that label.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.TxnType;

import java.io.Serializable;
import java.util.Date;

public class TicketGetTxn extends Transact implements Serializable {

	/**
	 * 发行日期时间
	 */
	private Date lastUpdTms;

	/**
	 * 票卡卡号
	 */
	private String cardNo;

	/**
	 * 设备编号
	 */
	private String deviceCode;

	/**
	 * 设备过程号
	 */
	private String deviceSequence;

	/**
	 * 设备类型
	 */
	private String deviceType;

	/**
	 * 中心号
	 */
	private String centerCode;

	/**
	 * PSAM卡编号
	 */
	private String psamCode;

	/**
	 * 服务器验证码
	 */
	private String verifyCode;

	/**
	 * 发行地点
	 */
	private StationInfo stationInfo;

	/**
	 * A later setTxnType call can overwrite this label, and takeGetTicketTxn would still find the
	 * record because it matches by class.
	 */
	public TicketGetTxn() {
		setTxnType(TxnType.GET.value);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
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

	/**
	 * Returns the stored Date itself, not a copy, so changes made through the returned object show
	 * up in the record.
	 */
	public Date getLastUpdTms() {
		return lastUpdTms;
	}

	public String getPsamCode() {
		return psamCode;
	}

	public StationInfo getStationInfo() {
		return stationInfo;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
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

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setStationInfo(StationInfo stationInfo) {
		this.stationInfo = stationInfo;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

}// end
