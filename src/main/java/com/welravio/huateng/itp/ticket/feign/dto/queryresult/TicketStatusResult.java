package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.Date;
import java.util.List;

/**
 * Like StoreTicketResult, redeclares errorCode and errorMessage and overrides their accessors, so
 * calls through those methods, even via a BaseResult reference, use the fields declared here.
 */
public class TicketStatusResult extends BaseResult {
	
	/**
	 * Each TimeBean holds a TAC code and a sequence number; the list is null until setAblist and
	 * is returned without copying.
	 */
	private List<TimeBean> ablist; //最近的过闸记录
	/**
	 * Date fields are mutable and returned by reference, so changing a returned Date changes this
	 * result.
	 */
	private Date availOutTime;
	/**
	 * Primitive ints default to 0, so an unset balance or ticketStatus cannot be told apart from a
	 * real 0.
	 */
	private int balance; //余额
	private String centerCode; //站点码
	/**
	 * Each field ending in 2 is stored separately from its unsuffixed namesake; setting one never
	 * touches the other.
	 */
	private String deviceCode2;

	private String deviceType;
	private String deviceType2;
	private int errorCode;
	private String errorMessage;
	private Date inTime; //进站日期
	private String inVerifyCode; //进站的tac码
	private String lineCode;
	private String lineCode2;
	private String lineName;
	private String lineName2;
	private String mac;
	private Date outTime;
	private String outVerifyCode;
	private String psamCode;
	private String psamCode2;
	private String stationCode;
	private String stationCode2;
	private String stationName;
	private String stationName2;
	private int ticketStatus; //票状态

	/**
	 * Distinct from StoreTicketResult.TimeBean even though both have message and txnSeq; the two
	 * list types are not assignable to each other.
	 */
	public static class TimeBean {

		private String message; //tac码

		private String txnSeq; //交易流水号
		/**
		 * @return message
		 */
		public String getMessage() {
			return message;
		}
		/**
		 * @return txnSeq
		 */
		public String getTxnSeq() {
			return txnSeq;
		}
		/**
		 * @param message 要设置的 message
		 */
		public void setMessage(String message) {
			this.message = message;
		}
		/**
		 * @param txnSeq 要设置的 txnSeq
		 */
		public void setTxnSeq(String txnSeq) {
			this.txnSeq = txnSeq;
		}

	}


	/**
	 * @return ablist
	 */
	public List<TimeBean> getAblist() {
		return ablist;
	}


	/**
	 * @return availOutTime
	 */
	public Date getAvailOutTime() {
		return availOutTime;
	}


	/**
	 * @return balance
	 */
	public int getBalance() {
		return balance;
	}


	/**
	 * @return centerCode
	 */
	public String getCenterCode() {
		return centerCode;
	}


	/**
	 * @return deviceCode2
	 */
	public String getDeviceCode2() {
		return deviceCode2;
	}


	/**
	 * @return deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}


	/**
	 * @return deviceType2
	 */
	public String getDeviceType2() {
		return deviceType2;
	}


	@Override
	public int getErrorCode() {
		return errorCode;
	}


	@Override
	public String getErrorMessage() {
		return errorMessage;
	}


	/**
	 * @return inTime
	 */
	public Date getInTime() {
		return inTime;
	}


	/**
	 * @return inVerifyCode
	 */
	public String getInVerifyCode() {
		return inVerifyCode;
	}


	/**
	 * @return lineCode
	 */
	public String getLineCode() {
		return lineCode;
	}


	/**
	 * @return lineCode2
	 */
	public String getLineCode2() {
		return lineCode2;
	}


	/**
	 * @return lineName
	 */
	public String getLineName() {
		return lineName;
	}


	/**
	 * @return lineName2
	 */
	public String getLineName2() {
		return lineName2;
	}


	/**
	 * @return mac
	 */
	public String getMac() {
		return mac;
	}


	/**
	 * @return outTime
	 */
	public Date getOutTime() {
		return outTime;
	}


	/**
	 * @return outVerifyCode
	 */
	public String getOutVerifyCode() {
		return outVerifyCode;
	}


	/**
	 * @return psamCode
	 */
	public String getPsamCode() {
		return psamCode;
	}


