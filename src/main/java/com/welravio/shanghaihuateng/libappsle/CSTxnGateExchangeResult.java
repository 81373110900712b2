/*
 * Holds one gate exchange result record and converts it to and from a fixed-width character
 * string. toDataString appends the fields after the superclass prefix in a fixed order, and
 * fromDataString reads the same order back into a fresh object by cutting each piece off the front
 * of the string. The parser never touches the receiver, so it can be called on any instance,
 * including one built with the no-argument constructor. Status and the two counts are coded as two
 * decimal digits, while the device sequence is written as eight hex digits. cardNo is neither read
 * nor written by either conversion and only moves through its setter and the ten-argument
 * constructor.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTxnGateExchangeResult extends CSTxn {

    private Date inTime;//进站时间
    private String lineCode;//线路编码
    private String stationCode;//车站编码
    private String deviceType;//设备类型
    private String deviceCode;//设备编码
    private String psamCode;//PSAM编码
    private int deviceSequence;//设备交易流水号
    private String cardNo;//卡片序列号
    private byte status;//状态,预留。
    private String mac;//校验码
    /**
     * Written with %02d and read back as exactly two characters, so only 0 to 99 round-trip; 100
     * would be written as three digits and shift every later field by one.
     */
    private int successNum;//兑换可出闸次数
    private int falseNum;//未兑换可出闸次数


    public CSTxnGateExchangeResult() {
        // 0x03 is the transaction code this type carries; fromDataString accepts only input whose
        // first two characters parse to the same value.
        super((byte) 0x03);
    }

    public CSTxnGateExchangeResult(Date inTime, String lineCode, String stationCode, String deviceType, String deviceCode, String psamCode, int deviceSequence, String cardNo, byte status, String mac) {
        super((byte) 0x03);
        this.inTime = inTime;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.psamCode = psamCode;
        this.deviceSequence = deviceSequence;
        this.cardNo = cardNo;
        this.status = status;
        this.mac = mac;
    }

    @Override
    public CSTxnGateExchangeResult fromDataString(String tmpstr) {

        //检查规范
        if ( tmpstr == null || tmpstr.length() < 51 ) {
            // Null or input shorter than the 51 characters the fields below need returns null.
            return null;
        }
        else {
            //根据规范来取交易类型
            byte code = (byte)(Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);
            // The first two characters are parsed as decimal, so "03" passes; a non-numeric pair
            // throws NumberFormatException instead of returning null.
            if ( code != (byte)0x03 ) {
                return null;
            }

            // The parsed fields go into a new object, so this instance keeps its own values.
            CSTxnGateExchangeResult rxn = new CSTxnGateExchangeResult();

            // Each step drops the characters just consumed, so every substring(0, n) reads from
            // the current front; reordering any step shifts all later fields.
            tmpstr = tmpstr.substring(2);

            // SimpleDateFormat is lenient by default, so an out-of-range value such as month 13
            // rolls over instead of failing; a ParseException prints its trace and returns null.
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                rxn.inTime = fmt.parse(tmpstr.substring(0, 14));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            tmpstr = tmpstr.substring(14);

            rxn.lineCode = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.stationCode = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.deviceType = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.deviceCode = tmpstr.substring(0, 3);

            tmpstr = tmpstr.substring(3);
            // Twelve characters; toDataString pads a shorter psamCode with leading spaces via
            // %12s, and those spaces come back unchanged here.
            rxn.psamCode = tmpstr.substring(0, 12);

            tmpstr = tmpstr.substring(12);
            // Eight hex digits; a non-hex character throws NumberFormatException instead of
            // returning null.
            rxn.deviceSequence = (int) Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8)));
            tmpstr = tmpstr.substring(8);

            // Decimal, matching %02d in toDataString; the & 0xFF and byte cast keep the low eight
            // bits.
            rxn.status = (byte)(Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);

            tmpstr = tmpstr.substring(2);
            rxn.successNum = Integer.parseInt(tmpstr.substring(0, 2));

            tmpstr = tmpstr.substring(2);
            rxn.falseNum = Integer.parseInt(tmpstr.substring(0, 2));

            tmpstr = tmpstr.substring(2);
            // The mac takes every remaining character, not a fixed eight, so any trailing data
            // becomes part of it; %8s in toDataString pads to at least eight but never cuts a
            // longer value.
            rxn.mac = tmpstr.substring(0);
            return rxn;
        }
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public int getDeviceSequence() {
        return deviceSequence;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public int getFalseNum() {
        return falseNum;
    }

    public Date getInTime() {
        return inTime;
    }

    public String getLineCode() {
        return lineCode;
    }

    public String getMac() {
        return mac;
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

    public int getSuccessNum() {
        return successNum;
    }

    @Override
    public byte getTxnCode() {
        // Returns the inherited code, 0x03 from either constructor unless setTxnCode has changed
        // it.
        return txnCode;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public void setDeviceSequence(int deviceSequence) {
        this.deviceSequence = deviceSequence;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFalseNum(int falseNum) {
        this.falseNum = falseNum;
    }

    public void setInTime(Date inTime) {
        this.inTime = inTime;
    }

    public void setLineCode(String lineCode) {
        this.lineCode = lineCode;
    }

    public void setMac(String mac) {
        this.mac = mac;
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

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    @Override
    public void setTxnCode(byte txnCode) {
        this.txnCode = txnCode;
    }

    @Override
    public String toDataString() {
        // inTime must be set before calling, since the date format needs a Date; with a
        // two-character prefix and an eight-character mac the output is 59 characters.
        String str = super.toDataString() ; // 为交易码, 2字节 HEX
        str += new SimpleDateFormat("yyyyMMddHHmmss").format(inTime); //进站时间
        // %2s and %3s pad short codes with leading spaces but never truncate, so a longer code
        // pushes later fields out of the positions fromDataString reads.
        str += String.format("%2s%2s%2s%3s", lineCode, stationCode, deviceType, deviceCode); //进站线路代码,进站车站代码,进站设备类型代码,进站设备代码
        str += String.format("%12s%08X", psamCode, deviceSequence); //PSAM卡的终端号码, 设备交易流水号,
        str += String.format("%02d%02d%02d%8s", status, successNum, falseNum, mac); //设备交易状态, 校验码
        return str;
    }
}
