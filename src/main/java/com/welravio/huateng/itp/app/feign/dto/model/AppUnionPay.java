/*
 * Bean for bind time, card list and status. The three constructors fill nothing, status only, or
 * status and card list, and bindTime is set only through its setter.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;
import java.util.List;

public class AppUnionPay
{
  private Date bindTime;
  private List<String> cardList;
  private String status;

  public AppUnionPay()
  {
  }

  public AppUnionPay(String status)
  {
    this.status = status;
  }

  public AppUnionPay(String status, List<String> cardList)
  {
    this.status = status;
    // Holds the caller's list itself, so edits to it afterwards are visible through getCardList.
    this.cardList = cardList;
  }

  public Date getBindTime()
  {
    return this.bindTime;
  }

  public List<String> getCardList()
  {
    return this.cardList;
  }

  public String getStatus()
  {
    return this.status;
  }

  public void setBindTime(Date bindTime)
  {
    this.bindTime = bindTime;
  }

  public void setCardList(List<String> cardList)
  {
    this.cardList = cardList;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
