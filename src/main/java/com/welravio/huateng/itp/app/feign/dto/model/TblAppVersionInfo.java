/*
 * Carries one app version record: its sequence number, version code, download address, change
 * text, device type, creation time, force-update flag and availability. Each String setter trims
 * surrounding whitespace before storing it and keeps null as null. The Short and Date setters
 * store the value unchanged. A getter therefore returns trimmed text only when the value came in
 * through a setter.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

/**
 * the Class TblAppVersionInfo
 */
public class TblAppVersionInfo {

	/**
	 * 本地流水号
	 */
	private String localSeq;
	/**
	 * 版本编码
	 */
	private Short versionCode;
	/**
	 * 下载地址
	 */
	private String downloadUrl;
	/**
	 * 更新内容
	 */
	private String updateContent;
	/**
	 * 设备类型
	 */
	private Short deviceType;
	/**
	 * 创建时间
	 */
	private Date createTime;
	/**
	 * 是否强制升级
	 */
	private Short forceUpdate;
	/**
	 * 有效状态
	 */
	private String available;

	public String getAvailable() {
		return available;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public Short getDeviceType() {
		return deviceType;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public Short getForceUpdate() {
		return forceUpdate;
	}

	public String getLocalSeq() {
		return localSeq;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public Short getVersionCode() {
		return versionCode;
	}

	public void setAvailable(String available) {
		// Trimming here stores an input of " 1 " as "1", so stored availability values are not
		// split by padding; a blank string becomes "".
		this.available = available == null ? null : available.trim();
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public void setDeviceType(Short deviceType) {
		this.deviceType = deviceType;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl == null ? null : downloadUrl.trim();
	}

	public void setForceUpdate(Short forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public void setLocalSeq(String localSeq) {
		this.localSeq = localSeq == null ? null : localSeq.trim();
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent == null ? null : updateContent.trim();
	}

	public void setVersionCode(Short versionCode) {
		this.versionCode = versionCode;
	}

	@Override
	public String toString() {
		// Prints all eight fields in declaration order, and a null field appears as the text
		// "null".
		return "TblAppVersionInfo [localSeq=" + localSeq + ", versionCode=" + versionCode + ", downloadUrl="
				+ downloadUrl + ", updateContent=" + updateContent + ", deviceType=" + deviceType + ", createTime="
				+ createTime + ", forceUpdate=" + forceUpdate + ", available=" + available + "]";
	}

}
