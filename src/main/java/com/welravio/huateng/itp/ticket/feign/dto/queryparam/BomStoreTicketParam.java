/*
 * Query parameters for a store-ticket request, adding an Account, a centre code, a sub-type and a
 * transaction sequence to BaseQuery's fields. The fields are set and read only through the
 * accessors, and they have no defaults beyond null.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.Account;

public class BomStoreTicketParam extends BaseQuery {
	private Account account;
	//中心代码
	private String centerCode;
	private String subType;
	private String txnSeq;
	
	public Account getAccount() {
		return account;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public String getSubType() {
		return subType;
	}

	public String getTxnSeq() {
		return txnSeq;
	}

	public void setAccount(Account account) {
		this.account = account;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTxnSeq(String txnSeq) {
		this.txnSeq = txnSeq;
	}
	
}
