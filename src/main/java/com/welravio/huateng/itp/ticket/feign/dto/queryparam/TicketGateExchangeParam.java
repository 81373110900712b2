/*
 * Carries one gate exchange request: card, centre, device, line, station, psam and verify codes, a
 * transaction time and three counters, each reached through a plain getter and setter that stores
 * or returns the value with no validation or derived data.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

public class TicketGateExchangeParam extends BaseQuery {
	private static final long serialVersionUID = 1L;
	private String cardNo;
	private String centerCode;
	private String deviceCode;
	private String deviceType;
	private String lineCode;
	private String psamCode;
	private String stationCode;
	private String verifyCode;
	/**
	 * The setter keeps the caller's Date object rather than a copy, so changing that Date
	 * afterwards also changes this field.
	 */
	private Date txnTime;
	/**
	 * The three counters are primitive ints: an unset counter reads as 0, never null, so a reader
	 * cannot tell a value that was never sent from a real zero.
	 */
	private int falseNum;
	private int deviceSequence;
	private int successNum;

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public int getDeviceSequence() {
		return deviceSequence;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public int getFalseNum() {
		return falseNum;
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

	public int getSuccessNum() {
		return successNum;
	}

	public Date getTxnTime() {
		return txnTime;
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

	public void setDeviceSequence(int deviceSequence) {
		this.deviceSequence = deviceSequence;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setFalseNum(int falseNum) {
		this.falseNum = falseNum;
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

	public void setSuccessNum(int successNum) {
		this.successNum = successNum;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
}
