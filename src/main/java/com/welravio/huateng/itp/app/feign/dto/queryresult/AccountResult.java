/*
 * Carries the reply to an account query: an AccountBean holding balances, counters and timestamps,
 * and a PayInfoBean holding order and refund details. Both are static nested classes, so they can
 * be built without an outer instance. The overridden error accessors read and write fields
 * declared in this class. Amounts and counts are ints and times are Strings, so nothing here
 * computes or parses a value; callers convert as they need.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

/**
 * 账户信息查询结果
 * @modules [小程序]
 */
public class AccountResult extends BaseResult {
	/**
	 * Stays null until setAccount is called; the getter returns whatever was stored, null
	 * included.
	 */
	private AccountBean account;
	/**
	 * Defaults to 0 until setErrorCode writes it; the overridden accessors below use this field.
	 */
	private int errorCode;
	private String errorMessage;
	private PayInfoBean payInfo;

	public AccountBean getAccount() {
		return account;
	}

	/**
	 * The override reads the field declared in this class, so the value is the one written through
	 * setErrorCode here.
	 */
	@Override
	public int getErrorCode() {
		return errorCode;
	}

	@Override
	public String getErrorMessage() {
		return errorMessage;
	}

	public PayInfoBean getPayInfo() {
		return payInfo;
	}

	public void setAccount(AccountBean account) {
		this.account = account;
	}

	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setPayInfo(PayInfoBean payInfo) {
		this.payInfo = payInfo;
	}

	/**
	 * A plain holder with no checks between fields: balance, freezing, giving, credit and usable
	 * amounts are stored independently, so no rule here keeps usable equal to any combination of
	 * the others.
	 */
	public static class AccountBean {
		private String accountId;
		/**
		 * The codes are listed on the getter, but the setter accepts any int, so out-of-list
		 * values pass through unchanged.
		 */
		private int acctStat;
		private int balance;
		/**
		 * The accessors use this exact spelling, so the bean property name is creatTime.
		 */
		private String creatTime;
		private int creditBalance;
		private int freezingBalance;
		private int giveBalance;
		private String lastPayTime;
		private String lastRechargeTime;
		private String lastUpdateTime;
		/**
		 * Counters default to 0, and the class never increments them; they hold whatever value was
		 * set.
		 */
		private int payCount;
		private int rechargeCount;
		private int usableBalance;

		/**
		 * 账户ID
		 * @return
		 */
		public String getAccountId() {
			return accountId;
		}

		/**
		 * 账户状态，1，正常；2，注销;3,冻结
		 * @return
		 */
		public int getAcctStat() {
			return acctStat;
		}

		/**
		 * 卡内块钱
		 * @return
		 */
		public int getBalance() {
			return balance;
		}

		/**
		 * 账户创建时，时间戳
		 * @return
		 */
		public String getCreatTime() {
			return creatTime;
		}

		/**
		 * 账户信用金额
		 * @return
		 */
		public int getCreditBalance() {
			return creditBalance;
		}

		/**
		 * 冻结金额
		 * @return
		 */
		public int getFreezingBalance() {
			return freezingBalance;
		}

		/**
		 * 卡内赠费
		 * @return
		 */
		public int getGiveBalance() {
			return giveBalance;
		}

		/**
		 * 最近消费时间
		 * @return
		 */
		public String getLastPayTime() {
			return lastPayTime;
		}

		/**
		 * 最近充值的时间
		 * @return
		 */
		public String getLastRechargeTime() {
			return lastRechargeTime;
		}

		/**
		 * 最后更新时间
		 * @return
		 */
		public String getLastUpdateTime() {
			return lastUpdateTime;
		}

		/**
		 * 消费次数
		 * @return
		 */
		public int getPayCount() {
			return payCount;
		}

		/**
		 * 充值次数
		 * @return
		 */
		public int getRechargeCount() {
			return rechargeCount;
		}

		/**
		 * 可用金额
		 * @return
		 */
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

		public void setCreatTime(String creatTime) {
			this.creatTime = creatTime;
		}

		public void setCreditBalance(int creditBalance) {
			this.creditBalance = creditBalance;
		}

		public void setFreezingBalance(int freezingBalance) {
			this.freezingBalance = freezingBalance;
		}

		public void setGiveBalance(int giveBalance) {
			this.giveBalance = giveBalance;
		}

		public void setLastPayTime(String lastPayTime) {
			this.lastPayTime = lastPayTime;
		}

		public void setLastRechargeTime(String lastRechargeTime) {
			this.lastRechargeTime = lastRechargeTime;
		}

		public void setLastUpdateTime(String lastUpdateTime) {
			this.lastUpdateTime = lastUpdateTime;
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

	/**
	 * Holds an order identifier, a refund amount, sequence and time, a notify flag, a message and
	 * paging numbers, each stored as given with nothing derived.
	 */
	public static class PayInfoBean {
		private int fufundAmt;
		/**
		 * The accessors are isIsNotify and setIsNotify, so the JavaBeans property name they form
		 * is isNotify.
		 */
		private boolean isNotify;
		private String message;
		private String orderId;
		/**
		 * pageNum and pageSize are plain ints that default to 0, with no bounds enforced.
		 */
		private int pageNum;
		private int pageSize;
		private String rufundSeq;
		private String rufundTms;

		public int getFufundAmt() {
			return fufundAmt;
		}

		public String getMessage() {
			return message;
		}

		public String getOrderId() {
			return orderId;
		}

		public int getPageNum() {
			return pageNum;
		}

		public int getPageSize() {
			return pageSize;
		}

		public String getRufundSeq() {
			return rufundSeq;
		}

		public String getRufundTms() {
			return rufundTms;
		}

		/**
		 * Returns a primitive, so the result is never null and is false until setIsNotify(true) is
		 * called.
		 */
		public boolean isIsNotify() {
			return isNotify;
		}

		public void setFufundAmt(int fufundAmt) {
			this.fufundAmt = fufundAmt;
		}

		public void setIsNotify(boolean isNotify) {
			this.isNotify = isNotify;
		}

		public void setMessage(String message) {
			this.message = message;
		}

		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public void setPageNum(int pageNum) {
			this.pageNum = pageNum;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public void setRufundSeq(String rufundSeq) {
			this.rufundSeq = rufundSeq;
		}

		public void setRufundTms(String rufundTms) {
			this.rufundTms = rufundTms;
		}
	}
}
