/*
 * Bean holding a bind time and a status with no validation. The one-argument constructor sets
 * status only, leaving bindTime null.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

public class AppAlipay
{
  private Date bindTime;
  private String status;

  public AppAlipay()
  {
  }

  public AppAlipay(String status)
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
