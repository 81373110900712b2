/*
 * Models a stored-value gate-entry transaction and converts it to and from a fixed-width text
 * record. fromDataString reads a two-digit code and then the fields in a set order. It cuts each
 * field off the front of the string and fills a fresh object. toDataString appends the same fields
 * after the CSTxn text, with dates as yyyyMMddHHmmss and text fields padded to fixed widths.
 * Getters and setters read and write the fields without checks.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//储值交易：进闸交易
public class CSPreStoreTxnGateIn extends CSTxn {

    private Date TxnTime;	//进闸交易时刻	（yyyyMMddHHmmss）
    private Date ValidOutTime;	//有效出站时间	（yyyyMMddHHmmss）
    private String lineCode;	//进站线路编码
    private String stationCode;	//进站车站编码
    private String deviceType;	//进站设备类型
    private String deviceCode;	//进站设备编码
    private String psamCode;	//进站POSAM卡号
    private byte status;	//状态	进闸的状态
    private String VerifyCode;	//进闸交易完整性校验码


    /**
     * Code 1 is passed to CSTxn. fromDataString accepts only records whose first two characters
     * parse to 1.
     */
    public CSPreStoreTxnGateIn() {
        super((byte) 1);
    }

    /**
     * Values are stored as given. Widths are only applied by padding in toDataString, which does
     * not shorten longer values.
     */
    public CSPreStoreTxnGateIn(Date TxnTime, Date ValidOutTime,
                               String lineCode, String stationCode, String deviceType, String deviceCode,
                               String psamCode, int reserved, byte status, String verifyCode) {
        super((byte) 1);
        this.TxnTime = TxnTime;
        this.ValidOutTime = ValidOutTime;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.psamCode = psamCode;
        this.status = status;
        this.VerifyCode = verifyCode;
    }

    @Override
    public CSPreStoreTxnGateIn fromDataString(String str) {
        //TxnCode
        txnCode = (byte) Integer.parseInt((str.substring(0, 2)));

        // The parsed code is written to this object's txnCode before the check, so the caller's
        // object changes even when null is returned. The returned txn keeps the code 1 set by its
        // constructor.
        if (txnCode != 1) {
            return null;
        }

        CSPreStoreTxnGateIn txn = new CSPreStoreTxnGateIn();
        // Each field is cut from the front, so the next field always starts at index 0.
        str = str.substring(2);
        // A new formatter per call keeps SimpleDateFormat's mutable state unshared between
        // threads. Its default lenient parsing rolls an out-of-range value, such as minute 61,
        // into the next hour rather than failing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        try {

            txn.TxnTime = simpleDateFormat.parse(str.substring(0, 14));
            str = str.substring(14);

            txn.ValidOutTime = simpleDateFormat.parse(str.substring(0, 14));
            str = str.substring(14);

        } catch (ParseException e) {
            // Only date failures are caught here. The trace is printed and null tells the caller
            // the record was rejected.
            e.printStackTrace();
            return null;
        }

        // Text fields are kept as raw substrings, including any padding spaces that toDataString
        // added.
        txn.lineCode = str.substring(0, 2);
        str = str.substring(2);
        txn.stationCode = str.substring(0, 2);
        str = str.substring(2);
        txn.deviceType = str.substring(0, 2);
        str = str.substring(2);
        txn.deviceCode = str.substring(0, 3);
        str = str.substring(3);
        txn.psamCode = str.substring(0, 12);
        str = str.substring(12);

        // Two decimal digits, e.g. "03" gives 3. A space-padded value such as " 3" makes parseInt
        // throw.
        txn.status = (byte) Integer.parseInt(str.substring(0, 2));
        str = str.substring(2);
        txn.VerifyCode = str.substring(0, 8);

        return txn;
    }

    // Public properties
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

    public Date getValidOutTime() {
        return ValidOutTime;
    }

    public String getVerifyCode() {
        return VerifyCode;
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

        // The CSTxn text leads the record, and the fields below follow in the order fromDataString
        // reads them.
        str = super.toDataString();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // A null date makes format throw, so both times must be set before calling.
        str += simpleDateFormat.format(this.TxnTime);
        str += simpleDateFormat.format(this.ValidOutTime);
        // %Ns left-pads with spaces to width N, e.g. line "5" becomes " 5", and a null field is
        // written as the text null. Longer values are not trimmed and would shift every later
        // field.
        str += String.format("%2s%2s%2s%3s", this.lineCode, this.stationCode, this.deviceType, this.deviceCode);
        str += String.format("%12s", this.psamCode);
        // %02d writes status as two digits with a leading zero, e.g. 3 becomes "03", which
        // parseInt reads back as 3.
        str += String.format("%02d%8s", this.status, this.VerifyCode);


        return str;
    }
}
