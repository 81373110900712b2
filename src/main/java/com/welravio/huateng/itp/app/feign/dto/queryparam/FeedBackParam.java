/*
 * Feedback submission parameters on BaseQuery: phone, name, feedback type and specific type,
 * feedback text, and a list of image entries.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

import java.util.List;

public class FeedBackParam extends BaseQuery {
	private String phoneNum;
	private String name;
	private String feedType;
	private String feedInfo;
	private List<String> feedImage;
	private String specificType;
	public List<String> getFeedImage() {
		return feedImage;
	}
	public String getFeedInfo() {
		return feedInfo;
	}
	public String getFeedType() {
		return feedType;
	}
	public String getName() {
		return name;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getSpecificType() {
		return specificType;
	}
	/**
	 * Keeps the caller's list reference itself, so adding to that list later changes what
	 * getFeedImage returns. A null list stays null.
	 */
	public void setFeedImage(List<String> feedImage) {
		this.feedImage = feedImage;
	}
	public void setFeedInfo(String feedInfo) {
		this.feedInfo = feedInfo;
	}
	public void setFeedType(String feedType) {
		this.feedType = feedType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setSpecificType(String specificType) {
		this.specificType = specificType;
	}
	
	
	
}
