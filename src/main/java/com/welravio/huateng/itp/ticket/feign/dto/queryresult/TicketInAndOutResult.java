/*
 * Result holder whose gateTxn field carries one page of InAndOutTxnVo entries in a PageHelper
 * PageInfo; InAndOutTxnVo resolves from this same package, as it is not imported.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.github.pagehelper.PageInfo;

/********************************************************************
* 
* 类描述: 出入站记录bean
* 
********************************************************************/
public class TicketInAndOutResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 页面传递实体
	 */
	private PageInfo<InAndOutTxnVo> gateTxn;

	public PageInfo<InAndOutTxnVo> getGateTxn() {
		return gateTxn;
	}

	public void setGateTxn(PageInfo<InAndOutTxnVo> gateTxn) {
		this.gateTxn = gateTxn;
	}
}
