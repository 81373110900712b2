package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Result of an avatar upload: the address the stored image is served from.
 */
public class UploadImageResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private String imageUrl;// 图片地址

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

}
