/*
 * Query parameters for changing a phone number: the original mobile, the holder's name and ID card
 * number, and the new mobile, all strings added to BaseQuery's fields. Nothing here checks that
 * the two mobile numbers differ or are well formed.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class FreeChangePhoneParam extends BaseQuery{
	private String originMobile;
	private String name;
	private String idCardNum;
	private String mobile;
	
	public String getIdCardNum() {
		return idCardNum;
	}
	public String getMobile() {
		return mobile;
	}
	public String getName() {
		return name;
	}
	public String getOriginMobile() {
		return originMobile;
	}
	public void setIdCardNum(String idCardNum) {
		this.idCardNum = idCardNum;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setOriginMobile(String originMobile) {
		this.originMobile = originMobile;
	}

}
