/*
 * Carries a refund request's amount, user ID and pass code. The amount is a String, so no numeric
 * check happens in this class.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * @Desc 退款接口请求参数
 */
public class RefundParam extends BaseQuery{
	//将要退款的金额
	private String refundBalance;
	
	private String userId;
	
	private String passCode;
	
	

	/**
	 * Overrides the inherited pass-code and user ID accessors so both values are held in this
	 * class's fields.
	 */
	@Override
	public String getPassCode() {
		return passCode;
	}

	public String getRefundBalance() {
		return refundBalance;
	}

	@Override
	public String getUserId() {
		return userId;
	}

	@Override
	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public void setRefundBalance(String refundBalance) {
		this.refundBalance = refundBalance;
	}

	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
