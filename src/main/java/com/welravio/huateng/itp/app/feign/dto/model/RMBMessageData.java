/*
 * Bean of five string fields, bankSerialNo, merMsgTranNo, mobileNo, msgNo and recvDate, kept
 * exactly as set. Only the implicit constructor exists, so each field starts null.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

public class RMBMessageData
{
  private String bankSerialNo;
  private String merMsgTranNo;
  private String mobileNo;
  private String msgNo;
  private String recvDate;

  public String getBankSerialNo()
  {
    return this.bankSerialNo;
  }

  public String getMerMsgTranNo()
  {
    return this.merMsgTranNo;
  }

  public String getMobileNo()
  {
    return this.mobileNo;
  }

  public String getMsgNo()
  {
    return this.msgNo;
  }

  public String getRecvDate()
  {
    return this.recvDate;
  }

  public void setBankSerialNo(String bankSerialNo)
  {
    this.bankSerialNo = bankSerialNo;
  }

  public void setMerMsgTranNo(String merMsgTranNo)
  {
    this.merMsgTranNo = merMsgTranNo;
  }

  public void setMobileNo(String mobileNo)
  {
    this.mobileNo = mobileNo;
  }

  public void setMsgNo(String msgNo)
  {
    this.msgNo = msgNo;
  }

  public void setRecvDate(String recvDate)
  {
    // recvDate is a String, so no date parsing or format check happens here.
    this.recvDate = recvDate;
  }
}
