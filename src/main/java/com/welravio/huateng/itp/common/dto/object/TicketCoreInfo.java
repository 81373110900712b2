/*
 * Holds the core state of one card as a serializable bean. This covers identity and type codes,
 * version, balance or remaining uses, and entry and exit verify codes. It also covers a
 * maintenance-terminal transaction counter, status, validity date, MAC and last update time.
 * Ticket keeps one of these beside its transaction list. Every accessor reads or writes a single
 * field with no checks.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * 票卡核心信息
 *
 */
public class TicketCoreInfo implements Serializable{
	
	/**
	 * 卡号
	 */
	private String cardNo;
	
	/**
	 * 主类型
	 */
	private String mainType;
	
	/**
	 * 中心编号
	 */
	private String centerCode;
	
	/**
	 * 子类型
	 */
	private String subType;
	
	/**
	 * 票卡版本
	 */
	private String ticketVersion;
	
	/**
	 * 余额/次数
	 */
	private Integer balance;
	
	/**
	 * 入有效验证码
	 */
	private String inVervifyCode;
	
	/**
	 * 出有效验证码
	 */
	private String outVervifyCode;
	
	/**
	 * 票卡维护终端交易计数器
	 */
	private Integer counter;	
	
	/**
	 * 票卡状态
	 */
	private Integer status;
	
	/**
	 * TAC码2
	 */
	private String vervifyCode;
	
	/**
	 * 车票有效期
	 */
	private Date validOutTime;
	
	/**
	 * MAC码
	 */
	private String mac;
	
	/**
	 * Timestamp kept alongside the card data; its getter and setter sit at the end of the class
	 * rather than with the other accessors.
	 */
	private Date updateTms;
	

	public String getCardNo() {
		return cardNo;
	}


	public String getMainType() {
		return mainType;
	}


	public String getCenterCode() {
		return centerCode;
	}


	public String getSubType() {
		return subType;
	}


	public String getTicketVersion() {
		return ticketVersion;
	}


	/**
	 * balance, counter and status are Integer wrappers, so a value that was never set reads as
	 * null. A caller that unboxes it into an int then gets a NullPointerException rather than 0.
	 */
	public Integer getBalance() {
		return balance;
	}



	public String getInVervifyCode() {
		return inVervifyCode;
	}

	public String getOutVervifyCode() {
		return outVervifyCode;
	}


	public Integer getCounter() {
		return counter;
	}


	public Integer getStatus() {
		return status;
	}


	public String getVervifyCode() {
		return vervifyCode;
	}


	/**
	 * Returns the stored Date itself, so a caller that changes it changes this record too;
	 * setValidOutTime likewise keeps the caller's object rather than a copy.
	 */
	public Date getValidOutTime() {
		return validOutTime;
	}


	public String getMac() {
		return mac;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}


	public void setMainType(String mainType) {
		this.mainType = mainType;
	}


	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}


	public void setSubType(String subType) {
		this.subType = subType;
	}


	public void setTicketVersion(String ticketVersion) {
		this.ticketVersion = ticketVersion;
	}


	public void setBalance(Integer balance) {
		this.balance = balance;
	}


	public void setInVervifyCode(String inVervifyCode) {
		this.inVervifyCode = inVervifyCode;
	}


	public void setOutVervifyCode(String outVervifyCode) {
		this.outVervifyCode = outVervifyCode;
	}


	public void setCounter(Integer counter) {
		this.counter = counter;
	}


	public void setStatus(Integer status) {
		this.status = status;
	}


	public void setVervifyCode(String vervifyCode) {
		this.vervifyCode = vervifyCode;
	}


	public void setValidOutTime(Date validOutTime) {
		this.validOutTime = validOutTime;
	}


	public void setMac(String mac) {
		this.mac = mac;
	}

	
	public Date getUpdateTms() {
		return updateTms;
	}


	public void setUpdateTms(Date updateTms) {
		this.updateTms = updateTms;
	}

}// end TicketCoreInfo
