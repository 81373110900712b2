/*
 * Wraps the outcome of a ticket sale: the ticket's core information and the sale transaction
 * record, each with a plain getter and setter. Both start null after the no-argument constructor
 * and are filled independently by whoever builds the result.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;

/**
 * 票卡发售交易的发售结果
 * @modules [子系统模块]
 */
public class AppTicketSaleResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	/***初始化之后的票卡信息****/
	private TicketCoreInfo ticketCoreInfo;
	/***初始化之后的返回信息对象****/
	private TicketSaleTxn ticketSaleTxn;
	
	/**
	 * Leaves both holders null; BaseResult's no-argument constructor runs implicitly.
	 */
	public AppTicketSaleResult() {
	}

	
	/**
	 * Description 获取 TicketCoreInfo***/
	public TicketCoreInfo getTicketCoreInfo() {
		return ticketCoreInfo;
	}
	
	/**
	 * Description 获取 TicketSaleTxn***/
	public TicketSaleTxn getTicketSaleTxn() {
		return ticketSaleTxn;
	}
	
	/**
	 * Description 设置 TicketCoreInfo***/
	public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}
	
	/**
	 * Description 设置 TicketSaleTxn***/
	public void setTicketSaleTxn(TicketSaleTxn ticketSaleTxn) {
		this.ticketSaleTxn = ticketSaleTxn;
	}

}
