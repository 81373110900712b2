/*
 * Result holder for a stored-value ticket query: a balance, a ticket status, a center code and a
 * list of recent gate records, each record a TimeBean pairing a message with a transaction
 * sequence number.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class StoreTicketResult extends BaseResult {
	
	/**
	 * Stays null until setAblist is called; the getter hands back the same list instance that was
	 * set.
	 */
	private List<TimeBean> ablist; //最近的过闸记录
	private int balance; //余额
	private String centerCode; //站点码
	/**
	 * These fields shadow the error state of BaseResult; the overridden accessors below read and
	 * write only these copies, not any field BaseResult itself declares.
	 */
	private int errorCode;
	private String errorMessage;
	private int ticketStatus; //票状态

	public static class TimeBean {

		private String message; //tac码
		private String txnSeq; //交易流水号
		public String getMessage() {
			return message;
		}
		public String getTxnSeq() {
			return txnSeq;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		public void setTxnSeq(String txnSeq) {
			this.txnSeq = txnSeq;
		}

	}

	public List<TimeBean> getAblist() {
		return ablist;
	}

	public int getBalance() {
		return balance;
	}

	public String getCenterCode() {
		return centerCode;
	}

	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	public int getTicketStatus() {
		return ticketStatus;
	}

	public void setAblist(List<TimeBean> ablist) {
		this.ablist = ablist;
	}

	public void setBalance(int balance) {
		this.balance = balance;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setTicketStatus(int ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

}
