package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the news of one group.
 */
public class NewsListParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String groupId;// 新闻组ID

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

}
