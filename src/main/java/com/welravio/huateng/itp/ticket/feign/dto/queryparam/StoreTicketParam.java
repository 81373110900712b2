package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.object.Transact;

import java.util.Date;

/**
 * Carries one stored-value ticket transaction. The txnTime accessors below override those
 * inherited from Transact, so this class keeps its own copy of that value.
 */
public class StoreTicketParam extends Transact {
	private String cardNo;
	private String centerCode;
	/**
	 * The Date setters store the caller's object, not a copy, so later changes to that object show
	 * through the getters.
	 */
	private Date clearTms;
	/**
	 * Boxed, so it may be null. Unboxing an unset amount into an int throws NullPointerException.
	 */
	private Integer debitAmount;
	private String deviceCode;
	private String deviceType;
	private String lineCode;
	private String offlineSeq;
	private String psamCode;
	private String stationCode;
	/**
	 * The field is capitalised, but its accessors are getSubType and setSubType. Accessor-based
	 * binding therefore names the property subType, while field-based binding sees SubType.
	 */
	private String SubType;
	private String txnDevice;
	private Date txnTime;
	private Date updTms;
	private String userId;
	private Date validOuttms;
	private String verifyCode;
	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}
	/**
	 * @return the centerCode
	 */
	public String getCenterCode() {
		return centerCode;
	}
	/**
	 * @return the clearTms
	 */
	public Date getClearTms() {
		return clearTms;
	}
	/**
	 * @return the debitAmount
	 */
	public Integer getDebitAmount() {
		return debitAmount;
	}
	/**
	 * @return the deviceCode
	 */
	public String getDeviceCode() {
		return deviceCode;
	}
	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}
	/**
	 * @return the lineCode
	 */
	public String getLineCode() {
		return lineCode;
	}
	/**
	 * @return the offlineSeq
	 */
	public String getOfflineSeq() {
		return offlineSeq;
	}
	/**
	 * @return the psamCode
	 */
	public String getPsamCode() {
		return psamCode;
	}
	/**
	 * @return the stationCode
	 */
	public String getStationCode() {
		return stationCode;
	}
	/**
	 * @return the subType
	 */
	public String getSubType() {
		return SubType;
	}
	/**
	 * @return the txnDevice
	 */
	public String getTxnDevice() {
		return txnDevice;
	}
	/**
	 * @return the txnTime
	 */
	@Override
	public Date getTxnTime() {
		// Returns this class's field. As an override, calls made through a Transact reference also
		// land here.
		return txnTime;
	}
	/**
	 * @return the updTms
	 */
	public Date getUpdTms() {
		return updTms;
	}
	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}
	/**
	 * @return the validOuttms
	 */
	public Date getValidOuttms() {
		return validOuttms;
	}
	/**
	 * @return the verifyCode
	 */
	public String getVerifyCode() {
		return verifyCode;
	}
	/**
	 * @param cardNo the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	/**
	 * @param centerCode the centerCode to set
	 */
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	/**
	 * @param clearTms the clearTms to set
	 */
	public void setClearTms(Date clearTms) {
		this.clearTms = clearTms;
	}
	/**
	 * @param debitAmount the debitAmount to set
	 */
	public void setDebitAmount(Integer debitAmount) {
		this.debitAmount = debitAmount;
	}
	/**
	 * @param deviceCode the deviceCode to set
	 */
	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}
	/**
	 * @param deviceType the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}
	/**
	 * @param lineCode the lineCode to set
	 */
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}
	/**
	 * @param offlineSeq the offlineSeq to set
	 */
	public void setOfflineSeq(String offlineSeq) {
		this.offlineSeq = offlineSeq;
	}
	/**
	 * @param psamCode the psamCode to set
	 */
	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}
	/**
	 * @param stationCode the stationCode to set
	 */
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}
	/**
	 * @param subType the subType to set
	 */
	public void setSubType(String subType) {
		SubType = subType;
	}
	/**
	 * @param txnDevice the txnDevice to set
	 */
	public void setTxnDevice(String txnDevice) {
		this.txnDevice = txnDevice;
	}
	/**
	 * @param txnTime the txnTime to set
	 */
	@Override
	public void setTxnTime(Date txnTime) {
		// As an override, a Transact reference set through this method writes this class's field.
		this.txnTime = txnTime;
	}
	/**
	 * @param updTms the updTms to set
	 */
	public void setUpdTms(Date updTms) {
		this.updTms = updTms;
	}
	/**
	 * @param userId the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @param validOuttms the validOuttms to set
	 */
	public void setValidOuttms(Date validOuttms) {
		this.validOuttms = validOuttms;
	}
	/**
	 * @param verifyCode the verifyCode to set
	 */
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
}
