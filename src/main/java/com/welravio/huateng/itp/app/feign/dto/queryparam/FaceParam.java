/*
 * Holds a face certificate id, its image address and a status on top of BaseQuery. Status is a
 * primitive int, so an unset status reads as 0 rather than null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class FaceParam extends BaseQuery {
	/**
	 * 人证ID
	 */
	private String faceId;
	
	/**
	 * 人证图片Url地址
	 */
	private String imageUrl;
	
	/**
	 * 状态
	 */
	private int status;
	
	

	public String getFaceId() {
		return faceId;
	}



	public String getImageUrl() {
		return imageUrl;
	}



	public int getStatus() {
		return status;
	}



	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}



	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}



	public void setStatus(int status) {
		this.status = status;
	}
		


}
