/*
 * Serializable holder for seven string values of a refund (account, card, centre, pass code, pay
 * sequence, refund count and user), with plain accessors and no checks.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import java.io.Serializable;

public class TicketRefundBean implements Serializable {
	private String acctId;
	private String cardNo;
	private String centerCode;
	private String passCode;
	private String paySeq;
	/**
	 * The refund count is kept as text, so it gets no numeric range check and readers must parse
	 * it themselves; an unset value is null, and a non-numeric string is stored as given.
	 */
	private String refundNum;
	private String userId;

	/**
	 * 合作账户
	 */
	public String getAcctId() {
		return acctId;
	}
	/**
	 * 卡号
	 */
	public String getCardNo() {
		return cardNo;
	}
	/**
	 * 运营中心
	 */
	public String getCenterCode() {
		return centerCode;
	}
	/**
	 * 通道号
	 */
	public String getPassCode() {
		return passCode;
	}

	public String getPaySeq() {
		return paySeq;
	}

	/**
	 * 退款次数
	 */
	public String getRefundNum() {
		return refundNum;
	}

	/**
	 * 操作人
	 */
	public String getUserId() {
		return userId;
	}

	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public void setPaySeq(String paySeq) {
		this.paySeq = paySeq;
	}

	public void setRefundNum(String refundNum) {
		this.refundNum = refundNum;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
