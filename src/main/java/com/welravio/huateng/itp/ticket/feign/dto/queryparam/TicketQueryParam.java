/*
 * Holds search filters and paging values (account, card and centre codes, main and sub type,
 * ticket type and version, start and terminal stations, a time window, sort order, start page and
 * station version), all reference or wrapper types with no default, so anything not set reads as
 * null.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

public class TicketQueryParam extends BaseQuery {
	private static final long serialVersionUID = 1L;
	/**
	 * Backs the accountId accessors overridden below, so code that reads or writes accountId
	 * through a BaseQuery reference reaches this field.
	 */
	private String accountId;
	private String cardNo;
	private String centerCode;
	/**
	 * startTime and endTime hold the Date objects passed to their setters, not copies, so later
	 * changes to those objects show through here.
	 */
	private Date endTime;
	private String mainType;
	/**
	 * order and startPage are Integer; unboxing one that was never set throws
	 * NullPointerException.
	 */
	private Integer order;
	private Integer startPage;
	private String startStation;
	private Date startTime;
	private Integer stationVersion;
	private String subType;
	private String terminalStation;
	private String ticketType;
	private String ticketVersion;

	/**
	 * Overrides the BaseQuery getter, so a caller holding this object as a BaseQuery still gets
	 * this class's accountId.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Date getEndTime() {
		return endTime;
	}

	public String getMainType() {
		return mainType;
	}

	public Integer getOrder() {
		return order;
	}

	public Integer getStartPage() {
		return startPage;
	}

	public String getStartStation() {
		return startStation;
	}

	public Date getStartTime() {
		return startTime;
	}

	public Integer getStationVersion() {
		return stationVersion;
	}

	public String getSubType() {
		return subType;
	}

	public String getTerminalStation() {
		return terminalStation;
	}

	public String getTicketType() {
		return ticketType;
	}

	public String getTicketVersion() {
		return ticketVersion;
	}

	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setStartPage(Integer startPage) {
		this.startPage = startPage;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setStationVersion(Integer stationVersion) {
		this.stationVersion = stationVersion;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setTerminalStation(String terminalStation) {
		this.terminalStation = terminalStation;
	}

	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}

	public void setTicketVersion(String ticketVersion) {
		this.ticketVersion = ticketVersion;
	}
}
