/*
 * Reply for user registration that adds an Account and two hex-encoded strings to BaseResult. All
 * three are stored and returned as given, with no decoding or checks in this class.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Account;

public class UserRegisterResult extends BaseResult{
	/**
	 * 序列号
	 */
	private static final long serialVersionUID = -5498042805810727594L;
	/**
	 * Null until setAccount is called. The getter returns the same Account instance that was set.
	 */
	private Account account;
	/**
	 * 密钥的hex
	 */
	private String keyHexStr;
	/**
	 * 密码的hex
	 */
	private String passCodeHexStr;
	
	public Account getAccount() {
		return account;
	}
	public String getKeyHexStr() {
		return keyHexStr;
	}
	public String getPassCodeHexStr() {
		return passCodeHexStr;
	}
	public void setAccount(Account account) {
		this.account = account;
	}
	/**
	 * Stores the string unchanged. Nothing here checks its length or that it is valid hex.
	 */
	public void setKeyHexStr(String keyHexStr) {
		this.keyHexStr = keyHexStr;
	}
	public void setPassCodeHexStr(String passCodeHexStr) {
		this.passCodeHexStr = passCodeHexStr;
	}
	
}
