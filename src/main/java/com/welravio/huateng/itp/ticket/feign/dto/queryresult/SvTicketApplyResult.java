package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.StoreTicket;

/**
 * 
 * 储值票令牌获取Result
 * 
 */
public class SvTicketApplyResult extends BaseResult {
	private static final long serialVersionUID = 1L;

	/**
	 * 储值票令牌
	 */
	private StoreTicket svTicketQrCode;

	public SvTicketApplyResult() {
		super();
	}

	/**
	 * 构造
	 * 
	 * @param errorCode
	 *            错误码
	 * @param errorMessage
	 *            错误消息
	 */
	public SvTicketApplyResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	/**
	 * @return svTicketQrCode : return the property svTicketQrCode.
	 */
	public StoreTicket getSvTicketQrCode() {
		return svTicketQrCode;
	}

	/**
	 * @param svTicketQrCode
	 *            : set the property svTicketQrCode.
	 */
	public void setSvTicketQrCode(StoreTicket svTicketQrCode) {
		this.svTicketQrCode = svTicketQrCode;
	}

}
