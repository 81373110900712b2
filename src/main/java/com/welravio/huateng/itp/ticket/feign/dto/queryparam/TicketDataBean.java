/*
 * Serializable holder for four strings (an account id, card number, pass code and user id), each
 * set and read through its own accessor with no checks, and each null until its setter runs.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import java.io.Serializable;

public class TicketDataBean implements Serializable {
	private String acctId;
	private String cardNo;
	private String passCode;
	private String userId;
	public String getAcctId() {
		return acctId;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getPassCode() {
		return passCode;
	}
	public String getUserId() {
		return userId;
	}
	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
