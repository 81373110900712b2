/*
 * Carries the request fields that queries share: a pass code, device time, device type and
 * version, user and account IDs, and a page number and page size for paged results. It is a plain
 * Serializable bean whose constructors fill only some of these fields and leave the rest to
 * setters. No method checks a value or links any two fields.
 */
package com.welravio.huateng.itp.common.dto.base;

import java.io.Serializable;

public class BaseQuery implements Serializable
{

    /**
     * Fixed stream ID, so serialized instances stay readable as long as the class shape stays
     * compatible.
     */
    private static final long serialVersionUID = 6391429633790984383L;
    
    /**
     * 通行码
     */
    private String passCode;
    /**
     * 设备时间
     */
    private String deviceTime;
    /**
     * 手机类型
     */
    private int appDeviceType = 2;
    /**
     * 手机型号
     */
    private String appDeviceVersion;
    
    /**
     * 用户ID
     */
    private String userId;
    
    /**
     * 账户ID
     */
    private String accountId;
    
    /**
     * 页码.
     */
    private int pageNum;

    /**
     * 每页条数.
     */
    private int pageSize;
    
    
    /**
     * Leaves every String null, pageNum and pageSize at 0, and appDeviceType at its initializer
     * value 2.
     */
    public BaseQuery() {
		super();
	}


	

	/**
	 * Sets pass code, device time and paging; user ID, account ID and device version stay null,
	 * and appDeviceType stays 2.
	 */
	public BaseQuery(String passCode, String deviceTime, int pageNum,
			int pageSize) {
        super();
        this.passCode = passCode;
        this.deviceTime = deviceTime;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
    
    
    /**
     * Paging stays at 0 here until setPageNum and setPageSize are called.
     */
    public BaseQuery(String passCode, String deviceTime) {
        super();
        this.passCode = passCode;
        this.deviceTime = deviceTime;
    }


    /**
     * Static accessor for the serialVersionUID constant; it reads no instance state.
     */
    public static long getSerialVersionUID()
    {
        return serialVersionUID;
    }


    public String getAccountId()
    {
        return accountId;
    }


    public int getAppDeviceType()
    {
        return appDeviceType;
    }


    public String getAppDeviceVersion()
    {
        return appDeviceVersion;
    }


    public String getDeviceTime()
    {
        return deviceTime;
    }


    public int getPageNum()
    {
        return pageNum;
    }


    public int getPageSize()
    {
        return pageSize;
    }


    public String getPassCode()
    {
        return passCode;
    }


    public String getUserId()
    {
        return userId;
    }


    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }


    /**
     * Overwrites the initializer value of 2, with no range check.
     */
    public void setAppDeviceType(int appDeviceType)
    {
        this.appDeviceType = appDeviceType;
    }


    public void setAppDeviceVersion(String appDeviceVersion)
    {
        this.appDeviceVersion = appDeviceVersion;
    }


    public void setDeviceTime(String deviceTime)
    {
        this.deviceTime = deviceTime;
    }


    /**
     * Zero or negative page values are stored as given, since neither paging setter validates.
     */
    public void setPageNum(int pageNum)
    {
        this.pageNum = pageNum;
    }


    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }


    public void setPassCode(String passCode)
    {
        this.passCode = passCode;
    }


    public void setUserId(String userId)
    {
        this.userId = userId;
    }

}
