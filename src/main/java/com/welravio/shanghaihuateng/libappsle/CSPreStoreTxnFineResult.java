/*
 * Represents a pre-store fine result as text: time, user, line and station codes, fine type and
 * amount, a valid-out time and a trailing VerifyCode of any length. fromDataString reads a string
 * with code 7 into a new instance, and toDataString appends the fields to the CSTxn prefix in the
 * same order. The constructor passes 7 to CSTxn.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTxnFineResult extends CSTxn
{
	private Date TxnTime;
	private String UserId;
	private String lineCode;
	private String stationCode;
	private byte fineType;
	private int fineAmt;
	private Date ValidOutTime;
	private String VerifyCode;
	
	public CSPreStoreTxnFineResult()
	{
		super((byte)7);
	}
	
	public CSPreStoreTxnFineResult fromDataString(String dataString)
	{
		if (dataString == null ||
			dataString.length() < 54)
		{
			return null;
		}
		
		// Writes into this object's txnCode before the check, so the receiver changes even when
		// null comes back.
		txnCode = (byte)Integer.parseInt(dataString.substring(0, 2));
		if (txnCode != 7)
		{
			return null;
		}
		
		final CSPreStoreTxnFineResult ret = new CSPreStoreTxnFineResult();
		dataString = dataString.substring(2);
		
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try 
		{
			ret.TxnTime = sdf.parse(dataString.substring(0, 14));
			dataString = dataString.substring(14);
		} catch (ParseException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		ret.UserId = dataString.substring(0, 10);
		dataString = dataString.substring(10);
		ret.lineCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.stationCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.fineType = (byte)Integer.parseInt(dataString.substring(0, 2));
		dataString = dataString.substring(2);
		ret.fineAmt = (int)Converter.BytesToLong(Converter.decode(dataString.substring(0,8)));
		dataString = dataString.substring(8);
		
		try 
		{
			ret.ValidOutTime = sdf.parse(dataString.substring(0, 14));
			dataString = dataString.substring(14);
		} catch (ParseException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		// Takes the whole remainder rather than a fixed 8 characters, so any trailing text becomes
		// part of VerifyCode.
		ret.VerifyCode = dataString;
		
		return ret;
		
	}

	public String getLineCode()
	{
		return lineCode;
	}

	public String getStationCode()
	{
		return stationCode;
	}

	public byte getTxnCode()
	{
		return txnCode;
	}

	public Date getTxnTime()
	{
		return TxnTime;
	}

	public String getUserId()
	{
		return UserId;
	}

	public Date getValidOutTime()
	{
		return ValidOutTime;
	}

	public String getVerifyCode()
	{
		return VerifyCode;
	}

	public void setLineCode(String lineCode)
	{
		this.lineCode = lineCode;
	}

	public void setStationCode(String stationCode)
	{
		this.stationCode = stationCode;
	}

	public void setTxnCode(byte txnCode)
	{
		this.txnCode = txnCode;
	}

	public void setTxnTime(Date txnTime)
	{
		TxnTime = txnTime;
	}

	public void setUserId(String userId)
	{
		UserId = userId;
	}

	public void setValidOutTime(Date validOutTime)
	{
		ValidOutTime = validOutTime;
	}

	public void setVerifyCode(String verifyCode)
	{
		VerifyCode = verifyCode;
	}

	public String toDataString()
	{
		String ret = super.toDataString();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// TxnTime and ValidOutTime must both be non-null, since SimpleDateFormat.format fails on a
		// null Date.
		ret += sdf.format(TxnTime);
		ret += String.format("%10s", UserId);
		ret += String.format("%2s%2s", lineCode, stationCode);
		// "%08X" gives upper-case hex padded with zeros, so 1500 becomes "000005DC".
		ret += String.format("%02d%08X", fineType, fineAmt);
		ret += sdf.format(ValidOutTime);
		// A null VerifyCode writes nothing, which gives the same text as an empty one.
		ret += (VerifyCode == null ? "" : VerifyCode);
		return ret;
	}
}
