package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks the digital RMB signing service to send a verification code to the holder's phone.
 */
public class RMBMessageParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String phone;// 手机号
	private String cusName;// 姓名
	private String certNo;// 证件号

	public String getCertNo() {
		return certNo;
	}

	public String getCusName() {
		return cusName;
	}

	public String getPhone() {
		return phone;
	}

	public void setCertNo(String certNo) {
		this.certNo = certNo;
	}

	public void setCusName(String cusName) {
		this.cusName = cusName;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
