/*
 * Bundles an Account, a PayInfo and a Transact into one query object so the three records travel
 * together. The objects are held by reference, so changes made to them after construction show
 * through this parameter.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.Transact;

public class QueryAccountParam extends BaseQuery {

	private static final long serialVersionUID = -7758078484659215050L;
    
	private Account account; //账户表
	private PayInfo payInfo; //订单表
	private Transact transact; //交易表
	
	public QueryAccountParam() {
		super();
	}
	
	/**
	 * Any argument may be null; each field simply takes the value given.
	 */
	public QueryAccountParam(Account account, PayInfo payInfo, Transact transact) {
		super();
		this.account = account;
		this.payInfo = payInfo;
		this.transact = transact;
	}
	
	public Account getAccount() {
		return account;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public Transact getTransact() {
		return transact;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setTransact(Transact transact) {
		this.transact = transact;
	}

	/**
	 * String concatenation calls each object's toString, and a null field prints as the text null
	 * instead of throwing.
	 */
	@Override
	public String toString() {
		return "QueryAccountParam [account=" + account + ", payInfo=" + payInfo + ", transact=" + transact
				+ "]";
	}
	
	
}
