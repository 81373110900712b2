/*
 * Describes one general ticket transaction as a serializable BaseResult. It holds time, centre and
 * device codes, a numeric type, and start, end and transaction stations. It also holds a sequence
 * number plus total price, unit price, paid amount and quantity. It extends BaseResult rather than
 * Transact, so it is not one of the records Ticket holds in its transaction list. Each accessor
 * reads or writes a single field, and two int fields are filled from Integer arguments.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.io.Serializable;
import java.util.Date;

public class TicketGeneralTxn extends BaseResult implements Serializable{
	/**
	 * 交易日期时间
	 */
	private Date txnTms;
	
	/**
	 * 中心代码
	 */
	private String centerCode;
	
	/**
	 * 设备代码
	 */
	private String deviceCode;
	
	/**
	 * 交易类型
	 */
	private Integer txnType;
	
	/**
	 * 开始站点
	 */
	private StationInfo startStation;
	
	/**
	 * 终点站点
	 */
	private StationInfo terminalStation;
	
	/**
	 * 交易站点
	 */
	private StationInfo txnStation;
	
	/**
	 * 交易流水号
	 */
	private String seqNo;
	
	/**
	 * 票卡总价格
	 */
	private int totalPrice;
	
	/**
	 * 单位价格
	 */
	private int unitPrice;
	
	/**
	 * 实收金额
	 */
	private int payAmt;
	
	/**
	 * 数量
	 */
	private int number;

	public String getCenterCode() {
		return centerCode;
	}
	

	public String getDeviceCode() {
		return deviceCode;
	}
	

	public int getNumber() {
		return number;
	}
	

	public int getPayAmt() {
		return payAmt;
	}
	

	public String getSeqNo() {
		return seqNo;
	}
	

	public StationInfo getStartStation() {
		return startStation;
	}
	

	public StationInfo getTerminalStation() {
		return terminalStation;
	}


	public int getTotalPrice() {
		return totalPrice;
	}
	

	public StationInfo getTxnStation() {
		return txnStation;
	}
	

	public Date getTxnTms() {
		return txnTms;
	}
	

	/**
	 * txnType is stored as an Integer but returned as an int. If it was never set, or was set to
	 * null, this returns 0, the same default as the other int fields.
	 */
	public int getTxnType() {
		return txnType == null ? 0 : txnType;
	}
	

	public int getUnitPrice() {
		return unitPrice;
	}

	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}

	public void setDeviceCode(String deviceCode) {
		this.deviceCode = deviceCode;
	}

	/**
	 * No relation among number, unitPrice, totalPrice and payAmt is enforced, because each setter
	 * writes its own field alone. A quantity of 3 at a unit price of 200 can therefore sit beside
	 * a total that is not 600.
	 */
	public void setNumber(int number) {
		this.number = number;
	}

	public void setPayAmt(int payAmt) {
		this.payAmt = payAmt;
	}

	public void setSeqNo(String seqNo) {
		this.seqNo = seqNo;
	}

	public void setStartStation(StationInfo startStation) {
		this.startStation = startStation;
	}

	public void setTerminalStation(StationInfo terminalStation) {
		this.terminalStation = terminalStation;
	}

	/**
	 * Takes an Integer but stores it in an int field, so passing null auto-unboxes into a
	 * NullPointerException. setUnitPrice behaves the same way.
	 */
	public void setTotalPrice(Integer integer) {
		this.totalPrice = integer;
	}

	public void setTxnStation(StationInfo txnStation) {
		this.txnStation = txnStation;
	}

	public void setTxnTms(Date txnTms) {
		this.txnTms = txnTms;
	}

	public void setTxnType(Integer txnType) {
		this.txnType = txnType;
	}

	public void setUnitPrice(Integer integer) {
		this.unitPrice = integer;
	}

	

	
	
}
