package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the phone number bound to an account id.
 */
public class GetPhoneParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String acctId;// 账户ID

	public String getAcctId() {
		return acctId;
	}

	public void setAcctId(String acctId) {
		this.acctId = acctId;
	}

}
