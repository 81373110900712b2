/*
 * Bundles the parts of an app ticket sale request into one BaseQuery: a transaction, payment info,
 * sale info and core ticket info, plus a verification code. Setters keep the references passed in,
 * without copying. A caller that changes a passed object afterwards therefore changes what the
 * getters return.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;
import com.welravio.huateng.itp.common.dto.object.PayInfo;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.Transact;

public class AppTicketSaleParam extends BaseQuery {
	private static final long serialVersionUID = 1L;
	
	private Transact transact;
	private PayInfo payInfo;
	private TicketSaleInfo ticketSaleInfo;
	private TicketCoreInfo ticketCoreInfo;
	/**
	 * Held as plain text beside the nested objects, and nothing in this class checks it.
	 */
	private String verifyCode;
	
	
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public TicketCoreInfo getTicketCoreInfo() {
		return ticketCoreInfo;
	}
	public TicketSaleInfo getTicketSaleInfo() {
		return ticketSaleInfo;
	}
	public Transact getTransact() {
		return transact;
	}
	public String getVerifyCode() {
		return verifyCode;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}
	public void setTicketSaleInfo(TicketSaleInfo ticketSaleInfo) {
		this.ticketSaleInfo = ticketSaleInfo;
	}
	public void setTransact(Transact transact) {
		this.transact = transact;
	}
	public void setVerifyCode(String verifyCode) {
		this.verifyCode = verifyCode;
	}
	
	
}
