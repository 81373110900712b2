/*
 * Returns a graphic verification code as an id and a code value. It is built from an error code
 * and message, from the code value alone, or empty with both fields set afterward.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * 图片验证码信息
 * @modules [小程序]
 */
public class GraphicVerificationCodeResult extends BaseResult {

	private static final long serialVersionUID = -5926087552600285191L;
	
	private String id;
	private String codeValue;

	
	/**
	 * 
	 * <p>Title:构造函数 </p>
	 * @param errorCode
	 * @param errorMsg
	 */
	public GraphicVerificationCodeResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
		
	}

	
	/**
	 * 
	 * <p>Title:构造函数 </p>
	 * @param codeValue
	 */
	public GraphicVerificationCodeResult(String codeValue) {
		// Sets only codeValue; id stays null until setId is called.
		super();
		this.codeValue = codeValue;
	}

	
	/**
	 * 
	 * <p>Title:构造函数 </p>
	 */
	public GraphicVerificationCodeResult() {
		
	}

	/**
	 * Description 获取 codeValue***/
	public String getCodeValue() {
		return codeValue;
	}

	public String getId() {
		return id;
	}
	/**
	 * Description 设置 codeValue***/
	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String toString() {
		// Prints only codeValue; id and the inherited error fields are left out.
		return "GraphicVerificationCodeResult [codeValue=" + codeValue + "]";
	}

}
