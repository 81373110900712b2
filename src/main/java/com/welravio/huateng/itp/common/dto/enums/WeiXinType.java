package com.welravio.huateng.itp.common.dto.enums;

/**
 * Which screen started a WeChat call; kept in MetroApplication's mWeixinType for the wxapi entry activities.
 */
public enum WeiXinType
{
    PAYMANAGER(1) ,
    RECHARGE_MYINFO(2) ,
    RECHARGE_HOME(3) ,
    BUYTICKET(4);

    private final int value;

    WeiXinType(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
