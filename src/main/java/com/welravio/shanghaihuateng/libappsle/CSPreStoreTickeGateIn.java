/*
 * Holds a ticket record that carries a balance and a single entry point, and writes it as a
 * separator-free text line with toDataString. Callers set the fields, then the method appends them
 * in a fixed order. The order is version and type, card tail, center code, hex balance, MAC, entry
 * location, entry time, valid-out time and verify code. Widths are minimums only, so a long value
 * pushes the later fields along.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTickeGateIn {
	private int Version;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private int Balance;
	private String Mac;
	private String LineCode;
	private String StationCode;
	private String DeviceType;
	private String DeviceCode;
	private Date InTime;
	private Date ValidOutTime;
	private String VervifyCode;
	
	
	public static CSPreStoreTickeGateIn fromData(String dataString)
	{
		CSPreStoreTickeGateIn CSPreStoreTickeGateIn = new CSPreStoreTickeGateIn();
		return CSPreStoreTickeGateIn;
	}
	
	public int getBalance() {
		return Balance;
	}

	
	public String getCardNo() {
		return CardNo;
	}

	
	public String getCenterCode() {
		return CenterCode;
	}

	
	public String getDeviceCode() {
		return DeviceCode;
	}

	
	public String getDeviceType() {
		return DeviceType;
	}

	
	public Date getInTime() {
		return InTime;
	}

	
	public String getLineCode() {
		return LineCode;
	}

	
	public String getMac() {
		return Mac;
	}

	
	public String getStationCode() {
		return StationCode;
	}

	
	public int getSubType() {
		return SubType;
	}

	
	public Date getValidOutTime() {
		return ValidOutTime;
	}

	
	public int getVersion() {
		return Version;
	}

	
	public String getVervifyCode() {
		return VervifyCode;
	}

	
	public void setBalance(int balance) {
		this.Balance = balance;
	}

	
	public void setCardNo(String cardNo) {
		this.CardNo = cardNo;
	}

	
	public void setCenterCode(String centerCode) {
		this.CenterCode = centerCode;
	}

	
	public void setDeviceCode(String deviceCode) {
		this.DeviceCode = deviceCode;
	}

	
	public void setDeviceType(String deviceType) {
		this.DeviceType = deviceType;
	}

	
	public void setInTime(Date inTime) {
		this.InTime = inTime;
	}

	
	public void setLineCode(String lineCode) {
		this.LineCode = lineCode;
	}

	
	public void setMac(String mac) {
		this.Mac = mac;
	}

	
	public void setStationCode(String stationCode) {
		this.StationCode = stationCode;
	}

	
	public void setSubType(int subType) {
		this.SubType = subType;
	}

	
	public void setValidOutTime(Date validOutTime) {
		this.ValidOutTime = validOutTime;
	}

	
	public void setVersion(int version) {
		this.Version = version;
	}

	
	public void setVervifyCode(String vervifyCode) {
		this.VervifyCode = vervifyCode;
	}

	/**
	 * CardNo, InTime and ValidOutTime must be non-null, or a NullPointerException is thrown. A
	 * null text field is written as null.
	 */
	public String toDataString() {
		
		// Two-digit zero-padded decimals. A value from 0 to 99 keeps the slot at exactly 2
		// characters.
		String s1 = String.format("%02d%02d",Version, SubType);
		
		// The card number needs at least 10 characters; what follows index 10 is right-aligned in
		// 10 spaces.
		String s2 = String.format("%10s", CardNo.substring(10));
		
		s1 = s1 + s2;
		s1 = s1 + getCenterCode();
		
		// The balance becomes 8 uppercase hex digits; 255 gives 000000FF. A negative balance is
		// written as its unsigned 32-bit form.
		s1 = s1 + String.format("%08X", getBalance() );
		
		s1 = s1 + String.format("%8s", getMac() );
		// The location block is line, station, device type and device code, padded to 2, 2, 2 and
		// 3 characters, so at least 9 characters.
		s1 = s1 + String.format("%2s%2s%2s%3s", 
								getLineCode(), 
								getStationCode(), 
								getDeviceType(),
								getDeviceCode()
								);
		
		// Both dates use this 14-digit pattern in the JVM default time zone: entry time first,
		// then valid-out time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String d = formatter.format(getInTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		d = formatter.format(getValidOutTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		// The verify code is at least 8 characters, left-padded with spaces.
		s1 = s1 + String.format("%8s", getVervifyCode() );
		
		return s1;
		
		
	}
	
}
