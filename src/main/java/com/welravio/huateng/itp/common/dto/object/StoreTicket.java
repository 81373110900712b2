/*
 * Mirrors the state of one stored-value ticket: card identity and balance, integrity code, last
 * transaction, and the entry and exit details of a trip. Besides plain accessors, four methods
 * copy details out of gate datagrams: setGateIn and setGateRepairIn fill the entry fields and
 * validOutTime, while setGateOut and setGateRepairOut fill the exit fields. All four also
 * overwrite updateTms and psamCode, so the most recent call decides those two shared values. A
 * datagram whose inner transaction is null changes nothing, and none of the four touches balance,
 * the last-transaction fields or the station names.
 */
package com.welravio.huateng.itp.common.dto.object;

import com.welravio.shanghaihuateng.libappsle.CSPreStoreTxnGateIn;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTxnGateOut;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTxnRepairGateIn;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTxnRepairGateOut;
import com.welravio.shanghaihuateng.libappsle.DatagramPreStoreGateIn;
import com.welravio.shanghaihuateng.libappsle.DatagramPreStoreGateOut;
import com.welravio.shanghaihuateng.libappsle.DatagramPreStoreRepairGateIn;
import com.welravio.shanghaihuateng.libappsle.DatagramPreStoreRepairGateOut;

import java.util.Date;

public class StoreTicket {

    private String   ticketVersion;
    private String   mainType;          // 票种大类
    private String   subType;
    private String   cardNo;            // 票卡号
    private String   centerCode;        // 中心码，账户编号
    /**
     * Stored as a primitive int, so it reads 0 until set; no method here changes it except
     * setBalance.
     */
    private int      balance;           // 票卡余额
    private String   mac;               // 票卡完整性识别码
    private int      validStatus;       // 有效状态
    private Date     applyTms;          // 申请时间
    private String   lastTxnCode;       // 上一次交易类型
    /**
     * Initialised to the construction time, so unlike the other Date fields it is not null on a
     * new object; only setLastTxnTms can change it.
     */
    private Date     lastTxnTms = new Date(); // 上一次交易时间
    private String   initVervifyCode;   // 发卡初始校验码
    /**
     * The entry fields from here to inVervifyCode are all filled together by setGateIn and
     * setGateRepairIn.
     */
    private String   inLineCode;        // 进站线路代码
    private String   inStationCode;     // 进站站点代码
    private String   inDeviceType;      // 进站设备类型
    /**
     * Filled from the transaction's device code by the entry methods; the exit side stores the
     * same kind of value in outDeviceCode.
     */
    private String   inDeviceSeq;       // 进站设备编号
    private Date     inTms;             // 进站时间
    /**
     * Written only by setGateIn, setGateRepairIn and its own setter; the exit methods leave it
     * alone.
     */
    private Date     validOutTime;      // 有效出站时间
    private String   inVervifyCode;     // 进站校验码
    /**
     * The exit fields from here to outVervifyCode are filled together by setGateOut and
     * setGateRepairOut.
     */
    private String   outLineCode;       // 出站线路代码
    private String   outStationCode;    // 出站站点代码
    private String   outDeviceType;     // 出站设备类型
    private String   outDeviceCode;     // 出站设备编号
    private Date     outTms;            // 出站时间
    private String   outVervifyCode;    // 出站校验码
    /**
     * Overwritten by every gate method, so after an entry followed by an exit it holds the exit
     * transaction's value.
     */
    private String   psamCode;          // psam卡号
    /**
     * Entry methods set this from the transaction time and exit methods from the exit time, so it
     * tracks whichever gate method ran last unless setUpdateTms is called after it.
     */
    private Date     updateTms;         // 本次交易时间(进站,出站时间的更新时间)

    /**
     * The field starts with a capital letter, but the accessors give the bean property
     * inStationName; no gate method fills either station name, so they come only from their
     * setters.
     */
    private String  InStationName;      // 进站站点名称
    private String  outStationName;     // 出站站点名称

    public Date getApplyTms() {
        return applyTms;
    }

