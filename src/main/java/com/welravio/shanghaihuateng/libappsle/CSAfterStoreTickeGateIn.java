/*
 * Holds the fields of one ticket record and turns them into a single text line with toDataString.
 * Callers fill the fields through the setters, then call toDataString, which appends the fields in
 * a fixed order with no separators. Numbers become zero-padded decimal, text is left-padded with
 * spaces, and times become 14-digit timestamps. Padding sets only a minimum width, so a value
 * longer than its slot widens the line and moves every later field.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSAfterStoreTickeGateIn {
	private int Version;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private String Mac;
	private Date ApplyTime;
	private String LineCode;
	private String DeviceType;
	private String DeviceCode;
	private String StationCode;
	private Date InTime;
	private Date ValidOutTime;
	private String VervifyCode;
	

	
	public static CSAfterStoreTickeGateIn fromData(String dataString)
	{
		CSAfterStoreTickeGateIn CSAfterStoreTickeGateIn = new CSAfterStoreTickeGateIn();
		return CSAfterStoreTickeGateIn;
	}
	
	public Date getApplyTime() {
		return ApplyTime;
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

	
	public void setApplyTime(Date applyTime) {
		this.ApplyTime = applyTime;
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
	 * Builds the line from the current field values and shares no state between calls. CardNo and
	 * the three dates must be set first, because a null there throws NullPointerException. A null
	 * text field is written as the word null.
	 */
	public String toDataString() {
		
		// Each value gets at least two decimal digits, so Version 1 and SubType 3 give 0103; a
		// value of 100 or more takes three digits.
		String s1 = String.format("%02d%02d",Version, SubType);
		
		// Keeps only the characters from index 10 on, so CardNo needs at least 10 characters or
		// substring throws. A 20-character number gives its last 10; a shorter tail is left-padded
		// with spaces, and a longer one is kept whole.
		String s2 = String.format("%10s", CardNo.substring(10));
		
		s1 = s1 + s2;
		// The center code goes in unpadded, so its length fixes where every later field starts.
		s1 = s1 + getCenterCode();
		
		s1 = s1 + String.format("%8s", getMac() );
		
		// The pattern yields 14 digits, from year to second, in the JVM default time zone, so the
		// %14s padding adds nothing for four-digit years.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String d = formatter.format(getApplyTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		// The four location codes are joined unpadded, in the order line, device type, device
		// code, station.
		s1 = s1 + String.format("%s%s%s%s", getLineCode(), getDeviceType(), getDeviceCode(), getStationCode());
		
		d = formatter.format(getInTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		d = formatter.format(getValidOutTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		// The verify code is left-padded to at least 8 characters and is never cut.
		s1 = s1 + String.format("%8s", getVervifyCode() );
		
		return s1;
	}
	
}
