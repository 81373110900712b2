/*
 * Models an app user with identity, contact and login fields, a stored ticket and an ordered list
 * of tickets. Tickets enter the list through the addTicket overloads, which put new tickets at the
 * front. The list form of addTicket also keeps tickets whose status equals TicketStatus.GATEIN
 * ahead of everything else. getTicket looks only at the first entry, so the order that addTicket
 * builds decides what it returns, while hasTicket and tickeCnt treat a null list as empty.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.huateng.itp.common.dto.enums.TicketStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AppUser {

	private String accountId;

	private String userId;

	private String aliasName;

	private String phoneNum;

	private String password;

	private Date registerTime;

	/**
	 * Starts as an empty list, but setTicketList can replace it with any list, including null.
	 */
	private List<Ticket> ticketList=new ArrayList<Ticket>();
	
	private int status;

	private short userStat;

	private String imageUrl;

	private long personId;
	private StoreTicket storeTicket;

	public AppUser() {

	}

	/**
	 * Calls this() first; every field not passed in keeps its default.
	 */
	public AppUser(String userId, String aliasName, String phoneNum,
			String password, Date registerTime, short userStat) {
		this();
		this.userId = userId;
		this.aliasName = aliasName;
		this.phoneNum = phoneNum;
		this.password = password;
		this.registerTime = registerTime;
		this.userStat = userStat;
	}

	/**
	 * Inserts at index 0, so the newest single ticket becomes the one getTicket inspects. No
	 * GATEIN reordering happens here, and if setTicketList stored null this call throws.
	 */
	public void addTicket(Ticket ticket) {
		ticketList.add(0, ticket);
	}	

	public void addTicket(List<Ticket> list) {		
		
		// Restores an empty list if setTicketList stored null, so the steps below can run.
		if(ticketList==null){
			ticketList = new ArrayList<Ticket>();
		}
		
		// 已进站的车票保持在列表最前面
		List<Ticket> exitingList=new ArrayList<Ticket>();	
		// Reads each existing ticket's core-info status, so every ticket already in the list needs
		// non-null core info.
		for (Ticket ticket : ticketList) {
			if (ticket.getTicketCoreInfo().getStatus()==TicketStatus.GATEIN.value) {
				exitingList.add(ticket);
			}
		}
		// Worked example: list [A, B, C] with A in GATEIN status and new list [D, E]. Removal
		// gives [B, C], inserting the new list gives [D, E, B, C], and reinserting A gives [A, D,
		// E, B, C]. removeAll matches through Ticket equality.
		ticketList.removeAll(exitingList);
		ticketList.addAll(0, list);
		ticketList.addAll(0, exitingList);	
	}

	public String getAccountId() {
		return accountId;
	}
	
	public String getAliasName() {
		return aliasName;
	}

	/**
	 * @return imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public String getPassword() {
		return password;
	}

	public long getPersonId() {
		return personId;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public Date getRegisterTime() {
		return registerTime;
	}

	public int getStatus() {
		return status;
	}

	public StoreTicket getStoreTicket() {
		return storeTicket;
	}

	/**
	 * Only the first ticket is examined, and it is returned when its status is 2, 3 or 4.
	 * Otherwise the result is null, even if a later ticket matches; an empty or null list also
	 * gives null.
	 */
	public Ticket getTicket() {
		if (ticketList != null && ticketList.size() != 0) {
			Ticket ticket = ticketList.get(0);
			if (ticket.getTicketCoreInfo().getStatus() == 2
					|| ticket.getTicketCoreInfo().getStatus() == 3
					|| ticket.getTicketCoreInfo().getStatus() == 4) {
				return ticket;
			}
		}
		return null;
	}

	/**
	 * Returns the live list, so changes a caller makes affect this user's tickets.
	 */
	public List<Ticket> getTicketList() {
		return ticketList;
	}
	public String getUserId() {
		return userId;
	}

	public short getUserStat() {
		return userStat;
	}

	public boolean hasTicket() {
		return ticketList != null && ticketList.size() > 0;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	
	public void setAliasName(String aliasName) {
		this.aliasName = aliasName;
	}

	/**
	 * @param imageUrl
	 *            要设置的 imageUrl
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStoreTicket(StoreTicket storeTicket) {
		this.storeTicket = storeTicket;
	}

	public void setTicketList(List<Ticket> ticketList) {
		this.ticketList = ticketList;
	}

	
	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserStat(short userStat) {
		this.userStat = userStat;
	}

	/**
	 * Counts the tickets, with a null list counting as 0.
	 */
	public int tickeCnt() {
		if (ticketList == null) {
			return 0;
		}
		return ticketList.size();
	}
}
