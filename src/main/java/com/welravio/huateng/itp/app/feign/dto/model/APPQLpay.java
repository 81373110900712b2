/*
 * Plain bean for a bind time, a list of card strings and a status, stored and returned exactly as
 * given.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;
import java.util.List;

public class APPQLpay
{
  private Date bindTime;
  private List<String> cardList;
  private String status;

  public APPQLpay()
  {
  }

  /**
   * Only status is set here; bindTime and cardList stay null.
   */
  public APPQLpay(String status)
  {
    this.status = status;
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
    // Keeps the caller's list reference, not a copy.
    this.cardList = cardList;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
