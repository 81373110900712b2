/*
 * Pairs a card number and centre code with one TicketGateOutTxn, each stored as given through
 * plain accessors with no checks.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;

public class TicketGateOutParam extends BaseQuery {
	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String centerCode;
	private TicketGateOutTxn ticketGateOutTxn;

	/**
	 * Leaves every field null.
	 */
	public TicketGateOutParam(){};

	/**
	 * Sets only the transaction, sharing the passed object with the caller; cardNo and centerCode
	 * stay null until their setters run.
	 */
	public TicketGateOutParam(TicketGateOutTxn ticketGateOutTxn){
		this.ticketGateOutTxn =ticketGateOutTxn;
	}
	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public TicketGateOutTxn getTicketGateOutTxn() {
		return ticketGateOutTxn;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setTicketGateOutTxn(TicketGateOutTxn ticketGateOutTxn) {
		this.ticketGateOutTxn = ticketGateOutTxn;
	}

}
