/*
 * Result holder carrying one page of TicketGateInTxn records in a PageHelper PageInfo, which
 * bundles the page's rows with page number, page size and total count, next to the inherited error
 * code and message.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述:  闸机入闸查询批量查询结果
* 
********************************************************************/
public class TicketGateInListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 页面传递实体
	 */
	private PageInfo<TicketGateInTxn> pageInfo;
	
	/**
	 * @return pageInfo
	 */
	public PageInfo<TicketGateInTxn> getPageInfo() {
		return this.pageInfo;
	}
	
	/**
	 * @param pageInfo 要设置的 pageInfo
	 */
	public void setPageInfo(PageInfo<TicketGateInTxn> pageInfo) {
		this.pageInfo = pageInfo;
	}
}
