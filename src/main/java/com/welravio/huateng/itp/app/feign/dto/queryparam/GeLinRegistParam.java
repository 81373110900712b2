/*
 * Registration parameters held as strings: a face id, an image address and image id, two further
 * face ids, a status, a pass code, an account id, a user id and a register id. The accountId,
 * passCode and userId accessors override BaseQuery's, so code reading them through BaseQuery gets
 * this class's values. The other fields use plain accessors with no checks.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class GeLinRegistParam extends BaseQuery {	
	private String faceId;
	private String imageUrl;
	private String imageId;
	
	/**
	 * faceId1 and faceId2 are separate fields from faceId, so setting one leaves the others
	 * unchanged.
	 */
	private String faceId1;
	private String faceId2;
	private String status;
	private String passCode;
	private String accountId;
	private String userId;
	private String registerId;

	/**
	 * Both getter and setter are overridden, so this class holds its own account id and returns it
	 * to any caller.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public String getFaceId() {
		return faceId;
	}
	public String getFaceId1() {
		return faceId1;
	}
	public String getFaceId2() {
		return faceId2;
	}
	public String getImageId() {
		return imageId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	@Override
	public String getPassCode() {
		return passCode;
	}
	public String getRegisterId() {
		return registerId;
	}
	public String getStatus() {
		return status;
	}
	@Override
	public String getUserId() {
		return userId;
	}
	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setFaceId(String faceId) {
		this.faceId = faceId;
	}
	public void setFaceId1(String faceId1) {
		this.faceId1 = faceId1;
	}
	public void setFaceId2(String faceId2) {
		this.faceId2 = faceId2;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	/**
	 * Overridden with its getter, so the pass code set here is the one BaseQuery-typed callers
	 * read back.
	 */
	@Override
	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}
	public void setRegisterId(String registerId) {
		this.registerId = registerId;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
