package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;

import java.util.List;

/**
 * 
 * 类描述: 售票结果实体
 */
public class TicketSaleResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 车票通信报文内容
	 */
	private String dataString;
	/**
	 * 订单编号
	 */
	private String orderId;
	/**
	 * 车票集合
	 */
	private List<Ticket> saleList;

	/**
	 * 车票核心信息
	 */
	private TicketCoreInfo ticketCoreInfo;

	/**
	 * 票卡信息交易实体
	 */
	private TicketSaleTxn ticketSaleTxn;

	/**
	 * @return serialVersionUID
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	/**
	 * @return dataString
	 */
	public String getDataString() {
		return dataString;
	}

	/**
	 * @return orderId
	 */
	public String getOrderId() {
		return orderId;
	}

	/**
	 * @return saleList
	 */
	public List<Ticket> getSaleList() {
		return saleList;
	}

	/**
	 * @return ticketCoreInfo
	 */
	public TicketCoreInfo getTicketCoreInfo() {
		return ticketCoreInfo;
	}

	/**
	 * @return ticketSaleTxn
	 */
	public TicketSaleTxn getTicketSaleTxn() {
		return ticketSaleTxn;
	}

	/**
	 * @param dataString
	 *            要设置的 dataString
	 */
	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

	/**
	 * @param orderId
	 *            要设置的 orderId
	 */
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * @param saleList
	 *            要设置的 saleList
	 */
	public void setSaleList(List<Ticket> saleList) {
		this.saleList = saleList;
	}

	/**
	 * @param ticketCoreInfo
	 *            要设置的 ticketCoreInfo
	 */
	public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}

	/**
	 * @param ticketSaleTxn
	 *            要设置的 ticketSaleTxn
	 */
	public void setTicketSaleTxn(TicketSaleTxn ticketSaleTxn) {
		this.ticketSaleTxn = ticketSaleTxn;
	}

}
