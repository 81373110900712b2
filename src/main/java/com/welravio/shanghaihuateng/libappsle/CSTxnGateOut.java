/*
 * Holds one gate-exit record with code 0x02, including a debit amount, and converts it to and from
 * a fixed-width string. toDataString appends the time, the four location and device codes, the
 * PSAM code, hex sequence, hex debit amount, decimal status and verify code to the superclass
 * prefix. fromDataString reads the same order back into a new instance, trimming each consumed
 * piece from the front. It checks null and minimum length but only parses the transaction code
 * without comparing it, so any numeric two-character code is accepted.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTxnGateOut extends CSTxn {

    private Date OutTime;//出站时间
    private String LineCode;//线路编码
    private String StationCode;//车站代码
    private String DeviceType;//设备类型
    private String DeviceCode;//设备代码
    private String PsamCode;//PSAM编码
    private int DeviceSequence;//设备交易流水号
    private int DebitAmount;//扣款金额
    private byte status;//预留
    /**
     * On parse it receives every character after status; on write it is padded to at least eight
     * characters.
     */
    private String VerifyCode;//校验码

    public CSTxnGateOut() {
        // 0x02 is the code both constructors give, and a parsed object keeps it whatever code the
        // string held.
        super((byte) 0x02);
    }

    public CSTxnGateOut(Date outTime, String lineCode, String stationCode, String deviceType, String deviceCode, String psamCode, int deviceSequence, int debitAmount, byte status, String verifyCode) {
        super((byte) 0x02);
        OutTime = outTime;
        LineCode = lineCode;
        StationCode = stationCode;
        DeviceType = deviceType;
        DeviceCode = deviceCode;
        PsamCode = psamCode;
        DeviceSequence = deviceSequence;
        DebitAmount = debitAmount;
        this.status = status;
        VerifyCode = verifyCode;
    }

    @Override
    public CSTxnGateOut fromDataString(String tmpstr) {

        //检查规范
        if (tmpstr == null || tmpstr.length() < 55) {
            // Null or input shorter than the fixed part, 55 characters, returns null.
            return null;
        } else {
            //解析交易类型，结果不使用
            Integer.parseInt(tmpstr.substring(0, 2));

            // The parse just above only throws NumberFormatException on a non-numeric pair; its
            // result is dropped.
            CSTxnGateOut rxn = new CSTxnGateOut();

            tmpstr = tmpstr.substring(2);

            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
            // A lenient default format, so out-of-range date parts roll over rather than fail; a
            // ParseException returns null.
            try {
                rxn.OutTime = fmt.parse(tmpstr.substring(0, 14));
            } catch (ParseException e) {
                e.printStackTrace();
                return null;
            }
            tmpstr = tmpstr.substring(14);

            rxn.LineCode = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.StationCode = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.DeviceType = tmpstr.substring(0, 2);

            tmpstr = tmpstr.substring(2);
            rxn.DeviceCode = tmpstr.substring(0, 3);

            tmpstr = tmpstr.substring(3);
            rxn.PsamCode = tmpstr.substring(0, 12);

            tmpstr = tmpstr.substring(12);
            // Eight characters converted through Converter and narrowed to int, matching %08X in
            // toDataString.
            rxn.DeviceSequence = (int) (Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8))));
            tmpstr = tmpstr.substring(8);

            // Another eight characters, written with %08X; a negative amount is written as its
            // two's-complement hex, for example -1 as FFFFFFFF.
            rxn.DebitAmount = (int) (Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8))));
            tmpstr = tmpstr.substring(8);

            // Two decimal digits, matching %02d on write, narrowed to a byte.
            rxn.status = (byte) (Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);

            tmpstr = tmpstr.substring(2);

            // Takes everything left: exactly 55 characters of input give an empty string, and a
            // 63-character input gives eight characters here.
            rxn.VerifyCode = tmpstr;
            return rxn;
        }
    }

    public int getDebitAmount() {
        return DebitAmount;
    }

    public String getDeviceCode() {
        return DeviceCode;
    }

    public int getDeviceSequence() {
        return DeviceSequence;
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

    public void setDebitAmount(int debitAmount) {
        DebitAmount = debitAmount;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setDeviceSequence(int deviceSequence) {
        DeviceSequence = deviceSequence;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    public void setLineCode(String lineCode) {
        LineCode = lineCode;
    }

    public void setOutTime(Date outTime) {
        OutTime = outTime;
    }

    public void setPsamCode(String psamCode) {
        PsamCode = psamCode;
    }

    public void setStationCode(String stationCode) {
        StationCode = stationCode;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setVerifyCode(String verifyCode) {
        VerifyCode = verifyCode;
    }

    @Override
    public String toDataString() {
        String str = super.toDataString(); // 为交易码, 2字节 HEX
        // OutTime must be non-null; the timestamp is always 14 characters.
        str += new SimpleDateFormat("yyyyMMddHHmmss").format(OutTime); //出站时间
        str += String.format("%2s%2s%2s%3s", LineCode, StationCode, DeviceType, DeviceCode); //出站线路代码,出站车站代码,出站设备类型代码,出站设备代码
        str += String.format("%12s%08X", PsamCode, DeviceSequence); //PSAM卡的终端号码, 设备交易流水号,
        str += String.format("%08X", DebitAmount); //扣款金额
        // status is written in decimal with %02d, while the sequence and amount before it are hex.
        str += String.format("%02d%8s", status, VerifyCode); //设备交易状态, 校验码
        return str;
    }
}
