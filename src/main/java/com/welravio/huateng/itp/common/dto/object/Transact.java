/*
 * Base for transaction objects, holding a sequence number, a type code, a status code and a time.
 * TicketSaleTxn extends it and presets the type in its constructor.
 */
package com.welravio.huateng.itp.common.dto.object;

import java.io.Serializable;
import java.util.Date;

/**
 * 交易基类
 *
 */
public class Transact implements Serializable {
	private String seqTxnNo;
	// 交易种类
	private int txnType;
	/**
	 * These are plain ints, so status and txnType read as 0 until they are set.
	 */
	private int status;
	private Date txnTime;

	public String getSeqTxnNo() {
		return seqTxnNo;
	}

	public int getStatus() {
		return status;
	}

	public Date getTxnTime() {
		return txnTime;
	}

	public int getTxnType() {
		return txnType;
	}

	public void setSeqTxnNo(String seqTxnNo) {
		this.seqTxnNo = seqTxnNo;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTxnTime(Date txnTime) {
		this.txnTime = txnTime;
	}

	public void setTxnType(int txnType) {
		this.txnType = txnType;
	}
}
