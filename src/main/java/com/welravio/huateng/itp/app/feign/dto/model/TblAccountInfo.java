/*
 * Account summary bean holding an id, a status code, a balance, creation, last pay and last
 * recharge times, and pay and recharge counts. Only setAccountId trims its input. Int fields
 * default to 0 and Date fields to null until set.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

public class TblAccountInfo
{
  private String accountId;
  private int acctStat;
  /**
   * Primitive int, so an account whose balance was never set reads 0, the same as a real zero
   * balance.
   */
  private int balance;
  private Date creatTime;
  private Date lastPayTime;
  private Date lastRechargeTime;
  private int payCount;
  private int rechargeCount;

  public String getAccountId()
  {
    return this.accountId;
  }

  public int getAcctStat()
  {
    return this.acctStat;
  }

  public int getBalance()
  {
    return this.balance;
  }

  public Date getCreatTime()
  {
    return this.creatTime;
  }

  public Date getLastPayTime()
  {
    return this.lastPayTime;
  }

  public Date getLastRechargeTime()
  {
    return this.lastRechargeTime;
  }

  public int getPayCount()
  {
    return this.payCount;
  }

  public int getRechargeCount()
  {
    return this.rechargeCount;
  }

  public void setAccountId(String accountId)
  {
    // Trims, so " 1001 " is stored as "1001", and null stays null.
    this.accountId = (accountId == null ? null : accountId.trim());
  }

  public void setAcctStat(int acctStat)
  {
    // Any int is accepted; there is no range check.
    this.acctStat = acctStat;
  }

  public void setBalance(int balance)
  {
    this.balance = balance;
  }

  public void setCreatTime(Date creatTime)
  {
    this.creatTime = creatTime;
  }

  public void setLastPayTime(Date lastPayTime)
  {
    this.lastPayTime = lastPayTime;
  }

  public void setLastRechargeTime(Date lastRechargeTime)
  {
    this.lastRechargeTime = lastRechargeTime;
  }

  public void setPayCount(int payCount)
  {
    this.payCount = payCount;
  }

  public void setRechargeCount(int rechargeCount)
  {
    this.rechargeCount = rechargeCount;
  }
}
