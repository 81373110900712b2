/*
 * Extends the help key (station code and title) with content and icon addresses plus creation and
 * last-update times. The two address setters trim text and pass null through, while the Date
 * setters store values as given.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

/**
 * the Class TblStationHelpInfo
 */
public class TblStationHelpInfo extends TblStationHelpInfoKey {

	/**
	 * 帮助内容url
	 */
	private String contentUrl;

	/**
	 * 帮助图标url
	 */
	private String iconUrl;

	/**
	 * 帮助信息创建时间
	 */
	private Date createrTime;

	/**
	 * 帮助信息最后更新时间
	 */
	private Date lastUpdateTime;

	public String getContentUrl() {
		return contentUrl;
	}

	public Date getCreaterTime() {
		return createrTime;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public Date getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setContentUrl(String contentUrl) {
		// Leading and trailing spaces are cut before storing, and a null argument is stored as
		// null rather than causing an exception.
		this.contentUrl = contentUrl == null ? null : contentUrl.trim();
	}

	public void setCreaterTime(Date createrTime) {
		this.createrTime = createrTime;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl == null ? null : iconUrl.trim();
	}

	public void setLastUpdateTime(Date lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}
}
