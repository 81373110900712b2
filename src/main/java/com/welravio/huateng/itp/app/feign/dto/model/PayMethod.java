/*
 * Generic bind time and status bean. The status constructor leaves bindTime null, and the setters
 * apply no checks.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

public class PayMethod
{
  private Date bindTime;
  private String status;

  public PayMethod()
  {
  }

  public PayMethod(String status)
  {
    this.status = status;
  }

  public Date getBindTime()
  {
    return this.bindTime;
  }

  public String getStatus()
  {
    return this.status;
  }

  public void setBindTime(Date bindTime)
  {
    this.bindTime = bindTime;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }
}
