/*
 * Result holder with a raw, untyped List of in-and-out records, so element types go unchecked and
 * callers must cast each entry.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class TicketJnResult extends BaseResult {

	private static final long serialVersionUID = -1112258135289091398L;
	private List inAndOutTxn;
	public List getInAndOutTxn() {
		return inAndOutTxn;
	}
	public void setInAndOutTxn(List inAndOutTxn) {
		this.inAndOutTxn = inAndOutTxn;
	}
	
}
