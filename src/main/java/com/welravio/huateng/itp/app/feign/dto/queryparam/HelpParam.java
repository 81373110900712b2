package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the help entries of one type.
 */
public class HelpParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String type;// 帮助类型

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

}
