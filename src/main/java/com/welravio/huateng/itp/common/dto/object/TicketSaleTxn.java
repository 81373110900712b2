/*
 * Wraps a ticket sale and its payment as one transaction. The sale details, payment info, verify
 * code and last-update time sit on top of the sequence number, type, status and time inherited
 * from Transact.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.TxnType;

import java.io.Serializable;
import java.util.Date;

/**
 * 卖票交易(出售即时票)
 *
 */
public class TicketSaleTxn extends Transact implements Serializable {
	private TicketSaleInfo ticketSaleInfo;
	private PayInfo payInfo;
	private String verifyCode;
	private Date lastUpdTms;
	
	public TicketSaleTxn() {
		// Presets the inherited txnType to TxnType.pay's value, so a caller need not set it.
		setTxnType(TxnType.pay.value);
	}
	
	public Date getLastUpdTms() {
		return lastUpdTms;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public TicketSaleInfo getTicketSaleInfo() {
		return ticketSaleInfo;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setLastUpdTms(Date lastUpdTms) {
		this.lastUpdTms = lastUpdTms;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setTicketSaleInfo(TicketSaleInfo ticketSaleInfo) {
		this.ticketSaleInfo = ticketSaleInfo;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	@Override
	public String toString() {
		// The fields inherited from Transact are left out of this text.
		return "TicketSaleTxn [ticketSaleInfo=" + ticketSaleInfo + ", payInfo=" + payInfo + ", verifyCode="
				+ verifyCode + ", lastUpdTms=" + lastUpdTms + "]";
	}

}
