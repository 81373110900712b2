/*
 * Holds search and paging values (card, centre and station codes, an offline sequence, a time
 * window, line number, sort order, start page and station version) behind plain accessors with no
 * defaults or checks, so every unset value reads as null.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.Date;

public class TicketGateOutQueryParam extends BaseQuery {
	private static final long serialVersionUID = 1L;

	private String cardNo;
	private String centerCode;
	/**
	 * endTime and startTime are stored by reference, and the class does not check that startTime
	 * precedes endTime.
	 */
	private Date endTime;
	private Integer lineNo;
	/**
	 * Kept as a String, so a sequence with leading zeros keeps them, for example "007" stays "007"
	 * rather than becoming 7.
	 */
	private String offlineSeq;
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

	public String getOfflineSeq() {
		return offlineSeq;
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

	public void setOfflineSeq(String offlineSeq) {
		this.offlineSeq = offlineSeq;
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
