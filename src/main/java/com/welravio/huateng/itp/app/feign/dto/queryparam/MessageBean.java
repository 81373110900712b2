package com.welravio.huateng.itp.app.feign.dto.queryparam;

import java.io.Serializable;

/**
 * Plain content of an SMS code request. It is sent as JSON, SM2-encrypted, in MessageParam.data.
 */
public class MessageBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String phoneNum;// 手机号
	private String type;// 1 注册, 2 找回密码

	public String getPhoneNum() {
		return phoneNum;
	}

	public String getType() {
		return type;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setType(String type) {
		this.type = type;
	}

}
