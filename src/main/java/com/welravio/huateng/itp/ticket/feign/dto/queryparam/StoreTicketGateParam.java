/*
 * Query parameter that wraps one StoreTicketGateTxn, held in the aftSVTicketGateTxn field, on top
 * of BaseQuery's fields; the accessors only store and return that reference.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.StoreTicketGateTxn;

/**
 * 票箱与门信息关系表.
 *
 */
public class StoreTicketGateParam extends BaseQuery {
	
	private static final long serialVersionUID = 1L;
	
	private StoreTicketGateTxn aftSVTicketGateTxn;

	public StoreTicketGateTxn getAftSVTicketGateTxn() {
		return aftSVTicketGateTxn;
	}

	public void setAftSVTicketGateTxn(StoreTicketGateTxn aftSVTicketGateTxn) {
		this.aftSVTicketGateTxn = aftSVTicketGateTxn;
	}

}
