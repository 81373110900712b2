package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Student free-ride query or activation, keyed by the user's mobile number.
 */
public class FreeByParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String mobile;// 手机号

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
