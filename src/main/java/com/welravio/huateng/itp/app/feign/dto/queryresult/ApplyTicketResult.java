/*
 * Returns the ticket information produced by a ticket application as a single TicketCoreInfo, set
 * either through the constructor or through the setter.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;

/**
 * 申请车票返回结果**/
public class ApplyTicketResult extends BaseResult {

	private static final long serialVersionUID = -2546785092515542229L;

	/**票务信息**/
	private TicketCoreInfo ticketCoreInfo;



	/**
	 * Leaves ticketCoreInfo null until setTicketCoreInfo fills it.
	 */
	public ApplyTicketResult() {
	}

	public ApplyTicketResult(TicketCoreInfo ticketCoreInfo) {
		super();
		this.ticketCoreInfo = ticketCoreInfo;
	}

	/**
	 * Description 获取 票务信息**/
	public TicketCoreInfo getTicketCoreInfo() {
		return ticketCoreInfo;
	}

	/**
	 * Description 设置 票务信息**/
	public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}
	
	

}
