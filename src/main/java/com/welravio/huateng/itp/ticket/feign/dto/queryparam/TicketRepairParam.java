/*
 * Carries a centre code, a current price, start and terminal stations and a PayInfo object, all
 * stored as given through plain accessors.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.PayInfo;

public class TicketRepairParam extends BaseQuery{
	private static final long serialVersionUID = 1L;
	private String centerCode;
	/**
	 * Primitive int, so an unset price reads as 0, not null, and the value is limited to the int
	 * range.
	 */
	private int currentPrice;
	private String startStation;
	private String terminalStation;
	/**
	 * The setter keeps the caller's PayInfo reference, so later changes to that object show
	 * through here.
	 */
	private PayInfo payInfo;

	public String getCenterCode() {
		return centerCode;
	}

	public int getCurrentPrice() {
		return currentPrice;
	}

	public PayInfo getPayInfo() {
		return payInfo;
	}

	public String getStartStation() {
		return startStation;
	}

	public String getTerminalStation() {
		return terminalStation;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setCurrentPrice(int currentPrice) {
		this.currentPrice = currentPrice;
	}

	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}

	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}

	public void setTerminalStation(String terminalStation) {
		this.terminalStation = terminalStation;
	}
}
