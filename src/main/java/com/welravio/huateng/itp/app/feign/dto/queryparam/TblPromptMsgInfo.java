/*
 * Holds one prompt message record: ID, type, content, and its effective, expiry and create times.
 * Unlike the query classes beside it, it does not extend BaseQuery. String setters trim their
 * input, while Date setters keep the caller's object.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import java.util.Date;

public class TblPromptMsgInfo {
	/**
	 * 主键ID
	 */
    private String id;

    /**
     * 消息类型，数据字典配置
     */
    private String msgType;

    /**
     * 消息内容
     */
    private String msgContent;

    /**
     * 生效时间
     */
    private Date effectiveDate;

    /**
     * 失效时间
     */
    private Date expiryDate;

    /**
     * 推送时间
     */
    private Date createTime;

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public Date getEffectiveDate() {
        return effectiveDate;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public Date getCreateTime() {
        return createTime;
    }

    /**
     * Trims surrounding whitespace, so " a1 " is stored as "a1". A null input is kept as null
     * instead of throwing.
     */
    public void setId(String id) {
        this.id = id == null ? null : id.trim();
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType == null ? null : msgType.trim();
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent == null ? null : msgContent.trim();
    }

    /**
     * Stores the caller's Date reference, so later changes to that Date also change this field.
     */
    public void setEffectiveDate(Date effectiveDate) {
        this.effectiveDate = effectiveDate;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setCreateTime(Date createtime) {
        this.createTime = createtime;
    }
}