    public int getBalance() {
        return balance;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public String getInDeviceSeq() {
        return inDeviceSeq;
    }

    public String getInDeviceType() {
        return inDeviceType;
    }

    public String getInLineCode() {
        return inLineCode;
    }

    public String getInStationCode() {
        return inStationCode;
    }

    public String getInStationName() {
        return InStationName;
    }

    public Date getInTms() {
        return inTms;
    }

    public String getInVervifyCode() {
        return inVervifyCode;
    }

    public String getInitVervifyCode() {
        return initVervifyCode;
    }

    public String getLastTxnCode() {
        return lastTxnCode;
    }

    public Date getLastTxnTms() {
        return lastTxnTms;
    }

    public String getMac() {
        return mac;
    }

    public String getMainType() {
        return mainType;
    }

    public String getOutDeviceCode() {
        return outDeviceCode;
    }

    public String getOutDeviceType() {
        return outDeviceType;
    }

    public String getOutLineCode() {
        return outLineCode;
    }

    public String getOutStationCode() {
        return outStationCode;
    }

    public String getOutStationName() {
        return outStationName;
    }

    public Date getOutTms() {
        return outTms;
    }

    public String getOutVervifyCode() {
        return outVervifyCode;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public String getSubType() {
        return subType;
    }

    public String getTicketVersion() {
        return ticketVersion;
    }

    public Date getUpdateTms() {
        return updateTms;
    }

    public Date getValidOutTime() {
        return validOutTime;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public void setApplyTms(Date applyTms) {
        this.applyTms = applyTms;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    /**
     * gateIn must not be null, since getCsTxnGateIn is called on it straight away and would throw
     * NullPointerException; exit fields and balance are left untouched.
     */
    public void setGateIn(DatagramPreStoreGateIn gateIn) {
        CSPreStoreTxnGateIn csTxnGateIn = gateIn.getCsTxnGateIn();
        // A null inner transaction leaves every field as it was, so values from an earlier entry
        // survive.
        if (csTxnGateIn != null) {
            // inTms and updateTms both take the value returned by getTxnTime.
            this.inTms = csTxnGateIn.getTxnTime();
            this.updateTms = csTxnGateIn.getTxnTime();
            this.validOutTime = csTxnGateIn.getValidOutTime();
            this.inLineCode = csTxnGateIn.getLineCode();
            this.inStationCode = csTxnGateIn.getStationCode();
            this.inDeviceType = csTxnGateIn.getDeviceType();
            this.inDeviceSeq = csTxnGateIn.getDeviceCode();

            this.psamCode = csTxnGateIn.getPsamCode();
            // inVervifyCode gets the entry transaction's verify code; the exit methods put theirs
            // in outVervifyCode, so both survive a full trip.
            this.inVervifyCode = csTxnGateIn.getVerifyCode();
        }
    }

    /**
     * gateOut must not be null, for the same reason as in setGateIn; the entry fields and
     * validOutTime keep whatever an earlier entry call stored, so calling setGateIn then
     * setGateOut yields a full trip.
     */
    public void setGateOut(DatagramPreStoreGateOut gateOut) {
        CSPreStoreTxnGateOut csTxnGateOut = gateOut.getCsTxnGateOut();
        if (csTxnGateOut != null) {
            // The exit time feeds both outTms and updateTms; unlike the entry side there is no
            // valid-exit-time field to fill.
            this.outTms = csTxnGateOut.getOutTime();
            this.updateTms = csTxnGateOut.getOutTime();
            this.outLineCode = csTxnGateOut.getLineCode();
            this.outStationCode = csTxnGateOut.getStationCode();
            this.outDeviceType = csTxnGateOut.getDeviceType();
            this.outDeviceCode = csTxnGateOut.getDeviceCode();
            this.psamCode = csTxnGateOut.getPsamCode();
            this.outVervifyCode = csTxnGateOut.getVerifyCode();
        }
    }

    /**
     * 回写补进站参数
     *
     * @param repairGateIn
     */
    public void setGateRepairIn(DatagramPreStoreRepairGateIn repairGateIn) {
        // Copies exactly the fields setGateIn copies, from the repair datagram's transaction; a
        // null repairGateIn throws NullPointerException and a null inner transaction changes
        // nothing.
        CSPreStoreTxnRepairGateIn csTxnGateIn = repairGateIn.getCsTxnGateIn();
        if (csTxnGateIn != null) {
            this.inTms = csTxnGateIn.getTxnTime();
            this.updateTms = csTxnGateIn.getTxnTime();
            this.validOutTime = csTxnGateIn.getValidOutTime();
            this.inLineCode = csTxnGateIn.getLineCode();
            this.inStationCode = csTxnGateIn.getStationCode();
            this.inDeviceType = csTxnGateIn.getDeviceType();
            this.inDeviceSeq = csTxnGateIn.getDeviceCode();

            this.psamCode = csTxnGateIn.getPsamCode();
            this.inVervifyCode = csTxnGateIn.getVerifyCode();
        }
    }

    /**
     * 回写补出站参数
     *
     * @param repairGateOut
     */
    public void setGateRepairOut(DatagramPreStoreRepairGateOut repairGateOut) {
        // Copies exactly the fields setGateOut copies, taken from the repair datagram's
        // transaction, with the same null behaviour.
        CSPreStoreTxnRepairGateOut csTxnGateOut = repairGateOut.getCsTxnGateOut();
        if (csTxnGateOut != null) {
            this.outTms = csTxnGateOut.getOutTime();
            this.updateTms = csTxnGateOut.getOutTime();
            this.outLineCode = csTxnGateOut.getLineCode();
            this.outStationCode = csTxnGateOut.getStationCode();
            this.outDeviceType = csTxnGateOut.getDeviceType();
            this.outDeviceCode = csTxnGateOut.getDeviceCode();
            this.psamCode = csTxnGateOut.getPsamCode();
            this.outVervifyCode = csTxnGateOut.getVerifyCode();
        }
    }

    public void setInDeviceSeq(String inDeviceSeq) {
        this.inDeviceSeq = inDeviceSeq;
    }

    public void setInDeviceType(String inDeviceType) {
        this.inDeviceType = inDeviceType;
    }

    public void setInLineCode(String inLineCode) {
        this.inLineCode = inLineCode;
    }

    public void setInStationCode(String inStationCode) {
        this.inStationCode = inStationCode;
    }

    public void setInStationName(String inStationName) {
        this.InStationName = inStationName;
    }

    public void setInTms(Date inTms) {
        this.inTms = inTms;
    }

    public void setInVervifyCode(String inVervifyCode) {
        this.inVervifyCode = inVervifyCode;
    }

    public void setInitVervifyCode(String initVervifyCode) {
        this.initVervifyCode = initVervifyCode;
    }

    public void setLastTxnCode(String lastTxnCode) {
        this.lastTxnCode = lastTxnCode;
    }

    public void setLastTxnTms(Date lastTxnTms) {
        this.lastTxnTms = lastTxnTms;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public void setOutDeviceCode(String outDeviceCode) {
        this.outDeviceCode = outDeviceCode;
    }

    public void setOutDeviceType(String outDeviceType) {
        this.outDeviceType = outDeviceType;
    }

    public void setOutLineCode(String outLineCode) {
        this.outLineCode = outLineCode;
    }

    public void setOutStationCode(String outStationCode) {
        this.outStationCode = outStationCode;
    }

    public void setOutStationName(String outStationName) {
        this.outStationName = outStationName;
    }

    public void setOutTms(Date outTms) {
        this.outTms = outTms;
    }

    public void setOutVervifyCode(String outVervifyCode) {
        this.outVervifyCode = outVervifyCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTicketVersion(String ticketVersion) {
        this.ticketVersion = ticketVersion;
    }

    public void setUpdateTms(Date updateTms) {
        this.updateTms = updateTms;
    }

    public void setValidOutTime(Date validOutTime) {
        this.validOutTime = validOutTime;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    @Override
    public String toString() {

        // The text is labelled SVTicketQrCode and prints outDeviceCode under the key outDeviceSeq;
        // psamCode, updateTms and both station names are not included.
        return "SVTicketQrCode [ticketVersion=" + ticketVersion + ", mainType=" + mainType + ", subType=" + subType + ", cardNo=" + cardNo + ", centerCode="
                + centerCode + ", balance=" + balance + ", mac=" + mac + ", validStatus=" + validStatus + ", applyTms=" + applyTms + ", lastTxnCode=" + lastTxnCode
                + ", lastTxnTms=" + lastTxnTms + ", initVervifyCode=" + initVervifyCode + ", inLineCode=" + inLineCode + ", inStationCode=" + inStationCode
                + ", inDeviceType=" + inDeviceType + ", inDeviceSeq=" + inDeviceSeq + ", inTms=" + inTms + ", validOutTime=" + validOutTime + ", inVervifyCode="
                + inVervifyCode + ", outLineCode=" + outLineCode + ", outStationCode=" + outStationCode + ", outDeviceType=" + outDeviceType + ", outDeviceSeq="
                + outDeviceCode + ", outTms=" + outTms + ", outVervifyCode=" + outVervifyCode + "]";
    }
}
