/*
 * Records a card's gate entry as a Transact. It holds the entry station, verify code, validity
 * window, PSAM and device identity, centre and line codes, and last update time. The constructor
 * stamps the inherited transaction type with TxnType.IN, so an entry record is labelled as soon as
 * it exists. Every other member is a plain field accessor.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.TxnType;

import java.io.Serializable;
import java.util.Date;

public class TicketGateInTxn extends Transact implements Serializable{

	/**
	 * 片上进站站点
	 */
	private StationInfo gateInStation;
	
	/**
	 * 进站验证码
	 */
	private String verifyCode;
	
	/**
	 * 票有效结束日期
	 */
	private Date availOutDate;
	
	/**
	 * 票有效开始日期
	 */
	private Date availDate;
	
	/**
	 * psam 卡编号
	 */
	private String psamCode;
	
	/**
	 * 设备序列号
	 */
	private int deviceSequence;
	
	/**
	 * 中心编码
	 */
	private String centerCode;
	
	/**
	 * 线路代码
	 */
	private String lineCode;
	
	/**
	 * 设备类型
	 */
	private String deviceType;
	
	/**
	 * 设备代码 
	 */
	private String deviceCode;
	
	/**
	 * 修改时间
	 */
	private Date lastUpdTms;
	
	/**
	 * Sets the type before any caller can touch the object. Code that later calls setTxnType on
	 * the record can still overwrite it.
	 */
	public TicketGateInTxn(){
		this.setTxnType(TxnType.IN.value);
	}

	public Date getAvailDate() {
		return availDate;
	}

	public Date getAvailOutDate() {
		return availOutDate;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	/**
	 * deviceSequence is an int here and reads 0 when unset, while the gate-out, get and lock
	 * records keep it as a String.
	 */
	public int getDeviceSequence() {
		return deviceSequence;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public StationInfo getGateInStation() {
		return gateInStation;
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

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setAvailDate(Date availDate) {
		this.availDate = availDate;
	}

	public void setAvailOutDate(Date availOutDate) {
		this.availOutDate = availOutDate;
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

	public void setGateInStation(StationInfo gateInStation) {
		this.gateInStation = gateInStation;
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

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}

		


}
