package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the user's personalised card requests in one status. User and pass code come from
 * BaseQuery.
 */
public class PersonalCardListParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String status;// 制卡状态

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
