/*
 * Reply holding a list of TblStationHelpInfo entries on top of BaseResult. It has constructors for
 * an empty result, an error result passed to BaseResult and a result that wraps a given list.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.model.TblStationHelpInfo;
import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class StationHelpResult extends BaseResult {

	private static final long serialVersionUID = 1L;
	private List<TblStationHelpInfo> list;

	public StationHelpResult() {
		super();
	}

	/**
	 * The list stays null on this path, so readers of an error result must check for null before
	 * iterating.
	 */
	public StationHelpResult(int errorCode, String errorMessage) {
		super(errorCode, errorMessage);
	}

	public StationHelpResult(List<TblStationHelpInfo> list) {
		super();
		this.list = list;
	}

	public List<TblStationHelpInfo> getList() {
		return list;
	}

	public void setList(List<TblStationHelpInfo> list) {
		this.list = list;
	}

}
