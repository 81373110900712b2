/*
 * Parameters for pay method queries: an account id and a channe value on BaseQuery. The
 * one-argument constructor sets the account id only and leaves channe null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PayMethodParam extends BaseQuery {
	private static final long serialVersionUID = 1L;

	private String channe;
	private String accountId;

	public PayMethodParam() {
		super();
	}

	public PayMethodParam(String accountId) {
		super();
		this.accountId = accountId;
	}

	public PayMethodParam(String name, String password) {
		super(name, password);
	}

	public PayMethodParam(String name, String password, int recordType, int subType) {
		super(name, password, recordType, subType);
	}

	/**
	 * Overrides BaseQuery's accessor, so the value set through the constructor or setter is what
	 * BaseQuery-typed callers read.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public String getChanne() {
		return channe;
	}

	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setChanne(String channe) {
		this.channe = channe;
	}

}
