/*
 * Shared header for online requests and responses: the source and destination node ids, a send
 * timestamp, and a signature type and value, all kept as strings. Callers or subclasses fill these
 * fields; nothing here produces or checks the signature.
 */
package com.welravio.huateng.itp.common.dto.online;

import java.io.Serializable;

/** 联机请求或联机响应头基类 */
public class BaseHead implements Serializable {
	private static final long serialVersionUID = -8073745581107428234L;
	private String dstNodeId;
	/**
	 * sendTms is a string, so whoever fills it decides its format.
	 */
	private String sendTms;
	private String signType;
	private String signValue;
	private String srcNodeId;

	public String getDstNodeId() {
		return dstNodeId;
	}

	public String getSendTms() {
		return sendTms;
	}

	public String getSignType() {
		return signType;
	}

	public String getSignValue() {
		return signValue;
	}

	public String getSrcNodeId() {
		return srcNodeId;
	}

	public void setDstNodeId(String dstNodeId) {
		this.dstNodeId = dstNodeId;
	}

	public void setSendTms(String sendTms) {
		this.sendTms = sendTms;
	}

	public void setSignType(String signType) {
		this.signType = signType;
	}

	public void setSignValue(String signValue) {
		this.signValue = signValue;
	}

	public void setSrcNodeId(String srcNodeId) {
		this.srcNodeId = srcNodeId;
	}
}
