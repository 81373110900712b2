package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Result of a recharge order. dataString is the order text handed to the chosen pay channel.
 */
public class RechargeResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private String dataString;// 支付报文

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

}
