/*
 * Returns a transaction-detail query in two forms: a list of key-value maps for display, and a
 * PageHelper PageInfo of TblAccountTxnDtl rows that also carries page metadata. The two are set
 * independently, and nothing here keeps them consistent with each other.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.model.TblAccountTxnDtl;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.github.pagehelper.PageInfo;

import java.util.List;
import java.util.Map;

/**
 * 用户交易流水查询结果
 * @modules [小程序]
 */
public class AccountTxnDtlResult extends BaseResult {
	private static final long serialVersionUID = 280279712221181826L;
	
	private List<Map<String, Object>> accountTxnDtlLists;//显示的交易流水集合

    private PageInfo<TblAccountTxnDtl> pageInfo ;//交易流水分页集合



	/**
	 * Returns the stored list reference, so changes made by the caller show in this result.
	 */
	public List<Map<String, Object>> getAccountTxnDtlLists() {
		return accountTxnDtlLists;
	}

	public PageInfo<TblAccountTxnDtl> getPageInfo() {
		return pageInfo;
	}

	public void setAccountTxnDtlLists(List<Map<String, Object>> accountTxnDtlLists) {
		this.accountTxnDtlLists = accountTxnDtlLists;
	}

	public void setPageInfo(PageInfo<TblAccountTxnDtl> pageInfo) {
		this.pageInfo = pageInfo;
	}


}
