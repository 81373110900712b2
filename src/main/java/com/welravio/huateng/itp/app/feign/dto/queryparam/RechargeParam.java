/*
 * Describes one recharge or withdrawal: account, order record, channel, amount, password and user.
 * The int flags type and rechargeType start at 0. Per the field comments, an object built without
 * setting them therefore means a recharge that uses neither cash nor a coupon.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.PayInfo;

public class RechargeParam extends BaseQuery {
	// 账户
	private Account account;
	// 支付方式（充值渠道）
	private String channel;
	private String password;
	// 支付金额
	private String payAmt;
	// pay_info 表（订单表）
	private PayInfo payInfo;
	// 0：无；1：使用电子现金;2：使用优惠卷
	private int rechargeType;
	// 0:充值；1：提现
	private int type;
	// 用户ID
	private String userId;
	private String uuId;
	
	public Account getAccount() {
		return account;
	}
	public String getChannel() {
		return channel;
	}
	public String getPassword() {
		return password;
	}
	public String getPayAmt() {
		return payAmt;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	
	public int getRechargeType() {
		return rechargeType;
	}
	public int getType() {
		return type;
	}
	
	
	/**
	 * Overrides the inherited user ID accessors so the value stays in this class's userId field.
	 */
	@Override
	public String getUserId() {
		return userId;
	}
	public String getUuId() {
		return uuId;
	}
	
	public void setAccount(Account account) {
		this.account = account;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setRechargeType(int rechargeType) {
		this.rechargeType = rechargeType;
	}
	public void setType(int type) {
		this.type = type;
	}
	
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUuId(String uuId) {
		this.uuId = uuId;
	}
	
	
}
