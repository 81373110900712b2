/*
 * Reply for a refund request that adds three strings to BaseResult: a feedback text, a failed
 * amount and a manual refund notice. All start null and are passed through unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class RefundResult extends BaseResult{
	private String refundFeedBackStr;
	/**
	 * The amount is held as text, so any arithmetic requires the caller to parse it and handle
	 * null.
	 */
	private String amountFailed;
	private String manualRefundNotice;
	
	public String getAmountFailed() {
		return amountFailed;
	}
	public String getManualRefundNotice() {
		return manualRefundNotice;
	}
	public String getRefundFeedBackStr() {
		return refundFeedBackStr;
	}
	public void setAmountFailed(String amountFailed) {
		this.amountFailed = amountFailed;
	}
	public void setManualRefundNotice(String manualRefundNotice) {
		this.manualRefundNotice = manualRefundNotice;
	}
	public void setRefundFeedBackStr(String refundFeedBackStr) {
		this.refundFeedBackStr = refundFeedBackStr;
	}
	
}
