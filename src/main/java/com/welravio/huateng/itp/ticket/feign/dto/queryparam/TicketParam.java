/*
 * Carries the state of one ticket (card and centre codes, balance, counter, a data string with its
 * mac, main and sub types, pay sequence, refund count, status and ticket version), where every
 * member only stores or returns a value and nothing computes or compares data and mac.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class TicketParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	/**
	 * balance, counter and status are wrapper types and read null when unset, while refundNum is a
	 * primitive int and reads 0.
	 */
	private Integer balance;
	private String cardNo;
	private String centerCode;
	private Integer counter;
	/**
	 * data and mac are set independently, so changing one leaves the other as it was.
	 */
	private String data;
	private String mac;
	private String mainType;
	private String paySeq;
	private int refundNum;
	/**
	 * Short, so passing an int literal to setStatus needs a cast, for example setStatus((short)
	 * 1).
	 */
	private Short status;
	private String subType;
	private String ticketVersion;

	public Integer getBalance() {
		return balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Integer getCounter() {
		return counter;
	}

	public String getData() {
		return data;
	}

	public String getMac() {
		return mac;
	}

	public String getMainType() {
		return mainType;
	}

	public String getPaySeq() {
		return paySeq;
	}

	public int getRefundNum() {
		return refundNum;
	}

	public Short getStatus() {
		return status;
	}

	public String getSubType() {
		return subType;
	}

	public String getTicketVersion() {
		return ticketVersion;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setCounter(Integer counter) {
		this.counter = counter;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setPaySeq(String paySeq) {
		this.paySeq = paySeq;
	}

	public void setRefundNum(int refundNum) {
		this.refundNum = refundNum;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTicketVersion(String ticketVersion) {
		this.ticketVersion = ticketVersion;
	}

}
