/*
 * Groups news items under a group ID and name, with a click URL for the group. The news list is
 * stored and returned by reference and is null when never set. No method here filters or orders
 * it.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.List;

public class HomeListBean {
	private String groupId;
	private String groupName;
	private List<NewsBean> newsList;
	private String clickUrl;
	
	
	
	
	public String getGroupId() {
		return groupId;
	}
	public String getGroupName() {
		return groupName;
	}
	public List<NewsBean> getNewsList() {
		return newsList;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public void setNewsList(List<NewsBean> newsList) {
		this.newsList = newsList;
	}

	public String getClickUrl() {
		return clickUrl;
	}
	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}
	
	
	
}
