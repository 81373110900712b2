/*
 * Holds the key that identifies a graphic verification code, on BaseQuery.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * the Class GraphicVerificationCodeParam
 */
public class GraphicVerificationCodeParam  extends BaseQuery{
	private static final long serialVersionUID = 7642631661494693824L;
	/**
	 * 验证码KEY
	 */
	private String codeKey;
	
	public GraphicVerificationCodeParam() {
		super();
	}
	
	/**
	 * Sets only codeKey, and the parent's no-argument constructor handles BaseQuery's state.
	 */
	public GraphicVerificationCodeParam(String codeKey) {
		super();
		this.codeKey = codeKey;
	}

	public GraphicVerificationCodeParam(String name, String password) {
		super(name, password);
	}

	public GraphicVerificationCodeParam(String name, String password, int recordType, int subType) {
		super(name, password, recordType, subType);
	}

	public String getCodeKey() {
		return codeKey;
	}
	public void setCodeKey(String codeKey) {
		this.codeKey = codeKey;
	}

	@Override
	public String toString() {
		// Shows only codeKey, so values passed to the parent constructors, such as the password,
		// do not appear in this output.
		return "GraphicVerificationCodeParam [codeKey=" + codeKey + "]";
	}
	
	
}
