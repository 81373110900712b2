/*
 * Gathers one result into a mutable bean: Account, Person, AppUser, FaceInfo,
 * ReaValidationFaceResult and AppPayMethodResult objects, a set of String values, a Date, an int
 * status and two boolean flags. Every field goes through a plain accessor pair with no checks and
 * nothing derived, so an unset boolean reads false, the status 0 and any reference null. Getters
 * return the stored objects themselves, so changing a returned Account or Date changes this result
 * too.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.app.feign.dto.ReaValidationFaceResult;
import com.welravio.huateng.itp.app.feign.dto.model.FaceInfo;
import com.welravio.huateng.itp.common.dto.base.BaseResult;
import com.welravio.huateng.itp.common.dto.object.Account;
import com.welravio.huateng.itp.common.dto.object.AppUser;
import com.welravio.huateng.itp.common.dto.object.Person;

import java.util.Date;

/**
 * app登录返回
 *
 */
public class LoginUserResult extends BaseResult {

    /**
     * When instances are written with Java serialization, this fixed number replaces the one Java
     * would compute from the class shape, so adding a field does not by itself make earlier
     * serialized instances unreadable; changing the number does, with an InvalidClassException.
     */
    private static final long serialVersionUID = 6993476456168552977L;
    private Account account;//账户信息
    private Person person;//个人信息
    private AppUser appUser;
    private FaceInfo faceInfo;//人脸信息
    /**
     * A primitive int, so it reads 0 until set, and a status of 0 cannot be told apart from an
     * unset one.
     */
    private int status;//状态
    private ReaValidationFaceResult reaValidationFaceResult;
    private String faceStatus;//人脸识别状态
    private String faceInterfaceFlag;//人脸识别接口标记
    private String baiduFaceKey;//人脸识别秘钥
    private String baiduFaceId;//人脸识别FaceID
    /**
     * Both balances are kept as text rather than numbers, so any arithmetic on them needs parsing
     * first, and nothing here relates the two.
     */
    private String preSVTicketBalance;
    private String aftSVTicketBalance;
    private String cardNo;//绑定的电子公交卡ID
    private String subType;//类型
    private Date registTime;//注册时间
    /**
     * A primitive boolean defaulting to false; its accessor is isWalletPassword, so bean tools see
     * a property named walletPassword.
     */
    private boolean walletPassword;
    /**
     * Kept as a String; nothing here converts it or checks its format.
     */
    private String keyHexStr;
    private String txnDtlRemark;
    private String ticketRemark;


    private boolean everGetAppVersion;
    /**
     * AppPayMethodResult has no import, so it resolves to a class in this same package.
     */
    private AppPayMethodResult payMethodResult;

    private String passCodeHexStr;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public AppUser getAppUser() {
        return appUser;
    }

    public void setAppUser(AppUser appUser) {
        this.appUser = appUser;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public String getPreSVTicketBalance() {
        return preSVTicketBalance;
    }

    public void setPreSVTicketBalance(String preSVTicketBalance) {
        this.preSVTicketBalance = preSVTicketBalance;
    }

    public String getAftSVTicketBalance() {
        return aftSVTicketBalance;
    }

    public void setAftSVTicketBalance(String aftSVTicketBalance) {
        this.aftSVTicketBalance = aftSVTicketBalance;
    }

    public FaceInfo getFaceInfo() {
        return faceInfo;
    }

    public void setFaceInfo(FaceInfo faceInfo) {
        this.faceInfo = faceInfo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public ReaValidationFaceResult getReaValidationFaceResult() {
        return reaValidationFaceResult;
    }

    public void setReaValidationFaceResult(ReaValidationFaceResult reaValidationFaceResult) {
        this.reaValidationFaceResult = reaValidationFaceResult;
    }

    public String getFaceStatus() {
        return faceStatus;
    }

    public void setFaceStatus(String faceStatus) {
        this.faceStatus = faceStatus;
    }

    public String getFaceInterfaceFlag() {
        return faceInterfaceFlag;
    }

    public void setFaceInterfaceFlag(String faceInterfaceFlag) {
        this.faceInterfaceFlag = faceInterfaceFlag;
    }

    public String getBaiduFaceKey() {
        return baiduFaceKey;
    }

    public void setBaiduFaceKey(String baiduFaceKey) {
        this.baiduFaceKey = baiduFaceKey;
    }

    public String getBaiduFaceId() {
        return baiduFaceId;
    }

    public void setBaiduFaceId(String baiduFaceId) {
        this.baiduFaceId = baiduFaceId;
    }

    /**
     * Returns the stored Date itself, so changes made to it through its setters show in this
     * result.
     */
    public Date getRegistTime() {
        return registTime;
    }

    public void setRegistTime(Date registTime) {
        this.registTime = registTime;
    }


    public boolean isWalletPassword() {
        return walletPassword;
    }

    public void setWalletPassword(boolean walletPassword) {
        this.walletPassword = walletPassword;
    }

    public boolean isEverGetAppVersion() {
        return everGetAppVersion;
    }

    public void setEverGetAppVersion(boolean everGetAppVersion) {
        this.everGetAppVersion = everGetAppVersion;
    }

    public AppPayMethodResult getPayMethodResult() {
        return payMethodResult;
    }

    public void setPayMethodResult(AppPayMethodResult payMethodResult) {
        this.payMethodResult = payMethodResult;
    }

    /**
     * Static, so it is not an instance property accessor; it just returns the constant above.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String getKeyHexStr() {
        return keyHexStr;
    }

    public void setKeyHexStr(String keyHexStr) {
        this.keyHexStr = keyHexStr;
    }

    public String getPassCodeHexStr() {
        return passCodeHexStr;
    }

    public void setPassCodeHexStr(String passCodeHexStr) {
        this.passCodeHexStr = passCodeHexStr;
    }

    public String getTxnDtlRemark() {
        return txnDtlRemark;
    }

    public void setTxnDtlRemark(String txnDtlRemark) {
        this.txnDtlRemark = txnDtlRemark;
    }

    public String getTicketRemark() {
        return ticketRemark;
    }

    public void setTicketRemark(String ticketRemark) {
        this.ticketRemark = ticketRemark;
    }

}
