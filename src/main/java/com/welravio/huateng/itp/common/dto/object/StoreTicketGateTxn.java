/*
 * Carries one gate-passage record for a stored-value card as a plain bean. It holds the card, line
 * and station codes, device and PSAM identifiers, and the debited amount. It also holds timestamps
 * for the passage, the transaction, clearing, update and validity. It extends Transact, so it fits
 * the same transaction type as the other records. Unlike the gate-in, gate-out and get records, it
 * has no constructor that sets a transaction type. Every accessor reads or writes one field
 * directly, with no validation or conversion.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.Date;

public class StoreTicketGateTxn extends Transact{

	/**
	 * 票卡卡号
	 */
	private String cardNo;  
	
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
	 * 设备类型
	 */
	private String deviceType;   
	
	/**
	 * 设备编号
	 */
	private String deviceCode;   
	
	/**
	 * PSAM卡ID
	 */
	private String psamCode;   
	
	/**
	 * 扣费金额
	 */
	private int debitAmount; 
	
	/**
	 * 过闸成功的时间
	 */
	private Date inOrOutTime;
	
	/**
	 * 用户ID
	 */
	private String userId;   
	
	/**
	 * 交易日期时间
	 */
	private  Date txnTime;    
	
	/**
	 * 中心编号
	 */
	private String centerCode; 
	
	/**
	 * 更新时间
	 */
	private Date updTms;    
	
	/**
	 * 交易设备
	 */
	private String txnDevice;  
	
	/**
	 * BOM离线流水号
	 */
	private String offlineSeq;    
	
	/**
	 * 记录清分日期时间
	 */
	private Date clearTms;    
	
	/**
	 * 维修设备编号
	 */
	private String repairDevice;   
	
	/**
	 * 票卡订单类型
	 */
	private String subType;   
	
	/**
	 * 使用期限
	 */
	private Date validOuttms;   

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Date getClearTms() {
		return clearTms;
	}

	/**
	 * debitAmount is a primitive int, so a record whose amount was never set reads as 0 rather
	 * than null, and callers cannot tell an unset amount from a zero debit. TicketGateOutTxn keeps
	 * its debited amount as an Integer instead, so the same unset case there reads as null.
	 */
	public int getDebitAmount() {
		return debitAmount;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * Returns the stored Date object itself, not a copy, so a caller that changes it through this
	 * reference also changes the record. The same holds for every Date getter and setter in this
	 * class.
	 */
	public Date getInOrOutTime() {
		return inOrOutTime;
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

	public String getRepairDevice() {
		return repairDevice;
	}

	public String getStationCode() {
		return stationCode;
	}

	public String getSubType() {
		return subType;
	}

	public String getTxnDevice() {
		return txnDevice;
	}

	public Date getTxnTime() {
		return txnTime;
	}

	public Date getUpdTms() {
		return updTms;
	}

	public String getUserId() {
		return userId;
	}

	public Date getValidOuttms() {
		return validOuttms;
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

	public void setClearTms(Date clearTms) {
		this.clearTms = clearTms;
	}

	/**
	 * Accepts any int, negatives included; no range is checked here.
	 */
	public void setDebitAmount(int debitAmount) {
		this.debitAmount = debitAmount;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setInOrOutTime(Date inOrOutTime) {
		this.inOrOutTime = inOrOutTime;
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

	public void setRepairDevice(String repairDevice) {
		this.repairDevice = repairDevice;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTxnDevice(String txnDevice) {
		this.txnDevice = txnDevice;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public void setUpdTms(Date updTms) {
		this.updTms = updTms;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setValidOuttms(Date validOuttms) {
		this.validOuttms = validOuttms;
	}

	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
	

}
