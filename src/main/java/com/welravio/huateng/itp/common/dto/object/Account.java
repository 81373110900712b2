/*
 * Holds one account's state: ID, status, balance, recharge and payment counts, creation time, last
 * recharge and payment times, and usable and credit balances. All amounts are ints. The class does
 * no arithmetic and no checks; values pass through its getters and setters as given.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.util.Date;

public class Account {
	private String accountId;
	private int acctStat;
	private int balance;
	private int rechargeCount;
	private int payCount;
	private Date creatTime;
	private Date lastRechargeTime;
	private Date lastPayTime;
	private int usableBalance;
	private int creditBalance;
	
	/**
	 * Leaves every int at 0 and every Date, and the ID, null.
	 */
	public Account(){};
	

	/**
	 * Sets eight fields; usableBalance and creditBalance are not parameters, so they stay 0 until
	 * their setters run.
	 */
	public Account(String accountId, int acctStat, int balance,
			int rechargeCount, int payCount, Date creatTime,
			Date lastRechargeTime, Date lastPayTime) {
		super();
		this.accountId = accountId;
		this.acctStat = acctStat;
		this.balance = balance;
		this.rechargeCount = rechargeCount;
		this.payCount = payCount;
		// The Date objects are stored by reference, so a caller that later mutates one changes
		// this account's value too.
		this.creatTime = creatTime;
		this.lastRechargeTime = lastRechargeTime;
		this.lastPayTime = lastPayTime;
	}


	public String getAccountId() {
		return accountId;
	}


	public int getAcctStat() {
		return acctStat;
	}


	/**
	 * Balance, usable balance and credit balance are separate fields, and none is derived from the
	 * others here.
	 */
	public int getBalance() {
		return balance;
	}


	public Date getCreatTime() {
		return creatTime;
	}


	public int getCreditBalance() {
		return creditBalance;
	}


	public Date getLastPayTime() {
		return lastPayTime;
	}


	public Date getLastRechargeTime() {
		return lastRechargeTime;
	}


	public int getPayCount() {
		return payCount;
	}

	public int getRechargeCount() {
		return rechargeCount;
	}


	public int getUsableBalance() {
		return usableBalance;
	}


	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}


	public void setAcctStat(int acctStat) {
		this.acctStat = acctStat;
	}


	public void setBalance(int balance) {
		this.balance = balance;
	}


	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}


	public void setCreditBalance(int creditBalance) {
		this.creditBalance = creditBalance;
	}


	public void setLastPayTime(Date lastPayTime) {
		this.lastPayTime = lastPayTime;
	}


	public void setLastRechargeTime(Date lastRechargeTime) {
		this.lastRechargeTime = lastRechargeTime;
	}


	public void setPayCount(int payCount) {
		this.payCount = payCount;
	}


	public void setRechargeCount(int rechargeCount) {
		this.rechargeCount = rechargeCount;
	}


	public void setUsableBalance(int usableBalance) {
		this.usableBalance = usableBalance;
	}


}
