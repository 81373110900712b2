/*
 * Pairs a card number and centre code with one TicketGateInTxn, all stored as given with no
 * checks.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;

public class TicketGateInParam extends BaseQuery {
	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String centerCode;
	private TicketGateInTxn ticketGateInTxn;

	/**
	 * Leaves all three fields null.
	 */
	public TicketGateInParam(){};

	/**
	 * Sets only the transaction; cardNo and centerCode stay null until their setters run, and the
	 * object passed in is shared with the caller, not copied.
	 */
	public TicketGateInParam(TicketGateInTxn ticketGateInTxn){ this.ticketGateInTxn = ticketGateInTxn;};

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public TicketGateInTxn getTicketGateInTxn() {
		return ticketGateInTxn;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setTicketGateInTxn(TicketGateInTxn ticketGateInTxn) {
		this.ticketGateInTxn = ticketGateInTxn;
	}
}
