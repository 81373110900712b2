/*
 * Holds one online task as a job code plus its job data, both plain strings that this class
 * neither parses nor checks.
 */
package com.welravio.huateng.itp.common.dto.online;

import java.io.Serializable;

/**
 * 联机任务
 *
 */
public class OnlineTaskList implements Serializable {
	private static final long serialVersionUID = -1201257128866928298L;
	private String jobCode;
	private String jobData;

	public String getJobCode() {
		return jobCode;
	}

	public String getJobData() {
		return jobData;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public void setJobData(String jobData) {
		this.jobData = jobData;
	}
}
