/*
 * Reply holding a list of TblPromptMsgInfo entries on top of BaseResult. Its constructors build an
 * empty result, an error result through BaseResult's code-and-message constructor, or a result
 * that wraps a list.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.queryparam.TblPromptMsgInfo;
import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class PromptMSGResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private List<TblPromptMsgInfo> list;

	public PromptMSGResult() {
		super();
	}

	/**
	 * Passes the code and message to BaseResult and leaves list null, so callers of an error
	 * result must expect no list.
	 */
	public PromptMSGResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	/**
	 * Stores the given reference as it is, so later changes to the caller's list show up here.
	 */
	public PromptMSGResult(List<TblPromptMsgInfo> list) {
		super();
		this.list = list;
	}

	public List<TblPromptMsgInfo> getList() {
		return list;
	}

	public void setList(List<TblPromptMsgInfo> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		// Prints only the list. Error fields from BaseResult are not included in this text.
		return "PromptMSGResult [list=" + list + "]";
	}

}
