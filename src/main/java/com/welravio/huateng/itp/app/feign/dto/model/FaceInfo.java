/*
 * Bean describing a face record: account, face and user identifiers, a status, and register and
 * last-update times. It has only the implicit constructor, so every field starts null, and the
 * setters store values unchanged.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

import java.util.Date;

public class FaceInfo
{
  private String accountId;
  private String faceId;
  private Date lastUpdateTime;
  private Date registerTime;
  private String status;
  private String userId;

  public String getAccountId()
  {
    return this.accountId;
  }

  public String getFaceId()
  {
    return this.faceId;
  }

  public Date getLastUpdateTime()
  {
    return this.lastUpdateTime;
  }

  public Date getRegisterTime()
  {
    return this.registerTime;
  }

  public String getStatus()
  {
    return this.status;
  }

  public String getUserId()
  {
    return this.userId;
  }

  public void setAccountId(String accountId)
  {
    // No trimming happens here, unlike the Tbl beans, so surrounding whitespace is kept.
    this.accountId = accountId;
  }

  public void setFaceId(String faceId)
  {
    this.faceId = faceId;
  }

  public void setLastUpdateTime(Date lastUpdateTime)
  {
    this.lastUpdateTime = lastUpdateTime;
  }

  public void setRegisterTime(Date registerTime)
  {
    this.registerTime = registerTime;
  }

  public void setStatus(String status)
  {
    this.status = status;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }
}
