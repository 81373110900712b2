/*
 * Result holder carrying one page of Ticket records in a PageHelper PageInfo, which bundles the
 * page's rows with page number, page size and total count, next to the inherited error code and
 * message.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述: 管理车票分页结果bean
* 
********************************************************************/
public class TicketListPageResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 查询实体
	 */
	private PageInfo<Ticket> pageInfo;
	/**
	 * @return pageInfo
	 */
	public PageInfo<Ticket> getPageInfo() {
		return this.pageInfo;
	}
	/**
	 * @param pageInfo 要设置的 pageInfo
	 */
	public void setPageInfo(PageInfo<Ticket> pageInfo) {
		this.pageInfo = pageInfo;
	}
	

}
