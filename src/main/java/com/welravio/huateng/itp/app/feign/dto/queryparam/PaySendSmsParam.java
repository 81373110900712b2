/*
 * Carries the inputs of a payment SMS request as plain strings: account, channel, amount and phone
 * number. Nothing is checked here, and any field never set reads back as null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PaySendSmsParam extends BaseQuery {
	private String accountId; //用户ID ,distrib账户ID
	private String channel;//通道类型
	private String payAmt;//支付金额
	private String phoneNum;//电话号码的一个字段
	
	/**
	 * Overrides the inherited account ID accessors so the value lives in this class's own field.
	 * The setter's parameter is named userId, but the value is stored in accountId.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}
	public String getChannel() {
		return channel;
	}
	public String getPayAmt() {
		return payAmt;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	@Override
	public void setAccountId(String userId) {
		this.accountId = userId;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	
	
}
