/*
 * Lists the payment channels, each with a numeric code, a display name and an English key, and
 * maps an Integer code back to its constant. The codes are 1 to 6 and then 9.
 */
package com.welravio.huateng.itp.common.dto.enums;

/**
 * 支付渠道 
 */
public enum PayChannel
{
    ACCOUNT(1, "\u935a\u5ea1\u5f74\u7490\ufe3d\u57db", "account") ,
    ALLIPAY(2, "\u93c0\ue219\u7caf\u7039\u6fc7\u656e\u6d60\ufffd", "alipay") ,
    WEXIN(3, "\u5bf0\ue1bb\u4fca\u93c0\ue219\u7caf", "wechatpay") ,
	UNIONPAY(4, "\u95be\u60f0\u4ec8\u93c0\ue219\u7caf", "unionpay"),
	HBPAY(5, "\u935c\u5c7d\u5bd8\u93c0\ue219\u7caf", "hbpay"),
	QLPAY(6, "\u69bb\u6130\u77be\u95be\u60f0\ue511", "qlpay"),
	SZRMBPAY(9, "\u93c1\u677f\u74e7\u6d5c\u70d8\u76af\u752f\ufffd-\u6d5c\u3089\ufffd\u6c36\u6471\u741b\u5c84\u6336\u9356\ufffd", "szrmb");
    private int value;

    
    
    /**
     * Compares against literal numbers rather than each constant's value field, so setValue does
     * not change what this lookup returns. Codes 7, 8 and every other unlisted number give null,
     * and a null argument is unboxed for the first comparison and throws NullPointerException.
     * Example: getPayChannel(9) returns SZRMBPAY.
     */
    public static PayChannel getPayChannel(Integer value)
    {
        if (value == 1)
        {
            return ACCOUNT;
        }
        else if (value == 2)
        {
            return ALLIPAY;
        }
        else if (value == 3)
        {
            return WEXIN;
        }
        else if (value == 4)
        {
            return UNIONPAY;
        }
        else if (value == 5)
        {
            return HBPAY;
        }
        else if (value == 6)
        {
            return QLPAY;
        }
        else if (value == 9)
        {
            return SZRMBPAY;
        }
        return null;
    }


    private String name;

    private String englishName;
    
    /**
     * Runs once per constant when the enum class is initialized.
     */
    PayChannel(int value , String name , String englishName)
    {
        this.value = value;
        this.name = name;
        this.englishName = englishName;
    }

    public String getEnglishName()
    {
        return englishName;
    }

    public String getName()
    {
        return name;
    }

    public int getValue()
    {
        return value;
    }

    /**
     * Each constant is one shared instance, so these setters change the name, English name or
     * value seen by every caller in the JVM.
     */
    public void setEnglishName(String englishName)
    {
        this.englishName = englishName;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setValue(int value)
    {
        this.value = value;
    }

}
