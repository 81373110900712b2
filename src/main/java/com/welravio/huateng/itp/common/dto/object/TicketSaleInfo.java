/*
 * Holds one ticket sale as a plain serializable bean: the ticket type, the sale and validity
 * times, a centre code, the start and terminal stations, and integer amounts and counts. Callers
 * either use the no-argument constructor and then the setters, or the six-argument constructor and
 * then setters for the station and count fields. TicketSaleTxn carries one of these alongside its
 * payment data.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

public class TicketSaleInfo implements Serializable {
	private String ticketType;
	private Date saleTime;
	private Date validDate;
	private String centerCode;
	/**
	 * The stations are held as StationInfo objects here, whereas TicketSaleVo keeps them as plain
	 * code strings.
	 */
	private StationInfo startStation;
	private StationInfo terminalStation;
	/**
	 * The total, counts and price are primitive ints, so an unset value reads as 0 rather than
	 * null, unlike the Integer fields in TicketSaleVo.
	 */
	private int ticketTotalprice;
	private int ticketSalenum;
	private int ticketUseablenum;
	private int price;
	
	/**
	 * Leaves every reference field null and every int 0.
	 */
	public TicketSaleInfo() {
		
	}
	
	/**
	 * Fills ticketType, saleTime, validDate, centerCode and price; every other field keeps its
	 * default until its setter is called.
	 */
	public TicketSaleInfo(String ticketType, Date saleTime, Date validDate, String centerCode, String terminalCode, int price) {
		this.ticketType = ticketType;
		this.saleTime = saleTime;
		this.validDate = validDate;
		this.centerCode = centerCode;
		this.price = price;
	}
	
	public String getCenterCode() {
		return centerCode;
	}
	public int getPrice() {
		return price;
	}
	public Date getSaleTime() {
		return saleTime;
	}
	public StationInfo getStartStation() {
		return startStation;
	}
	public StationInfo getTerminalStation() {
		return terminalStation;
	}
	public int getTicketSalenum() {
		return ticketSalenum;
	}
	public int getTicketTotalprice() {
		return ticketTotalprice;
	}
	public String getTicketType() {
		return ticketType;
	}
	public int getTicketUseablenum() {
		return ticketUseablenum;
	}
	public Date getValidDate() {
		return validDate;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public void setPrice(int price) {
		this.price = price;
	}
	public void setSaleTime(Date saleTime) {
		this.saleTime = saleTime;
	}
	public void setStartStation(StationInfo startStation) {
		this.startStation = startStation;
	}
	public void setTerminalStation(StationInfo terminalStation) {
		this.terminalStation = terminalStation;
	}
	public void setTicketSalenum(int ticketSalenum) {
		this.ticketSalenum = ticketSalenum;
	}
	public void setTicketTotalprice(int ticketTotalprice) {
		this.ticketTotalprice = ticketTotalprice;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public void setTicketUseablenum(int ticketUseablenum) {
		this.ticketUseablenum = ticketUseablenum;
	}
	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	
}
