/*
 * Holds a sale record with balance, counter, validity, route and payment fields, and writes them
 * as a separator-free text line through toDataString. The setters fill the fields, then
 * toDataString formats them. Counts and money go out as fixed 8-digit uppercase hex; times go out
 * as digit strings; text fields are space-padded or, for the center code and first MAC, left as
 * they are. The fixed positions another class cuts from this line depend on every earlier field
 * having its expected width.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSGGTicketSale {
	private int Version;
	private int SubType;
	private String CardNo;
	private int Balance;
	private int Counter;
	private String CenterCode;
	private String Mac1;
	private Date SaleTime;
	private Date ValidDate;
	private String StartStation;
	private String TerminalStation;
	private int Price;
	private int Amount;
	private int Sum;
	private int TicketType;
	private String Mac2;
	
	
	public int getAmount() {
		return Amount;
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
	public int getCounter() {
		return Counter;
	}
	public String getMac1() {
		return Mac1;
	}
	public String getMac2() {
		return Mac2;
	}
	public int getPrice() {
		return Price;
	}
	public Date getSaleTime() {
		return SaleTime;
	}
	public String getStartStation() {
		return StartStation;
	}
	public int getSubType() {
		return SubType;
	}
	public int getSum() {
		return Sum;
	}
	public String getTerminalStation() {
		return TerminalStation;
	}
	public int getTicketType() {
		return TicketType;
	}
	public Date getValidDate() {
		return ValidDate;
	}
	public int getVersion() {
		return Version;
	}
	public void setAmount(int amount) {
		this.Amount = amount;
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
	public void setCounter(int counter) {
		this.Counter = counter;
	}
	public void setMac1(String mac1) {
		this.Mac1 = mac1;
	}
	public void setMac2(String mac2) {
		this.Mac2 = mac2;
	}
	public void setPrice(int price) {
		this.Price = price;
	}
	public void setSaleTime(Date saleTime) {
		this.SaleTime = saleTime;
	}
	public void setStartStation(String startStation) {
		this.StartStation = startStation;
	}
	public void setSubType(int subType) {
		this.SubType = subType;
	}
	public void setSum(int sum) {
		this.Sum = sum;
	}
	public void setTerminalStation(String terminalStation) {
		this.TerminalStation = terminalStation;
	}
	public void setTicketType(int ticketType) {
		this.TicketType = ticketType;
	}
	public void setValidDate(Date validDate) {
		this.ValidDate = validDate;
	}
	public void setVersion(int version) {
		this.Version = version;
	}
	
	/**
	 * CardNo, SaleTime and ValidDate must be non-null, or the call throws NullPointerException.
	 */
	public String toDataString()
	{
		String s1 = String.format("%02d%02d",Version, SubType);
		
		String s2 = String.format("%10s", CardNo.substring(10));
		s1 = s1 + s2;
		
		// Balance and counter each become 8 uppercase hex digits, so 1000 gives 000003E8. A
		// negative int is written as its unsigned 32-bit value, so -1 gives FFFFFFFF.
		s2 = String.format("%08X%08X", Balance, getCounter());
		s1 = s1 + s2;
		
		s2 = getCenterCode();
		s1 = s1 + s2;
		
		// Mac1 is written with no padding, unlike Mac2, so its length moves all later fields.
		s2 = getMac1();
		s1 = s1 + s2;
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
		String d = formatter.format(getSaleTime());
		s2 = String.format("%14s", d);
		s1 = s1 + s2;
		
		// Only the first 8 digits of the timestamp, the date part yyyyMMdd, are kept for
		// ValidDate.
		d = formatter.format(getValidDate()).substring(0, 8);
		s2 = String.format("%8s", d);
		s1 = s1 + s2;
		
		// Start and terminal stations are each right-aligned in at least 4 characters.
		s2 = String.format("%4s%4s", getStartStation(), getTerminalStation());
		s1 = s1 + s2;
	
		
		// Price and Sum use 8 hex digits. Amount between them uses decimal, with at least two
		// digits, so 3 gives 03.
		s2 = String.format("%08X", getPrice());
		s1 = s1 + s2;
		
		s2 = String.format("%02d", getAmount());
		s1 = s1 + s2;

		s2 = String.format("%08X", getSum());
		s1 = s1 + s2;
		
		s2 = String.format("%8s", getMac2());
		s1 = s1 + s2;
		
		return s1;
	}

}
