/*
 * Result holder carrying one page of TicketSaleVo records in a PageHelper PageInfo next to the
 * inherited error code and message; the field has package access, so classes in this package can
 * reach it without the getter.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketSaleVo;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述:  车票售票列表查询结果
* 
********************************************************************/
public class TicketSaleListResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	PageInfo<TicketSaleVo> pageInfo;
	/**
	 * @return pageInfo
	 */
	public PageInfo<TicketSaleVo> getPageInfo() {
		return this.pageInfo;
	}
	/**
	 * @param pageInfo 要设置的 pageInfo
	 */
	public void setPageInfo(PageInfo<TicketSaleVo> pageInfo) {
		this.pageInfo = pageInfo;
	}
	
	
}
