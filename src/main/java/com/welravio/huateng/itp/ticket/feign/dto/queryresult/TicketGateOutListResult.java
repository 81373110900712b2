/*
 * Result holder carrying one page of TicketGateOutTxn records in a PageHelper PageInfo, which
 * bundles the page's rows with page number, page size and total count, next to the inherited error
 * code and message.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketGateOutTxn;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述:  闸机出闸查询结果集
* 
********************************************************************/
public class TicketGateOutListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	
	/**
	 * 页面传递实体
	 */
	private PageInfo<TicketGateOutTxn> pageInfo;
	/**
	 * @return pageInfo
	 */
	public PageInfo<TicketGateOutTxn> getPageInfo() {
		return this.pageInfo;
	}
	/**
	 * @param pageInfo 要设置的 pageInfo
	 */
	public void setPageInfo(PageInfo<TicketGateOutTxn> pageInfo) {
		this.pageInfo = pageInfo;
	}
}
