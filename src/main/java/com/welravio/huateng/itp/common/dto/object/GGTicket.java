/*
 * Describes a ticket with a position, a core-info block and a list of Transact records. The nested
 * TicketCoreInfoBean holds the card number, center code, counter, start and end stations, MAC,
 * verify code, main and sub types, price, amount, sum, balance, status, version, dates and an
 * update stamp. Both classes are Serializable plain beans that only store and return what callers
 * set.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class GGTicket implements Serializable{
	

	/**
	 * position is an int and reads 0 if never set.
	 */
	private int position;
	/**
	 * Null until setTicketCoreInfo is called.
	 */
	private TicketCoreInfoBean ticketCoreInfo;
	/**
	 * The list is stored by reference, and getTransacts returns the same list, so changes by
	 * callers show here.
	 */
	private List<Transact> transacts;
	public int getPosition() {
		return position;
	}
	public TicketCoreInfoBean getTicketCoreInfo() {
		return ticketCoreInfo;
	}
	public List<Transact> getTransacts() {
		return transacts;
	}
	public void setPosition(int position) {
		this.position = position;
	}
	public void setTicketCoreInfo(TicketCoreInfoBean ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}
	public void setTransacts(List<Transact> transacts) {
		this.transacts = transacts;
	}
	/**
	 * Static nested class, so it can be created and serialized without a GGTicket instance.
	 */
	public static class TicketCoreInfoBean  implements Serializable{
	

		/**
		 * amount, price and sum are Strings while balance and counter are ints; no conversion
		 * between them happens here.
		 */
		private String amount;
		/**
		 * availDate and saleTime hold Date references as given, so mutating the argument later
		 * changes this bean.
		 */
		private Date availDate;
		private int balance;
		private String cardNo;
		private String centerCode;
		private int counter;
		private String endStation;
		private String mac;
		private String mainType;
		private String price;
		/**
		 * 售卡交易日期
		 */
		private Date saleTime;
		private String startStation;
		/**
		 * status is a plain int with no range check.
		 */
		private int status;
		private String subType;
		private String sum;
		private String ticketVersion;
		private String updateTms;
		/**
		 * The getter and setter use the same spelling, so renaming the field together with its
		 * accessors changes the bean property name.
		 */
		private String vervifyCode;
		public String getAmount() {
			return amount;
		}
		public Date getAvailDate() {
			return availDate;
		}
		public int getBalance() {
			return balance;
		}
		public String getCardNo() {
			return cardNo;
		}
		public String getCenterCode() {
			return centerCode;
		}
		public int getCounter() {
			return counter;
		}
		public String getEndStation() {
			return endStation;
		}
		public String getMac() {
			return mac;
		}
		public String getMainType() {
			return mainType;
		}
		public String getPrice() {
			return price;
		}
		public Date getSaleTime() {
			return saleTime;
		}
		public String getStartStation() {
			return startStation;
		}
		public int getStatus() {
			return status;
		}
		public String getSubType() {
			return subType;
		}
		public String getSum() {
			return sum;
		}
		public String getTicketVersion() {
			return ticketVersion;
		}
		public String getUpdateTms() {
			return updateTms;
		}
		public String getVervifyCode() {
			return vervifyCode;
		}
		public void setAmount(String amount) {
			this.amount = amount;
		}
		public void setAvailDate(Date availDate) {
			this.availDate = availDate;
		}
		public void setBalance(int balance) {
			this.balance = balance;
		}
		public void setCardNo(String cardNo) {
			this.cardNo = cardNo;
		}
		public void setCenterCode(String centerCode) {
			this.centerCode = centerCode;
		}
		public void setCounter(int counter) {
			this.counter = counter;
		}
		public void setEndStation(String endStation) {
			this.endStation = endStation;
		}
		public void setMac(String mac) {
			this.mac = mac;
		}
		public void setMainType(String mainType) {
			this.mainType = mainType;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setSaleTime(Date saleTime) {
			this.saleTime = saleTime;
		}
		public void setStartStation(String startStation) {
			this.startStation = startStation;
		}
		public void setStatus(int status) {
			this.status = status;
		}
		public void setSubType(String subType) {
			this.subType = subType;
		}
		public void setSum(String sum) {
			this.sum = sum;
		}
		public void setTicketVersion(String ticketVersion) {
			this.ticketVersion = ticketVersion;
		}
		public void setUpdateTms(String updateTms) {
			this.updateTms = updateTms;
		}
		public void setVervifyCode(String vervifyCode) {
			this.vervifyCode = vervifyCode;
		}
		
	}

	
}
