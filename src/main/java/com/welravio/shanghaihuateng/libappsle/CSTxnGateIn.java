/*
 * Holds one gate-entry record with transaction code 0x01 and converts it to and from a fixed-width
 * string. The field order is timestamp, line, station, device type, device code, PSAM code, hex
 * sequence, decimal status and an eight-character mac. fromDataString builds a new instance from
 * the string, and toDataString appends the same fields to the superclass prefix. The parser checks
 * neither null, length nor the transaction code before slicing, so bad input surfaces as runtime
 * exceptions. ValidOutTime moves only through its getter and setter; neither conversion reads or
 * writes it.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTxnGateIn extends CSTxn {
    private Date inTime;//进站时间
    private String lineCode;//线路编码
    private String stationCode;//车站编码
    private String deviceType;//设备类型
    private String deviceCode;//设备编码
    private String psamCode;//PSAM编码
    private int deviceSequence;//设备交易流水号
    private byte status;//状态,预留。
    private String mac;//校验码


    /**
     * Set by neither constructor nor parser; it holds whatever setValidOutTime last stored, null
     * by default.
     */
    private Date ValidOutTime;//最后有效时间

    public CSTxnGateIn() {
        super((byte) 0x01);
    }

    public CSTxnGateIn(Date inTime, String lineCode, String stationCode, String deviceType, String deviceCode, String psamCode, int deviceSequence, byte status, String mac) {
        super((byte) 0x01);
        this.inTime = inTime;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.psamCode = psamCode;
        this.deviceSequence = deviceSequence;
        this.status = status;
        this.mac = mac;
    }

    @Override
    public CSTxnGateIn fromDataString(String tmpstr) {

        //根据规范来取交易类型
        txnCode = (byte) (Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);

        // The code read just above is stored in this instance's txnCode, not in rxn, and is never
        // compared with 0x01, so the receiver's code changes while the returned object keeps 0x01
        // from its constructor.
        CSTxnGateIn rxn = new CSTxnGateIn();

        // Each step drops the consumed characters, so every later substring(0, n) reads from the
        // new front.
        tmpstr = tmpstr.substring(2);

        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
        // One 14-character timestamp, the entry time, as toDataString writes it (LEN_GATEIN). A
        // parse failure returns null.
        try {
            rxn.inTime = fmt.parse(tmpstr.substring(0, 14));
            tmpstr = tmpstr.substring(14);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        rxn.lineCode = tmpstr.substring(0, 2);

        tmpstr = tmpstr.substring(2);
        rxn.stationCode = tmpstr.substring(0, 2);

        tmpstr = tmpstr.substring(2);
        rxn.deviceType = tmpstr.substring(0, 2);

        tmpstr = tmpstr.substring(2);
        rxn.deviceCode = tmpstr.substring(0, 3);

        tmpstr = tmpstr.substring(3);
        rxn.psamCode = tmpstr.substring(0, 12);

        tmpstr = tmpstr.substring(12);
        // Eight characters passed through Converter.decode and BytesToLong, then narrowed to int;
        // toDataString writes this field with %08X.
        rxn.deviceSequence = (int) (Converter.BytesToLong(Converter.decode(tmpstr.substring(0, 8))));
        tmpstr = tmpstr.substring(8);

        // Read as two decimal digits to match %02d on write; & 0xFF and the byte cast keep the low
        // eight bits.
        rxn.status = (byte) (Integer.parseInt(tmpstr.substring(0, 2)) & 0xFF);

        tmpstr = tmpstr.substring(2);

        // The eight characters after status are the mac. Input needs at least
        // 55 characters or substring throws.
        rxn.mac = tmpstr.substring(0, 8);
        return rxn;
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

    @Override
    public byte getTxnCode() {
        // Returns the inherited field, which fromDataString overwrites on the receiver as well as
        // setTxnCode.
        return txnCode;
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

    @Override
    public void setTxnCode(byte txnCode) {
        this.txnCode = txnCode;
    }

    public Date getValidOutTime() {
        return ValidOutTime;
    }

    public void setValidOutTime(Date validOutTime) {
        ValidOutTime = validOutTime;
    }

    @Override
    public String toDataString() {
        String str = super.toDataString(); // 为交易码, 2字节 HEX
        // inTime must be non-null; the pattern always yields 14 characters, the width the parser
        // cuts.
        str += new SimpleDateFormat("yyyyMMddHHmmss").format(inTime); //进站时间
        str += String.format("%2s%2s%2s%3s", lineCode, stationCode, deviceType, deviceCode); //进站线路代码,进站车站代码,进站设备类型代码,进站设备代码
        str += String.format("%12s%08X", psamCode, deviceSequence); //PSAM卡的终端号码, 设备交易流水号,
        // %8s pads a short mac with leading spaces but keeps a longer one whole, while
        // fromDataString reads exactly eight characters, so only an eight-character mac survives a
        // round trip intact.
        str += String.format("%02d%8s", status, mac); //设备交易状态, 校验码
        return str;
    }
}
