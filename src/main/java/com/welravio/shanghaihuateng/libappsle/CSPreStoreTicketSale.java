/*
 * Holds the fields of a pre-store ticket sale and renders them as one fixed-width text string
 * through toDataString. The setters fill the fields and toDataString reads them, so each field it
 * uses must be set first.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTicketSale
{
	private int Version;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private int Balance;
	private String TxnCode;
	private Date TxnTime;
	private String Mac;
	private String VervifyCode;
	
	public static CSPreStoreTicketSale fromData(String Data)
	{
		final CSPreStoreTicketSale ret = new CSPreStoreTicketSale();
		return ret;
	}
	
	public int getBalance()
	{
		return Balance;
	}
	public String getCardNo()
	{
		return CardNo;
	}
	public String getCenterCode()
	{
		return CenterCode;
	}
	public String getMac()
	{
		return Mac;
	}
	public int getSubType()
	{
		return SubType;
	}
	public String getTxnCode()
	{
		return TxnCode;
	}
	public Date getTxnTime()
	{
		return TxnTime;
	}
	public int getVersion()
	{
		return Version;
	}
	public String getVervifyCode()
	{
		return VervifyCode;
	}
	public void setBalance(int balance)
	{
		Balance = balance;
	}
	public void setCardNo(String cardNo)
	{
		CardNo = cardNo;
	}
	public void setCenterCode(String centerCode)
	{
		CenterCode = centerCode;
	}
	public void setMac(String mac)
	{
		Mac = mac;
	}
	public void setSubType(int subType)
	{
		SubType = subType;
	}
	public void setTxnCode(String txnCode)
	{
		TxnCode = txnCode;
	}
	public void setTxnTime(Date txnTime)
	{
		TxnTime = txnTime;
	}
	public void setVersion(int version)
	{
		Version = version;
	}
	public void setVervifyCode(String vervifyCode)
	{
		VervifyCode = vervifyCode;
	}
	public String toDataString()
	{
		String ret = "";
		
		// Version and SubType print as zero-padded decimals, so 3 and 1 give "0301"; a value of
		// 100 or more takes three characters and shifts every later field.
		ret += String.format("%02d%02d", Version, SubType);
		
		// Keeps the characters from index 10 onward and left-pads them with spaces to 10; CardNo
		// must be non-null and at least 10 long, or substring throws.
		ret += String.format("%10s", CardNo.substring(10));
		ret += getCenterCode();
		
		// Balance is written as 8 upper-case hex digits; -1 gives "FFFFFFFF".
		ret += String.format("%08X", Balance);
		
		ret += String.format("%2s", TxnCode);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// Stamps the time of this call as 14 digits in yyyyMMddHHmmss form.
		ret += String.format("%14s", sdf.format(new Date()));
		
		ret += String.format("%8s", getMac());
		ret += String.format("%8s", getVervifyCode());
		return ret;
	}
}
