/*
 * Carries image source data and the uploading user's ID.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class UploadImageParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String imageSource;// 图片源数据
	private String userId; // 用户ID

	public UploadImageParam() {
	}

	/**
	 * The order is image first, then user. Both are String, so swapping them still compiles.
	 */
	public UploadImageParam(String imageSource, String userId) {
		super();
		this.imageSource = imageSource;
		this.userId = userId;
	}

	/**
	 * Forwards the paging values to BaseQuery, so imageSource stays null.
	 */
	public UploadImageParam(String userId, String pageID, int size, int start) {
		super(userId, pageID, size, start);
	}

	public String getImageSource() {
		return imageSource;
	}

	/**
	 * Overrides the inherited user ID accessors so the value is held in this class's field.
	 */
	@Override
	public String getUserId() {
		return userId;
	}

	public void setImageSource(String imageSource) {
		this.imageSource = imageSource;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
