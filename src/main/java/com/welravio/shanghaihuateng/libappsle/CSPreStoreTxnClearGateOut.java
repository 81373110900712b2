/*
 * Represents a pre-store clear gate-out transaction as fixed-width text, carrying the exit time,
 * location and device codes, the user, a debit amount and a status. fromDataString turns a string
 * with code 22 into a new instance, and toDataString appends the fields to the CSTxn prefix in the
 * same order that fromDataString reads them after the code. Both constructors pass 2 to CSTxn.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTxnClearGateOut extends CSTxn
{
	private Date OutTime;
	private String LineCode;
	private String StationCode;
	private String DeviceType;
	private String DeviceCode;
	private String PsamCode;
	private String UserId;
	private String CleanOutDevice;
	private int DebitAmount;
	private byte status;
	private String VerifyCode;
	
	public CSPreStoreTxnClearGateOut()
	{
		super((byte)2);
	}
	
	public CSPreStoreTxnClearGateOut(Date outTime, String lineCode, String stationCode, String deviceType, String deviceCode, String psamCode, String userId, String cleanOutDevice, int debitAmount, byte status, String verifyCode)
	{
		super((byte)2);
		OutTime = outTime;
		LineCode = lineCode;
		StationCode = stationCode;
		DeviceType = deviceType;
		DeviceCode = deviceCode;
		PsamCode = psamCode;
		UserId = userId;
		CleanOutDevice = cleanOutDevice;
		DebitAmount = debitAmount;
		this.status = status;
		VerifyCode = verifyCode;
	}
	
	public CSPreStoreTxnClearGateOut fromDataString(String dataString)
	{
		// 37 * 2 = 74 is exactly the layout length: code 2, OutTime 14, line, station and device
		// type 2 each, device code 3, psam 12, UserId 10, CleanOutDevice 9, debit 8, status 2,
		// VerifyCode 8; once this check passes, no substring runs past the end.
		if (dataString == null ||
			dataString.length() < 37 * 2) 
		{
			return null;
		}
		
		// This local txnCode shadows the inherited field, so unlike the other parsers this one
		// leaves the receiver unchanged; codes other than 22 return null.
		byte txnCode = (byte)Integer.parseInt(dataString.substring(0, 2));
		if (txnCode != 22)
		{
			return null;
		}
		
		final CSPreStoreTxnClearGateOut ret = new CSPreStoreTxnClearGateOut();
		dataString = dataString.substring(2);
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		try 
		{
			ret.OutTime = sdf.parse(dataString.substring(0, 14));
			dataString = dataString.substring(14);
		} catch (ParseException e) 
		{
			e.printStackTrace();
			return null;
		}
		
		ret.LineCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.StationCode = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.DeviceType = dataString.substring(0, 2);
		dataString = dataString.substring(2);
		ret.DeviceCode = dataString.substring(0, 3);
		dataString = dataString.substring(3);
		ret.PsamCode = dataString.substring(0, 12);
		dataString = dataString.substring(12);
		ret.UserId = dataString.substring(0, 10);
		dataString = dataString.substring(10);
		ret.CleanOutDevice = dataString.substring(0, 9);
		dataString = dataString.substring(9);
		// toDataString writes this field as 8 upper-case hex digits, so 250 becomes "000000FA";
		// here that text is turned back through Converter and narrowed to int.
		ret.DebitAmount = (int)(Converter.BytesToLong(Converter.decode(dataString.substring(0, 8))));
		dataString = dataString.substring(8);
		ret.status = (byte)Integer.parseInt(dataString.substring(0, 2));
		dataString = dataString.substring(2);
		// VerifyCode is the fixed 8 characters after status, and anything after them is ignored.
		ret.VerifyCode = dataString.substring(0, 8);
		
		return ret;
	}

	public String getCleanOutDevice() {
		return CleanOutDevice;
	}

	public int getDebitAmount() {
		return DebitAmount;
	}

	public String getDeviceCode() {
		return DeviceCode;
	}

	public String getDeviceType() {
		return DeviceType;
	}

	public String getLineCode() {
		return LineCode;
	}

	public Date getOutTime() {
		return OutTime;
	}

	public String getPsamCode() {
		return PsamCode;
	}

	public String getStationCode() {
		return StationCode;
	}

	public byte getStatus() {
		return status;
	}

	public String getUserId() {
		return UserId;
	}

	public String getVerifyCode() {
		return VerifyCode;
	}

	public void setCleanOutDevice(String cleanOutDevice) {
		CleanOutDevice = cleanOutDevice;
	}

	public void setDebitAmount(int debitAmount) {
		DebitAmount = debitAmount;
	}

	public void setDeviceCode(String deviceCode) {
		DeviceCode = deviceCode;
	}

	public void setDeviceType(String deviceType) {
		DeviceType = deviceType;
	}

	public void setLineCode(String lineCode) {
		LineCode = lineCode;
	}

	public void setOutTime(Date outTime) {
		OutTime = outTime;
	}

	public void setPsamCode(String psamCode) {
		PsamCode = psamCode;
	}

	public void setStationCode(String stationCode) {
		StationCode = stationCode;
	}

	public void setStatus(byte status) {
		this.status = status;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public void setVerifyCode(String verifyCode) {
		VerifyCode = verifyCode;
	}
	
	public String toDataString()
	{
		String ret = super.toDataString();
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// OutTime must be non-null, since SimpleDateFormat.format fails on a null Date.
		ret += sdf.format(OutTime);
		
		ret += String.format("%2s%2s%2s%3s", LineCode, StationCode, DeviceType, DeviceCode);
		ret += String.format("%12s", PsamCode);
		ret += String.format("%10s%9s", UserId, CleanOutDevice);
		// Negative amounts print in two's complement, so -1 becomes "FFFFFFFF".
		ret += String.format("%08X", DebitAmount);
		ret += String.format("%02d%8s", status, VerifyCode);
		
		return ret;
	}
}
