/*
 * Flattens a card's current state and its sale details into one serializable view object. It
 * covers version, card number and type codes, centre code, balance or ride count, validity date,
 * counter, status and verify codes. It also covers entry and exit station codes with their names,
 * ticket type, and payment method, account, sequence, amount, price, sale and pay times. Station
 * names are held as plain strings next to their codes. Each accessor reads or writes one field
 * with no conversion or checks.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * 
 * 票卡信息视图vo
 */
public class TicketOnUseVo implements Serializable {

	/**
	 * 版本
	 */
	private String version;

	/**
	 * 卡号
	 */
	private String cardNo;

	/**
	 * 主类型
	 */
	private String mainType;

	/**
	 * 子类型
	 */
	private String subType;

	/**
	 * 中心代码
	 */
	private String centerCode;

	/**
	 * 余额/次数
	 */
	private Integer balance;

	/**
	 * 有效期
	 */
	private Date validDate;

	/**
	 * 交易计数器
	 */
	private Integer counter;

	/**
	 * 状态
	 */
	private Integer status;

	/**
	 * 有效入站验证码
	 */
	private String mac;

	/**
	 * 有效出站验证码
	 */
	private String vervifyCode;

	/**
	 * 发売日期
	 */
	private Date payTime;

	/**
	 * 进站站点
	 */
	private String startStationCode;
	
	/**
	 * 进站站点名称
	 */
	private String startStationName;
	
	/**
	 * 出站站点
	 */
	private String outStationCode;
	
	/**
	 * 出站站点名称
	 */
	private String outStationName;
	/**
	 * 票卡类型ID
	 * 
	 */
	private String ticketType ;

	/**
	 * 支付金额
	 */
	private Integer payAmount;

	/**
	 * 支付方式
	 */
	private Integer payMethod;

	/**
	 * 支付账号
	 */
	private String payAccount;

	/**
	 * 支付流水号
	 */
	private String paySequence;

	/**
	 * 金额
	 */
	private Integer price;

	/**
	 * 售卖时间
	 */
	private Date saleTime;

	/**
	 * balance, counter, status, payAmount, payMethod and price are Integer wrappers, so any that
	 * were never set read as null. Unboxing one of them into an int then throws
	 * NullPointerException.
	 */
	public Integer getBalance() {
		return balance;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCenterCode() {
		return centerCode;
	}

	public Integer getCounter() {
		return counter;
	}

	public String getMac() {
		return mac;
	}

	public String getMainType() {
		return mainType;
	}

	/**
	 * Code and name are set separately, and nothing here keeps outStationName in step with
	 * outStationCode. The same goes for the start station pair.
	 */
	public String getOutStationCode() {
		return outStationCode;
	}

	public String getOutStationName() {
		return outStationName;
	}

	public String getPayAccount() {
		return payAccount;
	}

	/**
	 * payAmount and price are separate fields with no relation enforced, so a view may carry a
	 * price of 500 beside a paid amount of 450 unchanged.
	 */
	public Integer getPayAmount() {
		return payAmount;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	public String getPaySequence() {
		return paySequence;
	}

	/**
	 * payTime and saleTime are two distinct Date fields. Each is stored and returned as the same
	 * object the caller supplied, not a copy.
	 */
	public Date getPayTime() {
		return payTime;
	}

	public Integer getPrice() {
		return price;
	}

	public Date getSaleTime() {
		return saleTime;
	}

	public String getStartStationCode() {
		return startStationCode;
	}

	public String getStartStationName() {
		return startStationName;
	}

	public Integer getStatus() {
		return status;
	}

	public String getSubType() {
		return subType;
	}
	/**
	 * Reads the field through this, with the same effect as the other getters; ticketType is a
	 * plain String and is not checked.
	 */
	public String getTicketType(){
		return this.ticketType;
	}

	public Date getValidDate() {
		return validDate;
	}

	public String getVersion() {
		return version;
	}

	public String getVervifyCode() {
		return vervifyCode;
	}

	public void setBalance(Integer balance) {
		this.balance = balance;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setCounter(Integer counter) {
		this.counter = counter;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public void setMainType(String mainType) {
		this.mainType = mainType;
	}

	public void setOutStationCode(String outStationCode) {
		this.outStationCode = outStationCode;
	}

	public void setOutStationName(String outStationName) {
		this.outStationName = outStationName;
	}

	public void setPayAccount(String payAccount) {
		this.payAccount = payAccount;
	}

	public void setPayAmount(Integer payAmount) {
		this.payAmount = payAmount;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	public void setPaySequence(String paySequence) {
		this.paySequence = paySequence;
	}

	public void setPayTime(Date payTime) {
		this.payTime = payTime;
	}

	public void setPrice(Integer price) {
		this.price = price;
	}

	public void setSaleTime(Date saleTime) {
		this.saleTime = saleTime;
	}

	public void setStartStationCode(String startStationCode) {
		this.startStationCode = startStationCode;
	}

	public void setStartStationName(String startStationName) {
		this.startStationName = startStationName;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}
	public void setTicketType(String ticketType){
		this.ticketType = ticketType;
	}

	public void setValidDate(Date validDate) {
		this.validDate = validDate;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVervifyCode(String vervifyCode) {
		this.vervifyCode = vervifyCode;
	}

}
