package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Address of the invoice page for the chosen trips.
 */
public class InvoiceUrlResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private String url;// 发票地址

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