	/**
	 * @return psamCode2
	 */
	public String getPsamCode2() {
		return psamCode2;
	}


	/**
	 * @return stationCode
	 */
	public String getStationCode() {
		return stationCode;
	}


	/**
	 * @return stationCode2
	 */
	public String getStationCode2() {
		return stationCode2;
	}


	/**
	 * @return stationName
	 */
	public String getStationName() {
		return stationName;
	}


	/**
	 * @return stationName2
	 */
	public String getStationName2() {
		return stationName2;
	}


	/**
	 * @return ticketStatus
	 */
	public int getTicketStatus() {
		return ticketStatus;
	}


	/**
	 * @param ablist 要设置的 ablist
	 */
	public void setAblist(List<TimeBean> ablist) {
		this.ablist = ablist;
	}


	/**
	 * @param availOutTime 要设置的 availOutTime
	 */
	public void setAvailOutTime(Date availOutTime) {
		this.availOutTime = availOutTime;
	}


	/**
	 * @param balance 要设置的 balance
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}


	/**
	 * @param centerCode 要设置的 centerCode
	 */
	public void setCenterCode(String centerCode) {
		this.centerCode = centerCode;
	}


	/**
	 * @param deviceCode2 要设置的 deviceCode2
	 */
	public void setDeviceCode2(String deviceCode2) {
		this.deviceCode2 = deviceCode2;
	}


	/**
	 * @param deviceType 要设置的 deviceType
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}


	/**
	 * @param deviceType2 要设置的 deviceType2
	 */
	public void setDeviceType2(String deviceType2) {
		this.deviceType2 = deviceType2;
	}


	@Override
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}


	@Override
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}


	/**
	 * @param inTime 要设置的 inTime
	 */
	public void setInTime(Date inTime) {
		this.inTime = inTime;
	}


	/**
	 * @param inVerifyCode 要设置的 inVerifyCode
	 */
	public void setInVerifyCode(String inVerifyCode) {
		this.inVerifyCode = inVerifyCode;
	}


	/**
	 * @param lineCode 要设置的 lineCode
	 */
	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}


	/**
	 * @param lineCode2 要设置的 lineCode2
	 */
	public void setLineCode2(String lineCode2) {
		this.lineCode2 = lineCode2;
	}


	/**
	 * @param lineName 要设置的 lineName
	 */
	public void setLineName(String lineName) {
		this.lineName = lineName;
	}


	/**
	 * @param lineName2 要设置的 lineName2
	 */
	public void setLineName2(String lineName2) {
		this.lineName2 = lineName2;
	}


	/**
	 * @param mac 要设置的 mac
	 */
	public void setMac(String mac) {
		this.mac = mac;
	}


	/**
	 * @param outTime 要设置的 outTime
	 */
	public void setOutTime(Date outTime) {
		this.outTime = outTime;
	}


	/**
	 * @param outVerifyCode 要设置的 outVerifyCode
	 */
	public void setOutVerifyCode(String outVerifyCode) {
		this.outVerifyCode = outVerifyCode;
	}


	/**
	 * @param psamCode 要设置的 psamCode
	 */
	public void setPsamCode(String psamCode) {
		this.psamCode = psamCode;
	}


	/**
	 * @param psamCode2 要设置的 psamCode2
	 */
	public void setPsamCode2(String psamCode2) {
		this.psamCode2 = psamCode2;
	}


	/**
	 * @param stationCode 要设置的 stationCode
	 */
	public void setStationCode(String stationCode) {
		this.stationCode = stationCode;
	}


	/**
	 * @param stationCode2 要设置的 stationCode2
	 */
	public void setStationCode2(String stationCode2) {
		this.stationCode2 = stationCode2;
	}


	/**
	 * @param stationName 要设置的 stationName
	 */
	public void setStationName(String stationName) {
		this.stationName = stationName;
	}


	/**
	 * @param stationName2 要设置的 stationName2
	 */
	public void setStationName2(String stationName2) {
		this.stationName2 = stationName2;
	}


	/**
	 * @param ticketStatus 要设置的 ticketStatus
	 */
	public void setTicketStatus(int ticketStatus) {
		this.ticketStatus = ticketStatus;
	}

}
