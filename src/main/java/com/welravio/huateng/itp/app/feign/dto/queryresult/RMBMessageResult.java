package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.model.RMBMessageData;
import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Reply to a digital RMB verification code request. data carries the message numbers the
 * signing request sends back.
 */
public class RMBMessageResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private RMBMessageData data;

	public RMBMessageData getData() {
		return data;
	}

	public void setData(RMBMessageData data) {
		this.data = data;
	}

}
