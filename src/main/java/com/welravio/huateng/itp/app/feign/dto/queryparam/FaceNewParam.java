/*
 * Carries two face certificate records side by side, a main id and status and a second id and
 * status to compare against, plus the check method. All are strings on BaseQuery, and setters
 * store them unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class FaceNewParam extends BaseQuery {
	/**
	 * 人证id
	 */
	private String faceId;
	/**
	 * 人证状态
	 */
	private String status;
	/**
	 * 比对人证id
	 */
	private String bdFaceId;
	/**
	 * 比对人证状态
	 */
	private String bdStatus;
	/**
	 * 校验方式
	 */
	private String method;
	public String getBdFaceId() {
		return bdFaceId;
	}
	public String getBdStatus() {
		return bdStatus;
	}
	public String getFaceId() {
		return faceId;
	}
	public String getMethod() {
		return method;
	}
	public String getStatus() {
		return status;
	}
	
	public void setBdFaceId(String bdFaceId) {
		this.bdFaceId = bdFaceId;
	}
	public void setBdStatus(String bdStatus) {
		this.bdStatus = bdStatus;
	}
	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}
	public void setMethod(String method) {
		this.method = method;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	
}
