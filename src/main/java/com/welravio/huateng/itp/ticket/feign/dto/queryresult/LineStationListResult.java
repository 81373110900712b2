/*
 * Carries a list of LineStationInfo entries under a fixed serialVersionUID of 1L.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.LineStationInfo;

import java.util.List;

public class LineStationListResult extends BaseResult {

    private static final long serialVersionUID = 1L;
    /**
     * Package-private, so classes in this package can read or replace it without going through
     * setLines; it stays null until set.
     */
    List<LineStationInfo> lines;

    public List<LineStationInfo> getLines() {
        return lines;
    }

    public void setLines(List<LineStationInfo> lines) {
        this.lines = lines;
    }

}
