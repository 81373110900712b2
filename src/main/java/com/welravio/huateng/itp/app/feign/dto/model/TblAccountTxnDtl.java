/*
 * Serializable record of one account transaction: amounts, pay and recharge channels, statuses,
 * sequence numbers, a flag, a reserve string and the transaction time. The setters for accountId,
 * rechargeAccount, reserve, seqRechargeNo and seqTxnNo trim surrounding whitespace and pass null
 * through, while the others store values as given. Int fields default to 0, so an unset status or
 * channel cannot be told apart from a code of 0.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.io.Serializable;
import java.util.Date;

/**
 * Uses default serialization with no transient fields, so every field, including the Date txnTime,
 * is written with the object.
 */
public class TblAccountTxnDtl
  implements Serializable
{
  private String accountId;
  private int amount;
  /**
   * Held separately from amount; nothing here relates the two or checks their sign.
   */
  private int discountAmount;
  private int payChannel;
  private int payStatus;
  private String qrfaceMixFlag;
  private String rechargeAccount;
  private int rechargeChannel;
  private int refundStatus;
  private String reserve;
  private String seqPayNo;
  private String seqRechargeNo;
  private String seqTxnNo;
  private Date txnTime;
  private int txnType;

  public String getAccountId()
  {
    return this.accountId;
  }

  public int getAmount()
  {
    return this.amount;
  }

  public int getDiscountAmount()
  {
    return this.discountAmount;
  }

  public int getPayChannel()
  {
    return this.payChannel;
  }

  public int getPayStatus()
  {
    return this.payStatus;
  }

  public String getQrfaceMixFlag()
  {
    return this.qrfaceMixFlag;
  }

  public String getRechargeAccount()
  {
    return this.rechargeAccount;
  }

  public int getRechargeChannel()
  {
    return this.rechargeChannel;
  }

  public int getRefundStatus()
  {
    return this.refundStatus;
  }

  public String getReserve()
  {
    return this.reserve;
  }

  public String getSeqPayNo()
  {
    return this.seqPayNo;
  }

  public String getSeqRechargeNo()
  {
    return this.seqRechargeNo;
  }

  public String getSeqTxnNo()
  {
    return this.seqTxnNo;
  }

  public Date getTxnTime()
  {
    return this.txnTime;
  }

  public int getTxnType()
  {
    return this.txnType;
  }

  public void setAccountId(String accountId)
  {
    // For example, "  AC01" is stored as "AC01".
    this.accountId = (accountId == null ? null : accountId.trim());
  }

  public void setAmount(int amount)
  {
    this.amount = amount;
  }

  public void setDiscountAmount(int discountAmount)
  {
    this.discountAmount = discountAmount;
  }

  public void setPayChannel(int payChannel)
  {
    this.payChannel = payChannel;
  }

  public void setPayStatus(int payStatus)
  {
    this.payStatus = payStatus;
  }

  public void setQrfaceMixFlag(String qrfaceMixFlag)
  {
    // Not trimmed, unlike the sequence and account setters.
    this.qrfaceMixFlag = qrfaceMixFlag;
  }

  public void setRechargeAccount(String rechargeAccount)
  {
    this.rechargeAccount = (rechargeAccount == null ? null : rechargeAccount.trim());
  }

  public void setRechargeChannel(int rechargeChannel)
  {
    this.rechargeChannel = rechargeChannel;
  }

  public void setRefundStatus(int refundStatus)
  {
    this.refundStatus = refundStatus;
  }

  public void setReserve(String reserve)
  {
    this.reserve = (reserve == null ? null : reserve.trim());
  }

  public void setSeqPayNo(String seqPayNo)
  {
    // seqPayNo is stored untrimmed, while seqRechargeNo and seqTxnNo are trimmed.
    this.seqPayNo = seqPayNo;
  }

  public void setSeqRechargeNo(String seqRechargeNo)
  {
    this.seqRechargeNo = (seqRechargeNo == null ? null : seqRechargeNo.trim());
  }

  public void setSeqTxnNo(String seqTxnNo)
  {
    this.seqTxnNo = (seqTxnNo == null ? null : seqTxnNo.trim());
  }

  public void setTxnTime(Date txnTime)
  {
    // The Date reference is stored as given, so later changes to it by the caller show here.
    this.txnTime = txnTime;
  }

  public void setTxnType(int txnType)
  {
    this.txnType = txnType;
  }
}
