package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Request for a verification code. Either data holds an encrypted MessageBean, or phoneNum, type
 * and the graphic code with its id are sent in plain.
 */
public class MessageParam extends BaseQuery {

	private static final long serialVersionUID = 1L;
	private String data;// 加密后的MessageBean
	private String phoneNum;// 手机号
	private int type;// 验证码类型
	private String id;// 图形验证码ID
	private String graphicVerificationCode;// 图形验证码

	public String getData() {
		return data;
	}

	public String getGraphicVerificationCode() {
		return graphicVerificationCode;
	}

	public String getId() {
		return id;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public int getType() {
		return type;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setGraphicVerificationCode(String graphicVerificationCode) {
		this.graphicVerificationCode = graphicVerificationCode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setType(int type) {
		this.type = type;
	}

}
