package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * Reply to a student mobile number change. Only the error code and message are read.
 */
public class ChangePnoneResult extends BaseResult {

	private static final long serialVersionUID = 1L;

}
