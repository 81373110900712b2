/*
 * Result holder for a single lookup, wrapping one TicketGateInTxn next to the inherited error code
 * and message; the transaction stays null until setTicketGateInTxn is called, so readers must
 * check it.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;

/********************************************************************
* 
* 类描述: 闸机入闸查询详情页 
* 
********************************************************************/
public class TicketGateInResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 参数
	 */
	private TicketGateInTxn ticketGateInTxn;
	/**
	 * @return ticketGateInTxn
	 */
	public TicketGateInTxn getTicketGateInTxn() {
		return this.ticketGateInTxn;
	}
	/**
	 * @param ticketGateInTxn 要设置的 ticketGateInTxn
	 */
	public void setTicketGateInTxn(TicketGateInTxn ticketGateInTxn) {
		this.ticketGateInTxn = ticketGateInTxn;
	}
}
