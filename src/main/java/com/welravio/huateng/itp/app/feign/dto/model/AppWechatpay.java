/*
 * Bean for a bind time and status with only the implicit no-argument constructor, so both fields
 * start null.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

public class AppWechatpay
{
  private Date bindTime;
  private String status;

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
