package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.ticket.feign.dto.queryparam.object.SvTicketApplyObj;

public class SvTicketApplyParam extends BaseQuery{
	private static final long serialVersionUID = 1L;
	private SvTicketApplyObj param;
	private String userId;
	
	public SvTicketApplyObj getParam() {
		return param;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	public void setParam(SvTicketApplyObj param) {
		this.param = param;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	@Override
	public String toString() {
		// Uses String.valueOf(param), so an unset param prints as "null".
		// userId is left out of the text.
		return "SvTicketApplyParam [param=" + String.valueOf(param) + "]";
	}
}
