package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Ticket;

/**
 * 
 * 类描述: 车票补票实体
 */
public class TicketRepairResult extends BaseResult {
	private static final long serialVersionUID = 1L;
	/**
	 * 当前价格
	 */
	private int currentTicketPrice;
	/**
	 * 超时补票价格
	 */
	private int overTimeRepairPrice;
	/**
	 * 超程补票价格
	 */
	private int overMeterRepairPrice;
	/**
	 * 需补票价格
	 */
	private int needPayPrice;
	/**
	 * 车票实体
	 */
	private Ticket ticket;

	/**
	 * @return currentTicketPrice
	 */
	public int getCurrentTicketPrice() {
		return currentTicketPrice;
	}

	/**
	 * @return needPayPrice
	 */
	public int getNeedPayPrice() {
		return needPayPrice;
	}

	/**
	 * @return overMeterRepairPrice
	 */
	public int getOverMeterRepairPrice() {
		return overMeterRepairPrice;
	}

	/**
	 * @return overTimeRepairPrice
	 */
	public int getOverTimeRepairPrice() {
		return overTimeRepairPrice;
	}

	/**
	 * @return ticket
	 */
	public Ticket getTicket() {
		return ticket;
	}

	/**
	 * @param currentTicketPrice
	 *            要设置的 currentTicketPrice
	 */
	public void setCurrentTicketPrice(int currentTicketPrice) {
		this.currentTicketPrice = currentTicketPrice;
	}

	/**
	 * @param needPayPrice
	 *            要设置的 needPayPrice
	 */
	public void setNeedPayPrice(int needPayPrice) {
		this.needPayPrice = needPayPrice;
	}

	/**
	 * @param overMeterRepairPrice
	 *            要设置的 overMeterRepairPrice
	 */
	public void setOverMeterRepairPrice(int overMeterRepairPrice) {
		this.overMeterRepairPrice = overMeterRepairPrice;
	}

	/**
	 * @param overTimeRepairPrice
	 *            要设置的 overTimeRepairPrice
	 */
	public void setOverTimeRepairPrice(int overTimeRepairPrice) {
		this.overTimeRepairPrice = overTimeRepairPrice;
	}

	/**
	 * @param ticket
	 *            要设置的 ticket
	 */
	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}

}
