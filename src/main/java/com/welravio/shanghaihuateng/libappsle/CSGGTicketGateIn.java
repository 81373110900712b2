/*
 * Wraps a sale record and builds an entry line from it by cutting the sale line at fixed character
 * positions. It splices in the entry station and, when present, the entry time and valid-out time.
 * The sale record is held by reference, so changes made to it later show up in the next
 * toDataString call.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSGGTicketGateIn {
	private String gateInStation;
	private Date gateInTime;
	private CSGGTicketSale csTicketSale;
	private Date ValidOutTime;
	
	public CSGGTicketGateIn() {

	}
	
	/**
	 * Leaves ValidOutTime null; it must be set through setValidOutTime before toDataString is
	 * called with a non-null entry time.
	 */
	public CSGGTicketGateIn(String gateInStation, Date gateInTime,
			CSGGTicketSale csTicketSale) {
		super();
		this.gateInStation = gateInStation;
		this.gateInTime = gateInTime;
		this.csTicketSale = csTicketSale;
	} 
	
	public CSGGTicketGateIn fromDataString(String dataString)
	{
		return this;
	}
	
	public CSGGTicketSale getCsTicketSale() {
		return csTicketSale;
	}
	public String getGateInStation() {
		return gateInStation;
	}
	public Date getGateInTime() {
		return gateInTime;
	}
	
	public Date getValidOutTime() {
		return ValidOutTime;
	}
	public void setCsTicketSale(CSGGTicketSale csTicketSale) {
		this.csTicketSale = csTicketSale;
	}
	public void setGateInStation(String gateInStation) {
		this.gateInStation = gateInStation;
	}
	public void setGateInTime(Date gateInTime) {
		this.gateInTime = gateInTime;
	}
	public void setValidOutTime(Date validOutTime) {
		this.ValidOutTime = validOutTime;
	}

	
	/**
	 * Needs a non-null csTicketSale whose line is at least 118 characters long, or substring
	 * throws.
	 */
	public String toDataString() {
		
		String orgData = csTicketSale.toDataString();
		// Characters 96 to 107 of the sale line are moved after the entry time. Characters 92 to
		// 95 and 108 to 117 are left out of the result.
		String cardNo = orgData.substring(96, 108);
		String leftData = orgData.substring(118);
		// The first 92 characters are copied unchanged, and gateInStation is added right after
		// them without padding.
		String s = orgData.substring(0, 92);
		s = s + gateInStation;
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// With no entry time, only the card slice and the tail follow the station. Otherwise the
		// entry time comes before them and ValidOutTime is added last.
		if (gateInTime==null)
			s = s + cardNo + leftData;
		else
		{
			s = s + formatter.format(gateInTime) + cardNo + leftData + formatter.format(ValidOutTime);
		}
		
		return s;
	}

}
