package com.welravio.huateng.itp.ticket.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

/**
 * Asks for the current station data version. It sends only the BaseQuery fields.
 */
public class StationVersionNoParam extends BaseQuery {

	private static final long serialVersionUID = 1L;

}
