/*
 * Models a stored-value repair gate-entry transaction: the gate-entry fields plus a ticket user id
 * and a clearing device id, held as a fixed-width text record. fromDataString checks the length
 * and the two-digit code, then slices each field off the front of the string into a new object.
 * toDataString appends the fields, padded to fixed widths, after the CSTxn text. Getters and
 * setters read and write the fields without checks.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//储值交易：维修进闸
public class CSPreStoreTxnRepairGateIn extends CSTxn {

    private Date TxnTime;	//进闸交易时刻	（yyyyMMddHHmmss）
    private Date ValidOutTime;	//有效出站时间	（yyyyMMddHHmmss）
    private String lineCode;	//进站线路编码
    private String stationCode;	//进站车站编码
    private String deviceType;	//进站设备类型
    private String deviceCode;	//进站设备编码
    private String psamCode;	//进站POSAM卡号
    private String UserId;	//车票UserId
    private String ClearInDevice;	//进站清分设备ID
    private byte status;	//状态	进闸的状态
    private String VerifyCode;	//进闸交易完整性校验码


    /**
     * fromDataString builds its result through this constructor and then sets each field directly.
     */
    public CSPreStoreTxnRepairGateIn() {
        super((byte) 1);
    }
    /**
     * Values are stored as given. Widths are only applied by padding in toDataString, which does
     * not shorten long values.
     */
    public CSPreStoreTxnRepairGateIn(Date TxnTime, Date ValidOutTime,
                                     String lineCode, String stationCode, String deviceType, String deviceCode,
                                     String psamCode, String UserId, String ClearInDevice, byte status,
                                     String verifyCode) {
        super((byte) 1);
        this.TxnTime = TxnTime;
        this.ValidOutTime = ValidOutTime;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.psamCode = psamCode;
        this.UserId = UserId;
        this.ClearInDevice = ClearInDevice;
        this.status = status;
        this.VerifyCode = verifyCode;
    }

    /**
     * Reads code(2) TxnTime(14) ValidOutTime(14) line(2) station(2) type(2) device(3) UserId(10)
     * ClearInDevice(9) psam(12) status(2) verify(8), 80 chars. Shorter input gives null.
     */
    @Override
    public CSPreStoreTxnRepairGateIn fromDataString(String str) {

        // 80 chars cover every field read below, so no substring runs past the end. Anything past
        // char 80 is ignored.
        if(str == null || str.length() < 80)
            return null;


        //TxnCode
        txnCode = (byte) Integer.parseInt((str.substring(0,2)));

        // Only code 23 is accepted. The parsed code is first stored in this object's txnCode, so
        // the caller's object changes even when the record is rejected.
        if(txnCode != 23 ){
            return null;
        }

        CSPreStoreTxnRepairGateIn txn = new CSPreStoreTxnRepairGateIn();
        str = str.substring(2);
        // Created per call so that no SimpleDateFormat, whose state is mutable, is shared between
        // threads. Lenient parsing rolls an out-of-range value, such as minute 61, into the next
        // hour rather than failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");


        try {
            txn.TxnTime = simpleDateFormat.parse(str.substring(0,14));
            str = str.substring(14);

            txn.ValidOutTime = simpleDateFormat.parse(str.substring(0,14));
            str = str.substring(14);

        } catch (ParseException e) {
            // Only a date that cannot be parsed returns null here. A non-numeric code or status
            // throws NumberFormatException.
            e.printStackTrace();
            return null;
        }

        txn.lineCode = str.substring(0,2);str = str.substring(2);
        txn.stationCode = str.substring(0,2);str = str.substring(2);
        txn.deviceType = str.substring(0,2);str = str.substring(2);
        txn.deviceCode = str.substring(0,3);str = str.substring(3);

        // In this parse, UserId takes 39-49 and ClearInDevice takes 49-58, both before the psam
        // code.
        txn.UserId = str.substring(0,10);str = str.substring(10);
        txn.ClearInDevice = str.substring(0,9);str = str.substring(9);

        // The psam code takes chars 58-70.
        txn.psamCode = str.substring(0,12);str = str.substring(12);

        // Chars 70-72 are read as two decimal digits, e.g. "12" gives 12. A leading space would
        // make parseInt throw.
        txn.status = (byte) Integer.parseInt(str.substring(0,2));
        str = str.substring(2);
        // Chars 72-80, the last field, are kept as raw text.
        txn.VerifyCode = str.substring(0,8);

        return txn;
    }

    // Public properties
    public String getClearInDevice() {
        return ClearInDevice;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public String getStationCode() {
        return stationCode;
    }

    public byte getStatus() {
        return status;
    }

    @Override
    public byte getTxnCode() {
        return txnCode;
    }

    public Date getTxnTime() {
        return TxnTime;
    }

    public String getUserId() {
        return UserId;
    }

    public Date getValidOutTime() {
        return ValidOutTime;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setClearInDevice(String ClearInDevice) {
        this.ClearInDevice = ClearInDevice;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    @Override
    public void setTxnCode(byte txnCode) {
        this.txnCode = txnCode;
    }

    public void setTxnTime(Date TxnTime) {
        this.TxnTime = TxnTime;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setValidOutTime(Date ValidOutTime) {
        this.ValidOutTime = ValidOutTime;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }

    // Methods
    @Override
    public String toDataString() {
        String str = "";

        //txncode
        str = super.toDataString();

        // Both dates use the same pattern and the default time zone. A null TxnTime or
        // ValidOutTime makes format throw.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        str += simpleDateFormat.format(this.TxnTime);

        str += simpleDateFormat.format(this.ValidOutTime);

        // Each %Ns left-pads with spaces, e.g. device "7" becomes "  7", and a null value is
        // written as null.
        str += String.format("%2s%2s%2s%3s", this.lineCode, this.stationCode, this.deviceType, this.deviceCode);

        str += String.format("%12s", this.psamCode);

        // UserId takes 10 chars and ClearInDevice takes 9, each space-padded on the left.
        str += String.format("%10s%9s", this.UserId, this.ClearInDevice);

        //integrity part
        str += String.format("%02d%8s", this.status, this.VerifyCode);

        // The record ends with status as two zero-padded digits, e.g. 4 gives 04, followed by the
        // 8-char verify code.
        return str;
    }
}
