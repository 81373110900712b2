/*
 * Flat, serializable view of one ticket sale for queries, with the sale and payment details in a
 * single object. Every numeric field is a boxed Integer, so an absent value stays null rather than
 * 0. Stations are held as code strings rather than StationInfo objects. The accessors only store
 * and return values, with no checks and no derived fields.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * 售票查询
 *
 */
public class TicketSaleVo implements Serializable {
	//状态
	private Integer status;
	//订单时间
	private Date saleTime;
	//有效时间
	private Date validDate;
	//即时票种类
	private String ticketType;
	//即时票中心代码
	private String centerCode;
	//起始站代码
	private String startStation;
	//终点站代码
	private String terminalStation;
	//支付方式
	private Integer payMethod;
	//原价
	private Integer ticketPrice;
	//总金额
	private Integer ticketTotalprice;
	//售出数量
	private Integer ticketSaleNum;
	//可用数量
	private Integer ticketUseAbleNum;
	//支付时间
	private Date payTime;
	//支付金额
	private Integer payAmount;
	//支付账号
	private String payAccount;
	//总支付金额
	private Integer totlePayAmt;
	//最后更新时间
	private Date lastUpdTms;
	
	public String getCenterCode() {
		return centerCode;
	}
	/**
	 * Dates are returned as the same mutable objects that are stored, so changing a returned Date
	 * changes this object's state.
	 */
	public Date getLastUpdTms() {
		return lastUpdTms;
	}
	public String getPayAccount() {
		return payAccount;
	}
	public Integer getPayAmount() {
		return payAmount;
	}
	public Integer getPayMethod() {
		return payMethod;
	}
	public Date getPayTime() {
		return payTime;
	}
	public Date getSaleTime() {
		return saleTime;
	}
	public String getStartStation() {
		return startStation;
	}
	/**
	 * status and payMethod are raw Integer codes, and this class gives no meaning to their values.
	 */
	public Integer getStatus() {
		return status;
	}
	public String getTerminalStation() {
		return terminalStation;
	}
	public Integer getTicketPrice() {
		return ticketPrice;
	}
	public Integer getTicketSaleNum() {
		return ticketSaleNum;
	}
	/**
	 * Nothing here derives ticketTotalprice from ticketPrice and ticketSaleNum; each value is set
	 * on its own.
	 */
	public Integer getTicketTotalprice() {
		return ticketTotalprice;
	}
	public String getTicketType() {
		return ticketType;
	}
	/**
	 * ticketUseAbleNum is also set independently, with no check that it stays within
	 * ticketSaleNum.
	 */
	public Integer getTicketUseAbleNum() {
		return ticketUseAbleNum;
	}
	/**
	 * totlePayAmt is stored separately; nothing sums payAmount into it.
	 */
	public Integer getTotlePayAmt() {
		return totlePayAmt;
	}
	public Date getValidDate() {
		return validDate;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public void setLastUpdTms(Date lastUpdTms) {
		this.lastUpdTms = lastUpdTms;
	}
	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}
	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}
	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}
	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}
	public void setSaleTime(Date saleTime) {
		this.saleTime = saleTime;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setTerminalStation(String terminalStation) {
		this.terminalStation = terminalStation;
	}
	public void setTicketPrice(Integer ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public void setTicketSaleNum(Integer ticketSaleNum) {
		this.ticketSaleNum = ticketSaleNum;
	}
	public void setTicketTotalprice(Integer ticketTotalprice) {
		this.ticketTotalprice = ticketTotalprice;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public void setTicketUseAbleNum(Integer ticketUseAbleNum) {
		this.ticketUseAbleNum = ticketUseAbleNum;
	}
	public void setTotlePayAmt(Integer totlePayAmt) {
		this.totlePayAmt = totlePayAmt;
	}
	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

}
