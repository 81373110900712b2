/*
 * Carries a message type and a status on top of what BaseQuery holds. Constructors cover the empty
 * case, the type-only case and the paging case.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PromptMSGParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String msgType;     // 短信内容类型
	private String status;

	public PromptMSGParam() {
	}

	public PromptMSGParam(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * Forwards user, page ID, size and start to BaseQuery, so msgType and status stay null.
	 */
	public PromptMSGParam(String userId, String pageID, int size, int start) {
		super(userId, pageID, size, start);
	}

	public String getMsgType() {
		return msgType;
	}

	public String getStatus() {
		return status;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Only msgType appears in the text; status and the inherited fields are left out.
	 */
	@Override
	public String toString() {
		return "PromptMSGParam [msgType=" + msgType + "]";
	}
}
