/*
 * Holds a locally issued ticket record and writes it through toDataString as one separator-free
 * line. The line holds the two type numbers, the card tail, center code, two timestamps, the
 * verify code and a constant ten-zero tail.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSLocalTicketSale {
	private int TicketVision;
	private int SubType;
	private String CardNo;
	private String CenterCode;
	private Date CurrentTime;
	private Date ProductTime;
	private String VervifyCode;
	
	public String getCardNo() {
		return CardNo;
	}
	public String getCenterCode() {
		return CenterCode;
	}
	public Date getCurrentTime() {
		return CurrentTime;
	}
	public Date getProductTime() {
		return ProductTime;
	}
	public int getSubType() {
		return SubType;
	}
	public int getTicketVision() {
		return TicketVision;
	}
	public String getVervifyCode() {
		return VervifyCode;
	}
	public void setCardNo(String cardNo) {
		this.CardNo = cardNo;
	}
	public void setCenterCode(String centerCode) {
		this.CenterCode = centerCode;
	}
	public void setCurrentTime(Date currentTime) {
		this.CurrentTime = currentTime;
	}
	public void setProductTime(Date productTime) {
		this.ProductTime = productTime;
	}
	public void setSubType(int subType) {
		this.SubType = subType;
	}
	public void setTicketVision(int ticketVision) {
		this.TicketVision = ticketVision;
	}
	public void setVervifyCode(String vervifyCode) {
		this.VervifyCode = vervifyCode;
	}
	/**
	 * CardNo, CurrentTime and ProductTime must be set, or the call throws NullPointerException.
	 * TicketVision takes the slot that the other records use for Version.
	 */
	public String toDataString()
	{
		// Zero-padded to two decimal digits each; TicketVision 1 and SubType 0 give 0100.
		String s1 = String.format("%02d%02d",TicketVision, SubType);
		
		// Uses the card number from index 10 on, right-aligned to 10 characters. The card number
		// must have at least 10 characters.
		String s2 = String.format("%10s", CardNo.substring(10));
		
		s1 = s1 + s2;
		s1 = s1 + CenterCode;
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		// CurrentTime and then ProductTime, each as 14 digits from year to second in the default
		// time zone.
		String d = formatter.format(CurrentTime);
		s2 = String.format("%14s", d);
		s1 = s1 + s2;

		d = formatter.format(ProductTime);
		s2 = String.format("%14s", d);
		s1 = s1 + s2;

		s2 = String.format("%8s", VervifyCode);
		s1 = s1 + s2;
		
		// The padding has no effect: exactly ten zero characters are always added at the end.
		s2 = String.format("%10s", "0000000000");
		s1 = s1 + s2;

		
		return s1;
	}

}
