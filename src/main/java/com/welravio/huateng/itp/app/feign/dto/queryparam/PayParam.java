/*
 * Payment data held as strings: an amount, an order id and a goods name. It extends BaseResult
 * rather than BaseQuery, so it carries BaseResult's fields instead.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class PayParam extends BaseResult {
	private static final long serialVersionUID = 2400782714905627535L;
	/**
	 * The amount is kept as text, and nothing in this class parses or checks it.
	 */
	private String payAmt;
	private String orderId;
	private String goodsName;
	
	
	public String getGoodsName() {
		return goodsName;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getPayAmt() {
		return payAmt;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setPayAmt(String payAmt) {
		this.payAmt = payAmt;
	}
	
	
}
