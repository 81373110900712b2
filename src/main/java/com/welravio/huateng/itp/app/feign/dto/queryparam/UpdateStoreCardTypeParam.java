/*
 * Identifies a card by its number and the type to give it, for the user in userId.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class UpdateStoreCardTypeParam extends BaseQuery{
	
	private String cardNo;
	/**
	 * This is a String, so the codes in the comment must be passed as text, such as "4".
	 */
	private String type; //黑名单标记为4，常用为1，通用为0 ,catId=2是为0，catId=1，是为1
	private String userId;
	public String getCardNo() {
		return cardNo;
	}
	public String getType() {
		return type;
	}
	/**
	 * Overrides the inherited user ID accessors to keep the value in this class.
	 */
	@Override
	public String getUserId() {
		return userId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setType(String type) {
		this.type = type;
	}
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	
}
