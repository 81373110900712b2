package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Reply to a ticket query. Callers read the "tickets" array from the raw JSON themselves, since
 * each transaction maps to a different class by its txnType, so only the error fields live here.
 */
public class TicketListResult extends BaseResult {

	private static final long serialVersionUID = 1L;

}
