/*
 * Fare query parameters: a price type plus entry and exit station codes, with the account and user
 * ids kept in this class's own fields. The three-argument constructor fills the route in one call,
 * while the no-argument one leaves both stations null.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * 计费查询请求参数.
 * 
 */
public class StationOdPathKeyParam extends BaseQuery {
	private static final long serialVersionUID = 1L;
	// 账户 ID
	private String accountId;
	// 用户 ID
	private String userId;
	// 票种
	private int priceType;
	// 进站站点编号
	private String stationGatein;
	// 出站站点编号
	private String stationGateout;

	public StationOdPathKeyParam() {
		super();
		// priceType is already 0 as an int field, so this assignment only makes the default
		// explicit.
		this.priceType = 0;
	}

	public StationOdPathKeyParam(int priceType, String stationGatein, String stationGateout) {
		super();
		this.priceType = priceType;
		this.stationGatein = stationGatein;
		this.stationGateout = stationGateout;
	}
	/**
	 * getter & setter.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public int getPriceType() {
		return priceType;
	}

	public String getStationGatein() {
		return stationGatein;
	}

	public String getStationGateout() {
		return stationGateout;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public void setStationGatein(String stationGatein) {
		this.stationGatein = stationGatein;
	}

	public void setStationGateout(String stationGateout) {
		this.stationGateout = stationGateout;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
