/*
 * Names an account and the payment channel to set for it.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class UpdatePayMethonParam extends BaseQuery {

	private static final long serialVersionUID = 2400782714905627535L;

	private String accountId;//账户ID
	
	/**
	 * This is a primitive int, so an unset channel reads as 0, not null.
	 */
	private int channe;//付费渠道

	
	
	/**
	 * Overrides the inherited account ID accessors to use this class's field.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public int getChanne() {
		return channe;
	}

	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setChanne(int channe) {
		this.channe = channe;
	}
	
	
}
