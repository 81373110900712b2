/*
 * Wraps one TicketGateExchangeObj, held under the name ticketGetTxn, with a plain getter and
 * setter.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.object.TicketGateExchangeObj;

public class TicketGateExchangeResultParam extends BaseQuery {
	/**
	 * Package-private, so classes in this package can read or replace it without going through the
	 * accessors.
	 */
	TicketGateExchangeObj ticketGetTxn;

	public TicketGateExchangeObj getTicketGetTxn() {
		return ticketGetTxn;
	}

	public void setTicketGetTxn(TicketGateExchangeObj ticketGetTxn) {
		this.ticketGetTxn = ticketGetTxn;
	}
}
