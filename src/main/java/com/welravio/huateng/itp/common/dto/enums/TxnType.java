package com.welravio.huateng.itp.common.dto.enums;

/**
 * 交易类型 (the transacts' txnType codes; 8 is a refund, 13 a ride-code deduction, see TransactDetailActivity)
 */
public enum TxnType
{
    pay(1) ,
    RECHARGE(2) ,
    GET(3) ,
    IN(4) ,
    OUT(5) ,
    FILL(6) ,
    LOCK(7);

    public final int value;

    TxnType(int value)
    {
        this.value = value;
    }
}
