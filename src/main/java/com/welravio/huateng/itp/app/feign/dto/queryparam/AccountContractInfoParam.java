/*
 * Parameter object for account signing requests, built on BaseQuery. It carries the account id,
 * display account, channel type and channel, and user id, plus message serial numbers, a phone, a
 * return address and signed message text. Getters and setters store values as given, with no
 * trimming or checks. The five-argument constructor fills the core identifying fields in one call,
 * and the other constructors pass straight through to BaseQuery's matching constructors.
 */
package com.welravio.huateng.itp.app.feign.dto.queryparam;

import com.welravio.huateng.itp.common.dto.base.BaseQuery;

public class AccountContractInfoParam extends BaseQuery {
    private static final long serialVersionUID = 1L;

    /**
     * 户账编号
     */
    private String accountId;

    /**
     * 账户号
     */
    private String displayAccount;

    /**
     * 签约通道类型
     */
    private int type;

    /**
     * 签约通道
     */
    private Integer channel;

    /**
     * 用户ID
     */
    private String userId;
    /**
     * 商户订单请求流水号
     */
    private String merMsgTranNo;
    /**
     * 报文号
     */
    private String msgNo;
    private String phoneNum;
    private String returnUrl;
    private String signMsgText;

    public AccountContractInfoParam() {
        super();
    }

    /**
     * Hands name and password to BaseQuery only, so every field of this class keeps its default:
     * null, or 0 for type.
     */
    public AccountContractInfoParam(String name, String password) {
        super(name, password);
    }

    public AccountContractInfoParam(String name, String password, int recordType, int subType) {
        super(name, password, recordType, subType);
    }

    /**
     * Sets only the five core fields, leaving merMsgTranNo, msgNo, phoneNum, returnUrl and
     * signMsgText null. Because type is a primitive int it always holds a number (0 if never set),
     * whereas channel is an Integer and may be null.
     */
    public AccountContractInfoParam(String accountId, String displayAccount, int type, Integer channel, String userId) {
        super();
        this.accountId = accountId;
        this.displayAccount = displayAccount;
        this.type = type;
        this.channel = channel;
        this.userId = userId;
    }

    /**
     * Overrides BaseQuery's accessor, so code holding this object as a BaseQuery reads this
     * class's accountId field.
     */
    @Override
    public String getAccountId() {
        return accountId;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getDisplayAccount() {
        return displayAccount;
    }

    public String getMerMsgTranNo() {
        return merMsgTranNo;
    }

    public String getMsgNo() {
        return msgNo;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getSignMsgText() {
        return signMsgText;
    }

    public int getType() {
        return type;
    }

    /**
     * Overridden like getAccountId, so BaseQuery-typed callers get this class's userId.
     */
    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setDisplayAccount(String displayAccount) {
        this.displayAccount = displayAccount;
    }

    public void setMerMsgTranNo(String merMsgTranNo) {
        this.merMsgTranNo = merMsgTranNo;
    }

    public void setMsgNo(String msgNo) {
        this.msgNo = msgNo;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public void setSignMsgText(String signMsgText) {
        this.signMsgText = signMsgText;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void setUserId(String userId) {
        this.userId = userId;
    }

}
