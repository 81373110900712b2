package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the user's tickets of one activity type. User and pass code come from BaseQuery.
 */
public class GGQPParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String activityType;// 活动类型

	public String getActivityType() {
		return activityType;
	}

	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}

}
