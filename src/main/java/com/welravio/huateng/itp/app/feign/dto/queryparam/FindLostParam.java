/*
 * Lost-item search filters on BaseQuery: item name, start and end dates, and station name. Dates
 * are kept as strings, so nothing here checks their format or that start comes before end.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class FindLostParam extends BaseQuery {
	private String goodsName;
	private String startDate;
	private String endDate;
	private String stationsName;
	public String getEndDate() {
		return endDate;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getStationsName() {
		return stationsName;
	}
	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public void setStationsName(String stationsName) {
		this.stationsName = stationsName;
	}
	
}
