/*
 * Holds a registration request: account alias, login password, phone number, verification code,
 * current user and the old rail user flag. All fields are stored as given, with no checks here.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class UserRegisterParam extends BaseQuery {
	
	private String aliasName;    //alis_name (用户账号)
	/**
	 * This is a primitive int, so when never set it reads 0, which the comment maps to not an old
	 * user.
	 */
	private int oldMetroUser;    //old_metro_user (是否轨道交通老用户：0：不是，1：是)
	private String password;     //password１(登陆密码)
	private String phoneNum;     //　phone_num (手机号)
	private String userId;       //(当前登陆用户)
	private String verificationCode; //验证码
	
	public String getAliasName() {
		return aliasName;
	}
	public int getOldMetroUser() {
		return oldMetroUser;
	}
	public String getPassword() {
		return password;
	}
	public String getPhoneNum() {
		return phoneNum;
	}
	/**
	 * Overrides the inherited user ID accessors so the value lives in this class's field.
	 */
	@Override
	public String getUserId() {
		return userId;
	}
	public String getVerificationCode() {
		return verificationCode;
	}
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}
	public void setOldMetroUser(int oldMetroUser) {
		this.oldMetroUser = oldMetroUser;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}
	@Override
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
	
	
}
