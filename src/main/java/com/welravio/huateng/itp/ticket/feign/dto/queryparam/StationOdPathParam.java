/*
 * Parameters describing one origin–destination path between an entry station and an exit station:
 * the transfer stations and the passed stations as strings, a station count, a distance and a
 * total time. All values are boxed, so each reads as null until it is set, and nothing here checks
 * that passNum matches passList.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * 站点OD任务表.
 * 
 */
public class StationOdPathParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	// 换乘站集
	private String exchargeList;
	// 线路穿越距离
	private Double passDistence;
	// 线路站集
	private String passList;
	// 途径站总数
	private Integer passNum;
	// 全程耗费时间
	private Long passTime;
	// 进站站点编号
	private String stationGatein;
	// 出站站点编号
	private String stationGateout;

	public String getExchargeList() {
		return exchargeList;
	}

	/**
	 * passDistence is a Double and passTime is a Long; this class fixes no unit for either.
	 */
	public Double getPassDistence() {
		return passDistence;
	}

	public String getPassList() {
		return passList;
	}

	public Integer getPassNum() {
		return passNum;
	}

	public Long getPassTime() {
		return passTime;
	}

	public String getStationGatein() {
		return stationGatein;
	}

	public String getStationGateout() {
		return stationGateout;
	}

	public void setExchargeList(String exchargeList) {
		this.exchargeList = exchargeList;
	}

	public void setPassDistence(Double passDistence) {
		this.passDistence = passDistence;
	}

	public void setPassList(String passList) {
		this.passList = passList;
	}

	public void setPassNum(Integer passNum) {
		this.passNum = passNum;
	}

	public void setPassTime(Long passTime) {
		this.passTime = passTime;
	}

	public void setStationGatein(String stationGatein) {
		this.stationGatein = stationGatein;
	}

	public void setStationGateout(String stationGateout) {
		this.stationGateout = stationGateout;
	}
}
