/*
 * Query parameters holding a begin station code and an end station code, both strings, on top of
 * BaseQuery; no order between the two is checked.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class PartStationsParam extends BaseQuery {

	private String begStatCode;
	private String endStatCode;

	public String getBegStatCode() {
		return begStatCode;
	}

	public String getEndStatCode() {
		return endStatCode;
	}

	public void setBegStatCode(String begStatCode) {
		this.begStatCode = begStatCode;
	}

	public void setEndStatCode(String endStatCode) {
		this.endStatCode = endStatCode;
	}
}
