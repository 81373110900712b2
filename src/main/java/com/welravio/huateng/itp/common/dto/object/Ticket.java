/*
 * Groups one card's core state, a displayed usable count and its list of Transact records. It
 * offers lookups that each pick the first transaction of one class out of that list.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.List;

/**
 * 代表一个完整的票卡领域对象（包含核心信息和所有交易信息）
 *
 */
public class Ticket implements Serializable{
	
	/**
	 * 表示票卡当前可使用的次数
	 */
	private int showUseableNum;
	
	/**
	 * 代表票卡核心信息
	 */
	private TicketCoreInfo ticketCoreInfo;
	
	/**
	 * 代表这个票的所有交易记录
	 */
	private List<Transact> transacts;
	
	private final static String TYPE="txnType";

	public int getShowUseableNum() {
		return showUseableNum;
	}

	public TicketCoreInfo getTicketCoreInfo() {
		return ticketCoreInfo;
	}

	public List<Transact> getTransacts() {
		return transacts;
	}

	public void setShowUseableNum(int showUseableNum) {
		this.showUseableNum = showUseableNum;
	}

	public void setTicketCoreInfo(TicketCoreInfo ticketCoreInfo) {
		this.ticketCoreInfo = ticketCoreInfo;
	}

	public void setTransacts(List<Transact> transacts) {
		this.transacts = transacts;
	}
	
	/**
	 * Scans transacts from index 0 and returns the first element that is a TicketGateOutTxn, or
	 * null if none is. For a list [get, gate-out, gate-out] it returns the element at index 1.
	 * transacts must have been set first, because a null list makes size() throw.
	 */
	public TicketGateOutTxn takeGateOutTxn(){
		for (int i = 0; i < transacts.size(); i++) {
			if(transacts.get(i) instanceof TicketGateOutTxn){
				return (TicketGateOutTxn) transacts.get(i);
			}
		}
		return null;
	}
	
	public TicketGetTxn takeGetTicketTxn(){
		for (int i = 0; i < transacts.size(); i++) {
			if(transacts.get(i) instanceof TicketGetTxn){
				return (TicketGetTxn) transacts.get(i);
			}
		}
		return null;
	}
	
	/**
	 * Same first-match scan as takeGateOutTxn, here looking for TicketLockTxn and returning null
	 * on an empty or non-matching list.
	 */
	public TicketLockTxn takeTicketLockeTxn(){
		for (int i = 0; i < transacts.size(); i++) {
			if(transacts.get(i) instanceof TicketLockTxn){
				return (TicketLockTxn) transacts.get(i);
			}
		}
		return null;
	}

}// end Ticket
