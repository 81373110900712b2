/*
 * Result holder carrying one page of TicketGeneralTxn records in a PageHelper PageInfo, which
 * bundles the page's rows with page number, page size and total count, next to the inherited error
 * code and message.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketGeneralTxn;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述:  一卡通交易列表查询结果
* 
********************************************************************/
public class TicketGeneralTxnResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	/**
	 * 页面传递实体
	 */
	private PageInfo<TicketGeneralTxn> pageInfo;
	/**
	 * @return pageInfo
	 */
	public PageInfo<TicketGeneralTxn> getPageInfo() {
		return this.pageInfo;
	}
	/**
	 * @param pageInfo 要设置的 pageInfo
	 */
	public void setPageInfo(PageInfo<TicketGeneralTxn> pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	
}
