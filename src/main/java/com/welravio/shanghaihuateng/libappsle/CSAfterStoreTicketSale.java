/*
 * Holds a short ticket record and writes it as a separator-free text line with toDataString. The
 * fields set through the setters are written in order: version and type, the card tail, center
 * code, MAC, apply time and verify code. Only padding fixes widths, so the center code's length
 * sets the position of everything after it.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSAfterStoreTicketSale {
	private int Version;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private String Mac;
	private Date ApplyTime;
	private String VervifyCode;

	
	public static CSAfterStoreTicketSale fromData(String dataString)
	{
		CSAfterStoreTicketSale sale = new CSAfterStoreTicketSale();
		return sale;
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


	public String getMac() {
		return Mac;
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

	
	public void setMac(String mac) {
		this.Mac = mac;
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
	 * CardNo and ApplyTime must be set, or the call throws NullPointerException. With a
	 * 10-character center code and values no wider than their slots, the line is 4+10+10+8+14+8 =
	 * 54 characters.
	 */
	public String toDataString() {
		
		String s1 = String.format("%02d%02d",Version, SubType);
		
		// Drops the first 10 characters of the card number, which must have at least that many.
		// The rest is right-aligned in 10 characters.
		String s2 = String.format("%10s", CardNo.substring(10));
		
		s1 = s1 + s2;
		// The center code is appended raw; a null value appears as null.
		s1 = s1 + getCenterCode();
		
		s1 = s1 + String.format("%8s", getMac() );
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String d = formatter.format(getApplyTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		// The verify code is space-padded on the left to at least 8 characters and is never
		// truncated.
		s1 = s1 + String.format("%8s", getVervifyCode() );
		
		return s1;
	}

}
