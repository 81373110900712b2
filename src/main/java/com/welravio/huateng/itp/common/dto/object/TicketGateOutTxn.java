/*
 * Records a card's gate exit as a Transact. It holds the exit and entry stations, exit verify
 * code, remaining balance or ride count, debited amount and offline sequence. It also holds
 * transaction and exit times, a validity bound, and PSAM and device identity. Its constructor
 * labels the record with TxnType.OUT through the inherited setter. Ticket.takeGateOutTxn finds
 * records of this class by type in a ticket's transaction list. The remaining members read or
 * write one field each.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.TxnType;

import java.io.Serializable;
import java.util.Date;

public class TicketGateOutTxn extends Transact implements Serializable {

	/**
	 * Runs before any field is set, so a new exit record already carries its type; a later
	 * setTxnType call can still change it.
	 */
	public TicketGateOutTxn() {
		this.setTxnType(TxnType.OUT.value);
	}

	/**
	 * 片上离站站点
	 */
	private StationInfo getOutStation;

	/**
	 * 有效期的下限
	 */
	private Date availOutDate;

	/**
	 * 32H 出站验证码
	 */
	private String verifyCode;

	/**
	 * 余额/ 次数（用于次数型票，出站写入字段）
	 */
	private Integer balance;

	/**
	 * 扣费金额
	 */
	private Integer debitAmount;

	/**
	 * 离线流水号
	 */
	private String offlineSeq;

	/**
	 * 23H 交易日期时间
	 */
	private Date txnTime;

	/**
	 * 设备序列号
	 */
	private String deviceSequence;

	/**
	 * 设备类型
	 */
	private String deviceType;

	/**
	 * buff字段21H 离站时间
	 */
	private Date gateOutTime;

	/**
	 * 进站站点
	 */
	private StationInfo startStation;

	/**
	 * PSAM卡编号
	 */
	private String psamCode;

	/**
	 * 中心代码
	 */
	private String centerCode;

	/**
	 * 设备代码
	 */
	private String deviceCode;

	/**
	 * 线路代码
	 */
	private String lineCode;

	/**
	 * 最后更新时间
	 */
	private Date lastUpdTms;

	public Date getAvailOutDate() {
		return availOutDate;
	}

	/**
	 * balance and debitAmount are Integer, so an unset value reads as null, not 0. A caller that
	 * unboxes either into an int must check for null first.
	 */
	public Integer getBalance() {
		return balance;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Integer getDebitAmount() {
		return debitAmount;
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

	public Date getGateOutTime() {
		return gateOutTime;
	}

	/**
	 * The getter and setter follow the field name getOutStation, which yields the doubled prefix
	 * getGetOutStation. A JavaBeans introspector therefore sees the property as getOutStation.
	 */
	public StationInfo getGetOutStation() {
		return getOutStation;
	}

	public Date getLastUpdTms() {
		return lastUpdTms;
	}

	public String getLineCode() {
		return lineCode;
	}

	public String getOfflineSeq() {
		return offlineSeq;
	}

	public String getPsamCode() {
		return psamCode;
	}

	/**
	 * startStation holds the entry station recorded on the exit transaction, kept separately from
	 * getOutStation, the exit station.
	 */
	public StationInfo getStartStation() {
		return startStation;
	}

	public Date getTxnTime() {
		return txnTime;
	}

	public String getVerifyCode() {
		return verifyCode;
	}

	public void setAvailOutDate(Date availOutDate) {
		this.availOutDate = availOutDate;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setDebitAmount(Integer debitAmount) {
		this.debitAmount = debitAmount;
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

	public void setGateOutTime(Date gateOutTime) {
		this.gateOutTime = gateOutTime;
	}

	public void setGetOutStation(StationInfo getOutStation) {
		this.getOutStation = getOutStation;
	}

	public void setLastUpdTms(Date lastUpdTms) {
		this.lastUpdTms = lastUpdTms;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public void setOfflineSeq(String offlineSeq) {
		this.offlineSeq = offlineSeq;
	}

	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}

	public void setStartStation(StationInfo startStation) {
		this.startStation = startStation;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}


}
