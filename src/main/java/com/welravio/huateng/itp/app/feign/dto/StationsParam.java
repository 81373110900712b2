package com.welravio.huateng.itp.app.feign.dto;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Request for all lines and stations, with a query condition.
 */
public class StationsParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String condition;// 查询条件

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

}
