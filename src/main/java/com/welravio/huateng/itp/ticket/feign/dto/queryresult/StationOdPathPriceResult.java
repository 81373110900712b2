/*
 * Result holder for a price lookup that adds a price, a discount rate and a discount amount to the
 * inherited error code and message; the amount is an int while price and rate are doubles.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class StationOdPathPriceResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 优惠金额
	 */
	private int discountPayAmt;
	/**
	 * 优惠比例
	 */
	private double discountRate;
	/**
	 * 价格
	 */
	private double price;
	public int getDiscountPayAmt() {
		return discountPayAmt;
	}
	public double getDiscountRate() {
		return discountRate;
	}
	public double getPrice() {
		return price;
	}
	public void setDiscountPayAmt(int discountPayAmt) {
		this.discountPayAmt = discountPayAmt;
	}
	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	
}
