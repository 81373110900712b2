/*
 * Holds the fields of a ticket record that has both an entry and an exit point, and writes them as
 * one separator-free text line through toDataString. The setters fill the fields first;
 * toDataString then reads them in a fixed order. It writes version and type, the card tail, center
 * code, MAC and apply time, then the entry location and time, then the exit location and time, and
 * finally the verify code. Widths come only from padding, so an over-long value moves every later
 * field.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSAfterStoreTickeGateOut {
	private int Version;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private String Mac;
	private Date ApplyTime;
	private String InLineCode;
	private String InDeviceType;
	private String InDeviceCode;
	private String InStationCode;
	private Date InTime;
	private String OutLineCode;
	private String OutDeviceType;
	private String OutDeviceCode;
	private String OutStationCode;
	private Date OutTime;
	private String VervifyCode;
	
	public static CSAfterStoreTickeGateOut fromData(String dataString)
	{
		CSAfterStoreTickeGateOut csAGO = new CSAfterStoreTickeGateOut();
		return csAGO;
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


	public String getInDeviceCode() {
		return InDeviceCode;
	}


	public String getInDeviceType() {
		return InDeviceType;
	}


	public String getInLineCode() {
		return InLineCode;
	}


	public String getInStationCode() {
		return InStationCode;
	}


	public Date getInTime() {
		return InTime;
	}


	public String getMac() {
		return Mac;
	}


	public String getOutDeviceCode() {
		return OutDeviceCode;
	}


	public String getOutDeviceType() {
		return OutDeviceType;
	}


	public String getOutLineCode() {
		return OutLineCode;
	}


	public String getOutStationCode() {
		return OutStationCode;
	}


	public Date getOutTime() {
		return OutTime;
	}


	public int getSubType() {
		return SubType;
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


	public void setInDeviceCode(String inDeviceCode) {
		this.InDeviceCode = inDeviceCode;
	}


	public void setInDeviceType(String inDeviceType) {
		this.InDeviceType = inDeviceType;
	}


	public void setInLineCode(String inLineCode) {
		this.InLineCode = inLineCode;
	}


	public void setInStationCode(String inStationCode) {
		this.InStationCode = inStationCode;
	}


	public void setInTime(Date inTime) {
		this.InTime = inTime;
	}


	public void setMac(String mac) {
		this.Mac = mac;
	}


	public void setOutDeviceCode(String outDeviceCode) {
		this.OutDeviceCode = outDeviceCode;
	}


	public void setOutDeviceType(String outDeviceType) {
		this.OutDeviceType = outDeviceType;
	}


	public void setOutLineCode(String outLineCode) {
		this.OutLineCode = outLineCode;
	}


	public void setOutStationCode(String outStationCode) {
		this.OutStationCode = outStationCode;
	}


	public void setOutTime(Date outTime) {
		this.OutTime = outTime;
	}


	public void setSubType(int subType) {
		this.SubType = subType;
	}


	public void setVersion(int version) {
		this.Version = version;
	}


	public void setVervifyCode(String vervifyCode) {
		this.VervifyCode = vervifyCode;
	}




	/**
	 * Reads every field and keeps no state. CardNo, ApplyTime, InTime and OutTime must be non-null
	 * or the call throws NullPointerException; null text codes are written as null.
	 */
	public String toDataString() {
		
		// Two-digit zero-padded decimals: Version 2, SubType 5 gives 0205.
		String s1 = String.format("%02d%02d",Version, SubType);
		
		// Needs a card number of at least 10 characters. The part after index 10 is right-aligned
		// in a 10-wide, space-padded slot, and is not cut if it is longer.
		String s2 = String.format("%10s", CardNo.substring(10));
		
		s1 = s1 + s2;
		// Unpadded, so the length of the center code shifts all later offsets.
		s1 = s1 + getCenterCode();
		
		// The MAC text is left-padded with spaces to at least 8 characters.
		s1 = s1 + String.format("%8s", getMac() );
		
		// One formatter serves all three timestamps: year to second as 14 digits, in the JVM
		// default time zone.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String d = formatter.format(getApplyTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
	
	
		s1 = s1 + String.format("%2s%2s%2s%3s",
								getInLineCode(),
								getInStationCode(),
								getInDeviceType(),
								getInDeviceCode() );
		
		// The entry time comes straight after the entry location block.
		d = formatter.format(getInTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;

		// The exit location uses the same 2-2-2-3 layout and the same order as the entry block.
		s1 = s1 + String.format("%2s%2s%2s%3s",
								getOutLineCode(),
								getOutStationCode(),
								getOutDeviceType(),
								getOutDeviceCode() );
		
		// The exit time is formatted with the same shared pattern, so it is also 14 digits.
		d = formatter.format(getOutTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		
		// The verify code closes the line, padded on the left to at least 8 characters.
		s1 = s1 + String.format("%8s", getVervifyCode() );

		
		return s1;
	}
	
}
