/*
 * Reports which payment channels an account is bound to: one holder per channel, the name of the
 * currently bound method, the bind time and the bound phone number. Instances come from the
 * no-argument constructor plus setters, from the error constructor that passes code and message to
 * BaseResult, or from a four-argument constructor. Only the Szrmb getter creates its holder when
 * absent; the other getters return null for an unset field.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.model.APPQLpay;
import com.welravio.huateng.itp.app.feign.dto.model.AppAlipay;
import com.welravio.huateng.itp.app.feign.dto.model.AppHBPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppSzrmbPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppUnionPay;
import com.welravio.huateng.itp.app.feign.dto.model.AppWechatpay;
import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;

/**
 * 支付账号在支付方式下的绑定信息
 * @modules [小程序]
 */
public class AppPayMethodResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	/**
	 * 信任通*/
	private AppSzrmbPay appSzrmbpay;
	/**
	 * 支付宝
	 * */
	private AppAlipay appAlipay;
	/**
	 * 微信*/
	private AppWechatpay appWechatpay;
	/**
	 * 银联
	 * */
	private AppUnionPay appUnionPay;

	/**
	 * 小章鱼签约*/
	private AppHBPay appHBPay;

	/**
	 * 前海签约*/
	private APPQLpay appQLPay;

	/**
	 * 当前绑定的支付方式
	 */
	private String currentPayMethd;
	/**绑定时间*/
	private Date bindTime;
	/**绑定手机号码*/
	private String bindPhoneNum;
	
	
	/**
	 * Leaves every field null, so the object must be filled through setters afterward.
	 */
	public AppPayMethodResult() {

	}
	
	/**
	 * 
	 * <p>Title:构造函数 </p>
	 * @param errorCode
	 * @param errorMsg
	 */
	public AppPayMethodResult(int errorCode, String errorMsg) {
		super(errorCode, errorMsg);
		
	}

	/**
	 * Fills only the Alipay, WeChat and UnionPay holders and the current method; the Szrmb, HB and
	 * QL holders, bindTime and bindPhoneNum stay null.
	 */
	public AppPayMethodResult(AppAlipay appAlipay,AppWechatpay appWechatpay,AppUnionPay appUnionPay,String currentPayMethd) {
		super();
		this.appAlipay = appAlipay;
		this.appWechatpay = appWechatpay;
		this.appUnionPay = appUnionPay;

		this.currentPayMethd = currentPayMethd;
	}

	public AppAlipay getAppAlipay() {
		return appAlipay;
	}

	public AppHBPay getAppHBPay() {
		return appHBPay;
	}

	public APPQLpay getAppQLPay() {
		return appQLPay;
	}

	/**
	 * Creates and stores an empty AppSzrmbPay on the first call when the field is null, so this
	 * getter never returns null and later calls return that same instance; reading it therefore
	 * changes the object's state.
	 */
	public AppSzrmbPay getAppSzrmbpay() {
		if (appSzrmbpay == null) {
			appSzrmbpay = new AppSzrmbPay();
		}
		return appSzrmbpay;
	}

	public AppUnionPay getAppUnionPay() {
		return appUnionPay;
	}

	public AppWechatpay getAppWechatpay() {
		return appWechatpay;
	}

	public String getBindPhoneNum() {return bindPhoneNum;
	}

	public Date getBindTime() {
		return bindTime;
	}

	public String getCurrentPayMethd() {
		return currentPayMethd;
	}

	public void setAppAlipay(AppAlipay appAlipay) {
		this.appAlipay = appAlipay;
	}

	public void setAppHBPay(AppHBPay appHBPay) {
		this.appHBPay = appHBPay;
	}

	public void setAppQLPay(APPQLpay appQLPay) {
		this.appQLPay = appQLPay;
	}

	/**
	 * Setting null here is undone by the next getter call, which replaces it with a new empty
	 * instance.
	 */
	public void setAppSzrmbpay(AppSzrmbPay appSzrmbpay) {
		this.appSzrmbpay = appSzrmbpay;
	}

	public void setAppUnionPay(AppUnionPay appUnionPay) {
		this.appUnionPay = appUnionPay;
	}

	public void setAppWechatpay(AppWechatpay appWechatpay) {
		this.appWechatpay = appWechatpay;
	}

	public void setBindPhoneNum(String bindPhoneNum) {
		this.bindPhoneNum = bindPhoneNum;
	}

	public void setBindTime(Date bindTime) {
		this.bindTime = bindTime;
	}

	public void setCurrentPayMethd(String currentPayMethd) {
		this.currentPayMethd = currentPayMethd;
	}
}
