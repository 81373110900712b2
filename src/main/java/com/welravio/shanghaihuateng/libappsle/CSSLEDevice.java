/*
 * Holds one device's location and identity codes and turns them into gate-in and gate-out
 * transaction objects. Each make method stamps the current time, passes the stored codes through
 * unchanged and adds the hex text of caclMAC's bytes.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.util.Date;

public class CSSLEDevice {
    /**
     * Two-digit device type codes meant for the deviceType field.
     */
    public static final String DEEVICE_PITM = "01";
    public static final String DEEVICE_GATEIN = "02";
    public static final String DEEVICE_GATEOUT = "03";
    public static final String DEEVICE_TVM = "04";

    private String lineCode;
    private String stationCode;
    private String deviceType;
    private String deviceCode;
    private String terminalCode;
    /**
     * Stored and exposed through its getter, but neither make method reads it; callers pass the
     * sequence numbers in explicitly.
     */
    private int terminalSequence;

    public CSSLEDevice() {

    }

    public CSSLEDevice(String lineCode, String stationCode, String deviceType, String deviceCode, String terminalCode, int terminalSequence) {
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.terminalCode = terminalCode;
        this.terminalSequence = terminalSequence;
    }

    public byte[] caclMAC() {
        byte[] mac = new byte[4];

        return mac;
    }

    public CSTxnGateIn makeGateInTxn(int txnSequence, byte status) {
        // The sequence comes from txnSequence, not from terminalSequence. The MAC is recomputed by
        // caclMAC on each call.
        return new CSTxnGateIn(new Date(), lineCode, stationCode, deviceType, deviceCode, terminalCode, txnSequence,
                status, Converter.encode(this.caclMAC()));
    }

    public CSTxnGateOut makeGateOutTxn(int inSequence, int outSequence, byte status) {
        // outSequence is passed before inSequence, the reverse of this method's own parameter
        // order, to fit the CSTxnGateOut constructor's argument positions.
        return new CSTxnGateOut(new Date(), lineCode, stationCode, deviceType, deviceCode, terminalCode, outSequence, inSequence,
                status, Converter.encode(this.caclMAC()));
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

    public String getStationCode() {
        return stationCode;
    }

    public String getTerminalCode() {
        return terminalCode;
    }

    public int getTerminalSequence() {
        return terminalSequence;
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

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public void setTerminalCode(String terminalCode) {
        this.terminalCode = terminalCode;
    }

    public void setTerminalSequence(int terminalSequence) {
        this.terminalSequence = terminalSequence;
    }
}
