/*
 * Carries an order number, a new password and a phone number for a password change keyed by order,
 * on top of BaseQuery. Accessors store and return values unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class ChangePwdByorderParam extends BaseQuery {
	private String orderNo;
	private String password;
	private String phoneNum;
	public String getOrderNo() {
		return orderNo;
	}
	public String getPassword() {
		return password;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
}
