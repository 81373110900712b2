/*
 * Reply for a refund account query. It carries an account id and an integer available refund
 * amount, with its own error code and message fields behind overridden accessors. The values are
 * only stored and returned.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class RefundMoneyAccountResult extends BaseResult{
	/**
	 * These private fields back the overridden error accessors. BaseResult's own methods cannot
	 * see them, so each getter and setter override must stay paired.
	 */
	private int errorCode;
	private String errorMessage;
	private String accountID;
	/**
	 * Defaults to 0 when not set. No unit or lower bound is enforced.
	 */
	private int availableRefundAmount;
	
	public String getAccountID() {
		return accountID;
	}
	public int getAvailableRefundAmount() {
		return availableRefundAmount;
	}
	@Override
	public int getErrorCode() {
		return errorCode;
	}
	@Override
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	public void setAvailableRefundAmount(int availableRefundAmount) {
		this.availableRefundAmount = availableRefundAmount;
	}
	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
}
