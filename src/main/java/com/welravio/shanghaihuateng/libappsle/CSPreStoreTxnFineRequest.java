/*
 * Represents a pre-store fine request transaction as fixed-width text, carrying the time, location
 * and device codes, the user, a device sequence number, a status, a fine type and a fine amount.
 * fromDataString reads a string whose code is 7 into a new instance, and toDataString appends the
 * fields to the CSTxn prefix in the order that fromDataString reads them after the code. The
 * constructor passes 7 to CSTxn.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTxnFineRequest extends CSTxn 
{
	private Date TxnTime;
	private String lineCode;
	private String stationCode;
	private String deviceType;
	private String deviceCode;
	private String psamCode;
	private String UserId;
	private int deviceSequence;
	private byte status;
	private byte fineType;
	private int fineAmt;
	private String VerifyCode;
	
	public CSPreStoreTxnFineRequest()
	{
		super((byte)7);
	}
	
	public CSPreStoreTxnFineRequest fromDataString(String dataString)
	{
		// Reading the full layout needs 75 characters; a string that passes this check but is
		// shorter throws StringIndexOutOfBoundsException at the first substring that runs past its
		// end.
		if (dataString == null ||
			dataString.length() < 2 + 5)
		{
			return null;
		}
		
		// Writes the code into this object's txnCode before checking it, so the receiver changes
		// even when null is returned.
		txnCode = (byte)Integer.parseInt(dataString.substring(0, 2));
		if (txnCode != 7)
		{
			return null;
		}
		
		final CSPreStoreTxnFineRequest ret = new CSPreStoreTxnFineRequest();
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
		
		ret.lineCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.stationCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.deviceType = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.deviceCode = dataString.substring(0, 3);
		dataString = dataString.substring(3);
		ret.psamCode = dataString.substring(0, 12);
		dataString = dataString.substring(12);
		ret.UserId = dataString.substring(0, 10);
		dataString = dataString.substring(10);
		// Read as decimal, not hex as fineAmt is; a non-digit character throws
		// NumberFormatException.
		ret.deviceSequence = Integer.parseInt(dataString.substring(0, 8));
		dataString = dataString.substring(8);
		ret.status = (byte)Integer.parseInt(dataString.substring(0, 2));
		dataString = dataString.substring(2);
		ret.fineType = (byte)Integer.parseInt(dataString.substring(0, 2));
		dataString = dataString.substring(2);
		// Eight hex characters are converted through Converter and narrowed to int; toDataString
		// writes this field with "%08X".
		ret.fineAmt = (int)Converter.BytesToLong(Converter.decode(dataString.substring(0, 8)));
		dataString = dataString.substring(8);
		ret.VerifyCode = dataString.substring(0, 8);
		
		return ret;
	}

	public String getDeviceCode()
	{
		return deviceCode;
	}

	public int getDeviceSequence()
	{
		return deviceSequence;
	}

	public String getDeviceType()
	{
		return deviceType;
	}

	public int getFineAmt()
	{
		return fineAmt;
	}

	public byte getFineType()
	{
		return fineType;
	}

	public String getLineCode()
	{
		return lineCode;
	}

	public String getPsamCode()
	{
		return psamCode;
	}

	public String getStationCode()
	{
		return stationCode;
	}

	public byte getStatus()
	{
		return status;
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

	public String getVerifyCode()
	{
		return VerifyCode;
	}

	public void setDeviceCode(String deviceCode)
	{
		this.deviceCode = deviceCode;
	}

	public void setDeviceSequence(int deviceSequence)
	{
		this.deviceSequence = deviceSequence;
	}

	public void setDeviceType(String deviceType)
	{
		this.deviceType = deviceType;
	}

	public void setFineAmt(int fineAmt)
	{
		this.fineAmt = fineAmt;
	}

	public void setFineType(byte fineType)
	{
		this.fineType = fineType;
	}

	public void setLineCode(String lineCode)
	{
		this.lineCode = lineCode;
	}

	public void setPsamCode(String psamCode)
	{
		this.psamCode = psamCode;
	}

	public void setStationCode(String stationCode)
	{
		this.stationCode = stationCode;
	}

	public void setStatus(byte status)
	{
		this.status = status;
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

	public void setVerifyCode(String verifyCode)
	{
		VerifyCode = verifyCode;
	}

	public String toDataString()
	{
		String ret = super.toDataString();
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// TxnTime must be non-null, since SimpleDateFormat.format fails on a null Date.
		ret += sdf.format(TxnTime);
		
		ret += String.format("%2s%2s%2s%3s", lineCode, stationCode, deviceType, deviceCode);
		ret += String.format("%12s", psamCode);
		// A deviceSequence of 42 becomes "00000042"; values above 99999999 take more than 8 digits
		// and shift the later fields.
		ret += String.format("%10s%08d", UserId, deviceSequence);
		// Status 1, fine type 3, amount 200 and VerifyCode "ABCD1234" give "0103000000C8ABCD1234";
		// a status or fine type of 100 or more widens past two digits and shifts VerifyCode.
		ret += String.format("%02d%02d%08X%8s", status, fineType, fineAmt, VerifyCode);
		
		return ret;
	}
	

}
