/*
 * Wraps one nested bean whose only value is a centre code, so the code is reached as
 * getAftSVTicketGateTxn().getCenterCode(), and the inner object must be set before it can be read.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class StoreTicketStatusParam extends BaseQuery {

	private AftSVTicketGateTxnBean aftSVTicketGateTxn;
	
	public AftSVTicketGateTxnBean getAftSVTicketGateTxn() {
		return aftSVTicketGateTxn;
	}

	public void setAftSVTicketGateTxn(AftSVTicketGateTxnBean aftSVTicketGateTxn) {
		this.aftSVTicketGateTxn = aftSVTicketGateTxn;
	}

	/**
	 * Static, so it can be built on its own without an instance of the outer class.
	 */
	public static class AftSVTicketGateTxnBean {
		private String centerCode;

		public String getCenterCode() {
			return centerCode;
		}

		public void setCenterCode(String centerCode) {
			this.centerCode = centerCode;
		}
	}

}
