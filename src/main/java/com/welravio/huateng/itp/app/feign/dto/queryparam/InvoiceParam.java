package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the trips that can be invoiced between two dates. Account, user and pass code come
 * from BaseQuery.
 */
public class InvoiceParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String startDate;// 开始日期
	private String endDate;// 结束日期

	public String getEndDate() {
		return endDate;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

}
