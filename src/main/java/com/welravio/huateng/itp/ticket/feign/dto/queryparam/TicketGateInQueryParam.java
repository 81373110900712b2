/*
 * Holds search and paging values (card, centre and station codes, a start and end time, line
 * number, sort order, start page and station version), all wrapper or reference types with no
 * defaults, so any field never set reads as null.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

public class TicketGateInQueryParam extends BaseQuery {
	private static final long serialVersionUID = 1L;
	private String cardNo;
	private String centerCode;
	/**
	 * startTime and endTime keep the caller's Date objects, so later changes to those objects show
	 * through here, and nothing checks that startTime comes before endTime.
	 */
	private Date endTime;
	private Integer lineNo;
	/**
	 * Integer, so unboxing an unset order or startPage into an int throws NullPointerException.
	 */
	private Integer order;
	private Integer startPage;
	private Date startTime;
	private String stationCode;
	private Integer stationVersion;

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Date getEndTime() {
		return endTime;
	}

	public Integer getLineNo() {
		return lineNo;
	}

	public Integer getOrder() {
		return order;
	}

	public Integer getStartPage() {
		return startPage;
	}

	public Date getStartTime() {
		return startTime;
	}

	public String getStationCode() {
		return stationCode;
	}

	public Integer getStationVersion() {
		return stationVersion;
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

	public void setLineNo(Integer lineNo) {
		this.lineNo = lineNo;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

	public void setStartPage(Integer startPage) {
		this.startPage = startPage;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}

	public void setStationVersion(Integer stationVersion) {
		this.stationVersion = stationVersion;
	}


}
