/*
 * Parameters for applying for a ticket: card number, center code, and main and sub type, all kept
 * as strings with plain accessors.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class ApplyTicketParam extends BaseQuery {
	private static final long serialVersionUID = 4994076334610064715L;
	private String cardNo;
	private String centerCode;
	private String mainType;
	private String subType;
	public ApplyTicketParam() {
		super();
	}
	/**
	 * Arguments come in the order main type, sub type, then card number. Center code is left null
	 * and must be set through setCenterCode when needed.
	 */
	public ApplyTicketParam(String mainType, String subType, String cardNo) {
		super();
		this.mainType = mainType;
		this.subType = subType;
		this.cardNo = cardNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getCenterCode() {
		return centerCode;
	}
	public String getMainType() {
		return mainType;
	}
	public String getSubType() {
		return subType;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}
	public void setMainType(String mainType) {
		this.mainType = mainType;
	}
	public void setSubType(String subType) {
		this.subType = subType;
	}
	
	
	
}
