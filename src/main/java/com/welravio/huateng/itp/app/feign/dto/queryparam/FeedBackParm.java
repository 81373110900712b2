/*
 * Feedback parameters made of phone, message, name, user id and an array of image sources. The
 * userId accessors override BaseQuery's, so callers holding this object as a BaseQuery see this
 * class's field.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 *意见反馈参数 
 */
public class FeedBackParm extends BaseQuery{
	
	private String phoneNum;
	private String message;
	private String[] imageSource;
	private String userId;
	private	String name;
	
	public String[] getImageSource() {
		return imageSource;
	}
	public String getMessage() {
		return message;
	}
	public String getName() {
		return name;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	@Override
	public String getUserId() {
		return userId;
	}
	/**
	 * The array is kept by reference, not copied, so later edits to its elements by the caller
	 * show here.
	 */
	public void setImageSource(String[] imageSource) {
		this.imageSource = imageSource;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
