/*
 * Result holder for a single lookup, wrapping one TicketGateOutTxn next to the inherited error
 * code and message; the transaction stays null until setTicketGateOutTxn is called, so readers
 * must check it before use.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;

/********************************************************************
* 
* 类描述:  闸机出闸查询结果实体
* 
********************************************************************/
public class TicketGateOutResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 出闸交易实体
	 */
	private TicketGateOutTxn ticketGateOutTxn;
	/**
	 * @return ticketGateOutTxn
	 */
	public TicketGateOutTxn getTicketGateOutTxn() {
		return this.ticketGateOutTxn;
	}
	/**
	 * @param ticketGateOutTxn 要设置的 ticketGateOutTxn
	 */
	public void setTicketGateOutTxn(TicketGateOutTxn ticketGateOutTxn) {
		this.ticketGateOutTxn = ticketGateOutTxn;
	}
}
