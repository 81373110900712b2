package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for one page of account transactions between two dates. A null txnType asks for every
 * type. Account, user, pass code and paging come from BaseQuery.
 */
public class QueryAccountTxnDtlParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String txnType;// 交易类型
	private String startDate;// 开始日期
	private String endDate;// 结束日期

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getTxnType() {
		return txnType;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setTxnType(String txnType) {
		this.txnType = txnType;
	}

}
