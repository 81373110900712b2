/*
 * Selects stored-value cards for the logged-in user. Per the field comment, an empty cardNo means
 * all cards.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class StoreValueCardTypeParam extends BaseQuery{
     
	private String cardNo; //待查询卡号。若为空，查询出所有卡信息
	private String userId;   //  当前登录用户Id
	
	public String getCardNo() {
		return cardNo;
	}
	/**
	 * Overrides the inherited accessors so the user ID is kept in this class's field.
	 */
	@Override
	public String getUserId() {
		return userId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
    
}
