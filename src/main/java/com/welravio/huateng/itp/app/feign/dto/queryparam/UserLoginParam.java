package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Login request; also sent, with the session fields of BaseQuery, to cancel the account.
 */
public class UserLoginParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String phoneNum;// 手机号
	private String password;// 登录密码(MD5)

	public String getPassword() {
		return password;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

}
