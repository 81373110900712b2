/*
 * Carries the settings of one activity: ID, type, a reserved text, effective and expiration dates,
 * start and end times, a count, a party number, a ticket type, a version and a description. It is
 * a plain bean with no logic, and every setter stores its argument unchanged.
 */
package com.welravio.huateng.itp.common.dto.object;

public class ActivityBean {

	private String id;
	private String activityType;
	private String reserved;
	/**
	 * effectiveDate, number and expirationDate are typed Object, so callers must cast whatever was
	 * stored; nothing here converts them.
	 */
	private Object effectiveDate;
	/**
	 * startTime and endTime are plain Strings with no format enforced.
	 */
	private String startTime;
	private String endTime;
	private Object number;
	private Object expirationDate;
	/**
	 * partyNumber, ticketType and version are ints and read 0 when never set.
	 */
	private int partyNumber;
	private int ticketType;
	private int version;
	private String activityDescribe;
		
	
	public String getActivityDescribe() {
		return activityDescribe;
	}
	public void setActivityDescribe(String activityDescribe) {
		this.activityDescribe = activityDescribe;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getActivityType() {
		return activityType;
	}
	public void setActivityType(String activityType) {
		this.activityType = activityType;
	}
	public String getReserved() {
		return reserved;
	}
	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
	/**
	 * Returns whatever object was set, or null if none was; the caller casts it.
	 */
	public Object getEffectiveDate() {
		return effectiveDate;
	}
	public void setEffectiveDate(Object effectiveDate) {
		this.effectiveDate = effectiveDate;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public Object getNumber() {
		return number;
	}
	public void setNumber(Object number) {
		this.number = number;
	}
	public Object getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Object expirationDate) {
		this.expirationDate = expirationDate;
	}
	public int getPartyNumber() {
		return partyNumber;
	}
	public void setPartyNumber(int partyNumber) {
		this.partyNumber = partyNumber;
	}
	public int getTicketType() {
		return ticketType;
	}
	public void setTicketType(int ticketType) {
		this.ticketType = ticketType;
	}
	public int getVersion() {
		return version;
	}
	public void setVersion(int version) {
		this.version = version;
	}
	
	
}
