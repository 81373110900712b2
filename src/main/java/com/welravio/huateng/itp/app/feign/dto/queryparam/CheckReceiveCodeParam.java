/*
 * Pairs a phone number with the verification code received for it, extending BaseQuery. Values are
 * stored exactly as set, with no trimming or format check.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class CheckReceiveCodeParam extends BaseQuery {
	private String phoneNum;
	private String verificationCode;
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
}
