/*
 * Carries a refund paid out to a named receiver: the requester's mobile and pay password, the
 * account ID, and the receiver's name, mobile, payout channel and feedback code. All fields are
 * strings stored without checks, and unset ones read back as null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * @Desc 退款接口请求参数
 */
public class RefundParam2 extends BaseQuery {
	
	//用户手机号码
	private String mobile;
	//支付密码
	private String passCode;
	
	private String accountId;
	//收款方名称
	private String receiveName;
	//收款方手机号
	private String receiveMobile;
	//收款方提现通道
	private String receiveChannel;
	//微信或者支付宝openId,反馈码
	private String refundFeedBackStr;
	

	/**
	 * Overrides the inherited account ID accessors, as the pass-code ones below also do, so these
	 * values live in this class's fields.
	 */
	@Override
	public String getAccountId() {
		return accountId;
	}

	public String getMobile() {
		return mobile;
	}

	@Override
	public String getPassCode() {
		return passCode;
	}

	public String getReceiveChannel() {
		return receiveChannel;
	}

	public String getReceiveMobile() {
		return receiveMobile;
	}

	public String getReceiveName() {
		return receiveName;
	}

	public String getRefundFeedBackStr() {
		return refundFeedBackStr;
	}

	@Override
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	@Override
	public void setPassCode(String passCode) {
		this.passCode = passCode;
	}

	public void setReceiveChannel(String receiveChannel) {
		this.receiveChannel = receiveChannel;
	}

	public void setReceiveMobile(String receiveMobile) {
		this.receiveMobile = receiveMobile;
	}

	public void setReceiveName(String receiveName) {
		this.receiveName = receiveName;
	}

	public void setRefundFeedBackStr(String refundFeedBackStr) {
		this.refundFeedBackStr = refundFeedBackStr;
	}

	
	
	
}
