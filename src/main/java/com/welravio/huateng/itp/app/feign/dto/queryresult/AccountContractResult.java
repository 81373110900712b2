package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Result of signing or cancelling a pay contract. On a signing request data holds the address
 * of the signing page.
 */
public class AccountContractResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private String data;// 签约地址

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

}
