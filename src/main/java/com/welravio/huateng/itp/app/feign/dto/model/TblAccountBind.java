/*
 * Bean for an account binding with five string fields. Every setter trims surrounding whitespace
 * and passes null through unchanged, so the getters never return padded text.
 */
package com.welravio.huateng.itp.app.feign.dto.model;

public class TblAccountBind
{
  private String accountId;
  private String channe;
  private String channelAccount;
  private String remark;
  private String token;

  public String getAccountId()
  {
    return this.accountId;
  }

  public String getChanne()
  {
    return this.channe;
  }

  public String getChannelAccount()
  {
    return this.channelAccount;
  }

  public String getRemark()
  {
    return this.remark;
  }

  public String getToken()
  {
    return this.token;
  }

  public void setAccountId(String accountId)
  {
    // For example, setAccountId("  A1 ") stores "A1", while null stays null rather than raising
    // NullPointerException.
    this.accountId = (accountId == null ? null : accountId.trim());
  }

  public void setChanne(String channe)
  {
    this.channe = (channe == null ? null : channe.trim());
  }

  public void setChannelAccount(String channelAccount)
  {
    this.channelAccount = (channelAccount == null ? null : channelAccount.trim());
  }

  public void setRemark(String remark)
  {
    this.remark = (remark == null ? null : remark.trim());
  }

  public void setToken(String token)
  {
    // A token made only of spaces trims to the empty string, not to null.
    this.token = (token == null ? null : token.trim());
  }
}
