/*
 * Gathers a personal card application: holder name, front pattern number, applicant phone, postal
 * address and reverse design. All five are strings stored exactly as given, with no trimming or
 * checks, and any left unset stays null.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PersonalCardRequestParam extends BaseQuery {

	private String cardUserName;//联票持卡人
	private String patternFacade;//联票卡版面号码
	private String phoneNum;//申请人手机号
	private String postAddress;//邮寄地址
	private String reverseDesign;//联票卡反面设计
	
	
	public String getCardUserName() {
		return cardUserName;
	}
	public String getPatternFacade() {
		return patternFacade;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	public String getPostAddress() {
		return postAddress;
	}
	public String getReverseDesign() {
		return reverseDesign;
	}
	public void setCardUserName(String cardUserName) {
		this.cardUserName = cardUserName;
	}
	public void setPatternFacade(String patternFacade) {
		this.patternFacade = patternFacade;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	public void setPostAddress(String postAddress) {
		this.postAddress = postAddress;
	}
	public void setReverseDesign(String reverseDesign) {
		this.reverseDesign = reverseDesign;
	}
	
	
	
}
