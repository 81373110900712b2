/*
 * Models a stored-value repair gate-exit transaction, converting it to and from a fixed-width text
 * record. It carries the exit station and device fields, a ticket user id, a clearing device id
 * and a debit amount. fromDataString checks the length and the two-digit code, then slices fields
 * off the front into a new object. toDataString appends the fields after the CSTxn text in the
 * same order. The amount goes out as eight hex digits and comes back through Converter.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

//储值交易：维修出闸
public class CSPreStoreTxnRepairGateOut extends CSTxn {

    private Date OutTime;	//出闸交易时刻	（yyyyMMddHHmmss）
    private String LineCode;	//出站线路编码
    private String StationCode;	//出站车站编码
    private String DeviceType;	//出站设备类型
    private String DeviceCode;	//出站设备编码
    private String PsamCode;	//出站POSAM卡号
    private String UserId;	//车票UserId
    private String CleanOutDevice;	//出站清分设备ID
    /**
     * toDataString writes it with %08X, e.g. 250 becomes 000000FA.
     */
    private int DebitAmount;	//扣款费用
    private byte status;	//状态	出闸的状态
    private String VerifyCode;	//交易完整性校验码


    /**
     * Code 2 is passed to CSTxn. fromDataString builds its result with this constructor and sets
     * the fields directly.
     */
    public CSPreStoreTxnRepairGateOut() {
        super((byte) 2);
    }
    public CSPreStoreTxnRepairGateOut(Date OutTime,
                                      String LineCode, String StationCode, String DeviceType, String DeviceCode,
                                      String PsamCode, String UserId, String CleanOutDevice, int DebitAmount, byte status, String VerifyCode) {
        super((byte) 2);
        this.OutTime = OutTime;
        this.LineCode = LineCode;
        this.StationCode = StationCode;
        this.DeviceType = DeviceType;
        this.DeviceCode = DeviceCode;
        this.PsamCode = PsamCode;
        this.UserId = UserId;
        this.CleanOutDevice = CleanOutDevice;
        this.DebitAmount = DebitAmount;
        this.status = status;
        this.VerifyCode = VerifyCode;
    }

    /**
     * Reads code(2) OutTime(14) line(2) station(2) type(2) device(3) psam(12) UserId(10)
     * CleanOutDevice(9) DebitAmount(8) status(2) verify(8), 74 chars. Shorter input
     * gives null.
     */
    @Override
    public CSPreStoreTxnRepairGateOut fromDataString(String str) {

        // 74 chars cover every field read below, so substring cannot run past the end. Extra
        // characters are ignored.
        if (str == null || str.length() < 74) {
            return null;
        }

        //txn code
        if ((byte) Integer.parseInt(str.substring(0, 2)) != 24) {
            // The parsed code is only compared, not stored, so this object's txnCode stays as it
            // was.
            return null;
        }

        // The result is a separate object, so the receiver's own fields are never filled.
        CSPreStoreTxnRepairGateOut txn = new CSPreStoreTxnRepairGateOut();
        str = str.substring(2);
        // A per-call formatter keeps SimpleDateFormat's mutable state unshared between threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        try {
            txn.OutTime = simpleDateFormat.parse(str.substring(0, 14));
            str = str.substring(14);
        } catch (ParseException e) {
            // Only an unparseable OutTime yields null. A non-numeric code or status throws
            // NumberFormatException instead.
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

        // UserId takes 37-47 and CleanOutDevice takes 47-56, in the order toDataString writes
        // them.
        txn.UserId = str.substring(0, 10);
        str = str.substring(10);
        txn.CleanOutDevice = str.substring(0, 9);
        str = str.substring(9);

        // Chars 56-64 are decoded by Converter and narrowed to int. toDataString fills this slot
        // with eight hex digits.
        txn.DebitAmount = (int) Converter.BytesToLong(Converter.decode(str.substring(0,8)));

        str = str.substring(8);
        // Status takes 64-66 as two decimal digits, and the verify code follows at 66-74.
        txn.status = (byte) Integer.parseInt(str.substring(0,2));

        str = str.substring(2);
        txn.VerifyCode = str.substring(0,8);

        return txn;
    }


    public String getCleanOutDevice() {
        return CleanOutDevice;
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

    public String getUserId() {
        return UserId;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setCleanOutDevice(String CleanOutDevice) {
        this.CleanOutDevice = CleanOutDevice;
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

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public void setVerifyCode(String VerifyCode) {
        this.VerifyCode = VerifyCode;
    }

    @Override
    public String toDataString() {
        String str = "";

        // The CSTxn text leads, and the fields follow in the order fromDataString reads them.
        str = super.toDataString();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // A null OutTime makes format throw.
        str += simpleDateFormat.format(this.OutTime);

        // Each %Ns pads on the left with spaces and does not truncate. A longer value would move
        // every later field off the offsets fromDataString expects.
        str += String.format("%2s%2s%2s%3s", this.LineCode, this.StationCode, this.DeviceType, this.DeviceCode);

        str += String.format("%12s", this.PsamCode);
        str += String.format("%10s%9s", this.UserId, this.CleanOutDevice);

        // Eight uppercase hex digits fill the 8-char slot for any int. A negative amount appears
        // in two's complement, e.g. -1 as FFFFFFFF.
        str += String.format("%08X", this.DebitAmount);
        // Status is zero-padded to two digits, e.g. 5 becomes 05, then the verify code is padded
        // to 8.
        str += String.format("%02d%8s", this.status, this.VerifyCode);

        return str;
    }
}
