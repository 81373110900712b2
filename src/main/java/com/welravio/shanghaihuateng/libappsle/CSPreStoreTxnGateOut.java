/*
 * Models a stored-value gate-exit transaction and its fixed-width text record, which adds a debit
 * amount to the station and device fields. fromDataString checks the length and the two-digit
 * code, then cuts fields from the front of the string into a new object. toDataString appends the
 * fields after the CSTxn text, in the order they are read. The amount is written as eight hex
 * digits and read back through Converter.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//储值交易：出闸交易
public class CSPreStoreTxnGateOut extends CSTxn{

    private Date OutTime;	//出闸交易时刻	（yyyyMMddHHmmss）
    private String LineCode;	//出站线路编码
    private String StationCode;	//出站车站编码
    private String DeviceType;	//出站设备类型
    private String DeviceCode;	//出站设备编码
    private String PsamCode;	//出站POSAM卡号
    /**
     * Held as an int. toDataString writes it as eight uppercase hex digits, e.g. 100 becomes
     * 00000064 and -1 becomes FFFFFFFF.
     */
    private int DebitAmount;	//扣款费用
    private byte status;	//状态	出闸的状态
    private String VerifyCode;	//交易完整性校验码


    /**
     * Code 2 is passed to CSTxn. fromDataString accepts only records whose code parses to 2.
     */
    public CSPreStoreTxnGateOut() {
        super((byte) 2);
    }
    public CSPreStoreTxnGateOut(Date OutTime,
                                String LineCode, String StationCode, String DeviceType, String DeviceCode,
                                String PsamCode, int Reserved, int DebitAmount, byte status, String VerifyCode) {
        super((byte) 2);
        this.OutTime = OutTime;
        this.LineCode = LineCode;
        this.StationCode = StationCode;
        this.DeviceType = DeviceType;
        this.DeviceCode = DeviceCode;
        this.PsamCode = PsamCode;
        this.DebitAmount = DebitAmount;
        this.status = status;
        this.VerifyCode = VerifyCode;
    }

    /**
     * Reads code(2) OutTime(14) line(2) station(2) type(2) device(3) psam(12) DebitAmount(8)
     * status(2) verify(8), 55 chars. Shorter input gives null.
     */
    @Override
    public CSPreStoreTxnGateOut fromDataString(String str) {

        // The length test keeps every substring below inside the string. A longer string is
        // accepted and its extra characters are ignored.
        if(str == null || str.length() < 55)
            return null;

        //txn code
        txnCode = (byte) Integer.parseInt(str.substring(0, 2));
        // This object's txnCode is overwritten with the parsed code before the check, even when
        // null is returned. The new txn gets 2 from its constructor.
        if (txnCode != 2) {
            return null;
        }

        CSPreStoreTxnGateOut txn = new CSPreStoreTxnGateOut();
        str = str.substring(2);
        // A fresh formatter per call keeps SimpleDateFormat's mutable state unshared between
        // threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            txn.OutTime = simpleDateFormat.parse(str.substring(0, 14));
            str = str.substring(14);
        } catch (ParseException e) {
            // A bad date prints the trace and rejects the record. A non-numeric code or status
            // throws NumberFormatException instead.
            e.printStackTrace();
            return null;
        }

        txn.LineCode = str.substring(0, 2);
        str = str.substring(2);
        txn.StationCode = str.substring(0, 2);
        str = str.substring(2);
        txn.DeviceType = str.substring(0, 2);
        str = str.substring(2);
        txn.DeviceCode = str.substring(0, 3);
        str = str.substring(3);
        txn.PsamCode = str.substring(0, 12);
        str = str.substring(12);

        // Chars 37-45 go through Converter.decode and BytesToLong and are then narrowed to int.
        // toDataString fills this slot with %08X.
        txn.DebitAmount = (int) Converter.BytesToLong(Converter.decode(str.substring(0,8)));

        str = str.substring(8);
        // Chars 45-47 are read as two decimal digits, e.g. "07" gives 7.
        txn.status = (byte) Integer.parseInt(str.substring(0,2));

        str = str.substring(2);
        // Chars 47-55, the last field, are kept as text.
        txn.VerifyCode = str.substring(0,8);

        return txn;
    }

    public int getDebitAmount() {
        return DebitAmount;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public String getLineCode() {
        return LineCode;
    }

    public Date getOutTime() {
        return OutTime;
    }

    public String getPsamCode() {
        return PsamCode;
    }

    public String getStationCode() {
        return StationCode;
    }

    public byte getStatus() {
        return status;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setDebitAmount(int DebitAmount) {
        this.DebitAmount = DebitAmount;
    }

    public void setDeviceCode(String DeviceCode) {
        this.DeviceCode = DeviceCode;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public void setLineCode(String LineCode) {
        this.LineCode = LineCode;
    }

    public void setOutTime(Date OutTime) {
        this.OutTime = OutTime;
    }

    public void setPsamCode(String PsamCode) {
        this.PsamCode = PsamCode;
    }

    public void setStationCode(String StationCode) {
        this.StationCode = StationCode;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }

    @Override
    public String toDataString() {
        String str = "";

        // The CSTxn text leads, and everything after it follows the read order.
        str = super.toDataString();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // A null OutTime makes format throw.
        str += simpleDateFormat.format(this.OutTime);

        // Each %Ns pads on the left with spaces but does not cut longer values. A long field would
        // therefore move every later offset.
        str += String.format("%2s%2s%2s%3s%12s", this.LineCode, this.StationCode, this.DeviceType, this.DeviceCode, this.PsamCode);

        // Eight hex digits fill the 8-char slot for any int, and negative values come out in two's
        // complement.
        str+= String.format("%08X",this.DebitAmount);

        // Status is written as two zero-padded digits, e.g. 7 gives 07, and verify is space-padded
        // to 8.
        str+= String.format("%02d%8s",this.status,this.VerifyCode);

        return str;
    }
}
