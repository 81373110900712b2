/*
 * Holds the outcome code and message of a call, plus an oldMetroUser flag, with CODE_SUCCESS (0)
 * as the success code. It is a Serializable plain bean with no logic beyond its constructors'
 * defaults.
 */
package com.welravio.huateng.itp.common.dto.base;

import java.io.Serializable;

public class BaseResult implements Serializable
{

    private static final long serialVersionUID = 8954699762398960351L;
    
    /**
     * The no-argument constructor sets the error code to this value, so comparing getErrorCode()
     * with it tells a success result from a failure.
     */
    public static final int CODE_SUCCESS = 0;
    

    /**
     * 错误码
     */
    private int ErrorCode;

    /**
     * 错误信息
     */
    private String ErrorMessage;

    /**
     * 旧乘车用户标志
     */
    private int oldMetroUser;
    
    /**
     * A result built with no arguments reports success with a fixed default message; oldMetroUser
     * stays 0.
     */
    public BaseResult()
    {
        super();
        ErrorCode = CODE_SUCCESS;
        ErrorMessage = "\u93bf\u5d84\u7d94\u93b4\u612c\u59db";
    }

    /**
     * Stores code and message exactly as given, so the message may be null.
     */
    public BaseResult(int errorCode , String errorMessage)
    {
        super();
        ErrorCode = errorCode;
        ErrorMessage = errorMessage;
    }

    public int getErrorCode()
    {
        return ErrorCode;
    }

    public String getErrorMessage()
    {
        return ErrorMessage;
    }

    public void setErrorCode(int errorCode)
    {
        ErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage)
    {
        ErrorMessage = errorMessage;
    }

	public int getOldMetroUser() {
		return oldMetroUser;
	}

	public void setOldMetroUser(int oldMetroUser) {
		this.oldMetroUser = oldMetroUser;
	}
}
