/*
 * Plain holder of a face id and a return code. It does not extend BaseQuery, and code reads 0
 * until set.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

public class FaceQueryParam {
	/**
	 * 人证ID
	 */
	private String faceid;
	
	/**
	 * 返回代码
	 */
	private int code;

	public int getCode() {
		return code;
	}

	public String getFaceid() {
		return faceid;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public void setFaceid(String faceid) {
		this.faceid = faceid;
	}

	
	
}
