/*
 * Describes one line: its version number, line code, line name and English name. It is a plain
 * bean with no logic: versionNo reads 0 when never set, and the Strings read null.
 */
package com.welravio.huateng.itp.common.dto.object;

public class LineInfo {
    
	/**
	 * 版本编号
	 */
	private int versionNo;

	/**
	 * 线路编号
	 */
	private String lineCode;

	/**
	 * 线路名称
	 */
	private String lineName;

	/**
	 * 线路名称英文
	 */
	private String enName;

	public String getEnName() {
		return enName;
	}

	public String getLineCode() {
		return lineCode;
	}

	public String getLineName() {
		return lineName;
	}

	public int getVersionNo() {
		return versionNo;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public void setLineCode(String lineCode) {
		this.lineCode = lineCode;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public void setVersionNo(int versionNo) {
		this.versionNo = versionNo;
	}

}
