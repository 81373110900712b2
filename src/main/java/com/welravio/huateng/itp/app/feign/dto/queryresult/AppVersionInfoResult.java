/*
 * Returns app version details as one TblAppVersionInfo. The object is built either from an error
 * code and message passed to BaseResult, leaving the record null, or from the record with
 * BaseResult's default constructor.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.model.TblAppVersionInfo;
import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * app版本内容返回请求结果
 * @modules [小程序]
 */
public class AppVersionInfoResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	
	private TblAppVersionInfo appVersionInfo;

	public AppVersionInfoResult() {

	}
	
	/**
	 * 
	 * <p>Title:构造函数 </p>
	 * @param errorCode
	 * @param errorMsg
	 */
	public AppVersionInfoResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
		
	}

	/**
	 * 
	 * <p>Title:构造函数 </p>
	 * @param appVersionInfo
	 */
	public AppVersionInfoResult(TblAppVersionInfo appVersionInfo) {
		// The error fields keep whatever BaseResult's no-argument constructor gives them.
		super();
		this.appVersionInfo = appVersionInfo;
	}

	/**
	 * Description 获取 appVersionInfo***/
	public TblAppVersionInfo getAppVersionInfo() {
		return appVersionInfo;
	}

	/**
	 * Description 设置 appVersionInfo***/
	public void setAppVersionInfo(TblAppVersionInfo appVersionInfo) {
		this.appVersionInfo = appVersionInfo;
	}

	@Override
	public String toString() {
		// Shows only the version record, printed through its own toString; the inherited error
		// fields are left out.
		return "AppVersionInfoResult [appVersionInfo=" + appVersionInfo + "]";
	}

}
