/*
 * Holds a supplementary-payment record and converts it to and from a fixed-width string, but the
 * two directions cover different fields. fromDataString accepts only input whose first two
 * characters parse to 6. It then reads the time, location and device codes, PSAM code, hex
 * sequence, decimal status, two hex amounts, a second timestamp and a verify code into a new
 * instance. toDataString writes only as far as the two amounts, leaving out validOutTime and
 * VerifyCode. A parsed object carries the constructor's code 0x45, not the 6 it was parsed from.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTxnGateSupplement extends CSTxn {

    private Date supplementTime;//补款时间
    private String lineCode;//线路编码
    private String stationCode;//车站代码
    private String deviceType;//设备类型代码
    private String deviceCode;//设备代码
    private String psamCode;//PSAM编码
    private int deviceSequence;//设备交易流水号
    private byte status;//预留
    private int overTimeAmt;//超员超时扣款金额
    private int overTraAmt ;//未刷卡扣款金额

    /**
     * Filled only by fromDataString or its setter; toDataString does not write it.
     */
    private Date validOutTime;//最后有效时间
    /**
     * Filled only by fromDataString or its setter; toDataString does not write it.
     */
    private String VerifyCode;//卡片别名，校验码

    public Date getSupplementTime() {
        return supplementTime;
    }

    public void setSupplementTime(Date supplementTime) {
        this.supplementTime = supplementTime;
    }

    public String getLineCode() {
        return lineCode;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public String getStationCode() {
        return stationCode;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getPsamCode() {
        return psamCode;
    }

    public void setPsamCode(String psamCode) {
        this.psamCode = psamCode;
    }

    public int getDeviceSequence() {
        return deviceSequence;
    }

    public void setDeviceSequence(int deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public int getOverTimeAmt() {
        return overTimeAmt;
    }

    public void setOverTimeAmt(int overTimeAmt) {
        this.overTimeAmt = overTimeAmt;
    }

    public int getOverTraAmt() {
        return overTraAmt;
    }

    public void setOverTraAmt(int overTraAmt) {
        this.overTraAmt = overTraAmt;
    }

    public Date getValidOutTime() {
        return validOutTime;
    }

    public void setValidOutTime(Date validOutTime) {
        this.validOutTime = validOutTime;
    }

    public String getVerifyCode() {
        return VerifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }


    public CSTxnGateSupplement(){
        // 0x45 is 69, so the code this object carries differs from the 6 its parser requires.
        super((byte)0x45);
    }
    @Override
    public CSTxnGateSupplement fromDataString(String tmpstr) {
        //根据规范来取交易类型
        byte transType = (byte)(Integer.parseInt(tmpstr.substring(0,2)));
        // Two decimal digits always fit a byte, so "06" gives 6 and any other pair, "45" included,
        // returns null; null input or a non-numeric pair throws instead, as nothing checks them
        // first.
        if (transType != 0x06){
            return null;
        }
        // A new object receives the fields, leaving this instance untouched.
        CSTxnGateSupplement gate = new CSTxnGateSupplement();
        tmpstr = tmpstr.substring(2);
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            gate.supplementTime = fmt.parse(tmpstr.substring(0,14));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        tmpstr = tmpstr.substring(14);
        gate.lineCode = tmpstr.substring(0,2);
        tmpstr = tmpstr.substring(2);
        gate.stationCode = tmpstr.substring(0,2);
        tmpstr = tmpstr.substring(2);
        gate.deviceType = tmpstr.substring(0,2);
        tmpstr = tmpstr.substring(2);
        gate.deviceCode = tmpstr.substring(0,3);
        tmpstr = tmpstr.substring(3);
        gate.psamCode = tmpstr.substring(0,12);
        tmpstr = tmpstr.substring(12);
        // The sequence is eight hex digits here; non-hex characters throw NumberFormatException
        // instead of returning null.
        gate.deviceSequence = (int) Converter.BytesToLong(Converter.decode(tmpstr.substring(0,8)));
        tmpstr = tmpstr.substring(8);
        // Decimal status, matching %02d on write, narrowed to a byte.
        gate.status = (byte)(Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);
        tmpstr = tmpstr.substring(2);
        // The two amounts take eight characters each, overTimeAmt first, matching the %08X%08X
        // pair in toDataString.
        gate.overTimeAmt = (int) (Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8))));
        tmpstr = tmpstr.substring(8);
        gate.overTraAmt = (int) (Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8))));
        tmpstr = tmpstr.substring(8);
        // The second timestamp starts at offset 2+14+2+2+2+3+12+8+2+8+8 = 63 of the original
        // input.
        try {
            gate.validOutTime = fmt.parse(tmpstr.substring(0,14));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        tmpstr = tmpstr.substring(14);
        // The first eight characters after validOutTime are skipped and the rest becomes
        // VerifyCode, so input shorter than 77 + 8 = 85 characters throws
        // StringIndexOutOfBoundsException.
        gate.VerifyCode = tmpstr.substring(8);
        return gate;
    }

    @Override
    public String toDataString() {
        String str = super.toDataString(); // 为交易码, 2字节 HEX
        // supplementTime must be non-null; it always yields 14 characters.
        str += new SimpleDateFormat("yyyyMMddHHmmss").format(supplementTime); //补款时间
        str += String.format("%2s%2s%2s%3s", lineCode, stationCode, deviceType, deviceCode); //线路代码,车站代码,设备类型代码,设备代码
        str += String.format("%12s%08X", psamCode, deviceSequence); //PSAM卡的终端号码, 设备交易流水号,
        // Decimal, matching the parser's Integer.parseInt on this field.
        str += String.format("%02d", status); //设备交易状态
        str += String.format("%08X%08X", overTimeAmt, overTraAmt); //超员超时扣款金额 未刷卡扣款金额
        // With a two-character prefix and every field within its width the result is
        // 2+14+9+12+8+2+16 = 63 characters.
        return str;
    }
}
