/*
 * Exchange transaction record that writes its fields after the two-digit code at fixed widths and
 * reads them back at the same fixed offsets. The constructors always set the code to TXN_EXCHANGE.
 * fromDataString checks that code before parsing the rest.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTxnGateExchange extends CSTxn {
    private Date inTime; // includes yyyymmdd and hhmmss
    private String lineCode;
    private String stationCode;
    private String deviceType;
    private String deviceCode;
    private String psamCode;
    private int deviceSequence;
    private String cardNo;
    private byte status;
    private String mac;

    public CSTxnGateExchange() {
        super(CSTxn.TXN_EXCHANGE);
    }

    public CSTxnGateExchange(Date inTime, String lineCode, String stationCode, String deviceType, String deviceCode,
                          String psamCode, int deviceSequence, String cardNo, byte status, String mac) {
        super(CSTxn.TXN_EXCHANGE);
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

    /**
     * The layout is 2 code, 14 time, 2 line, 2 station, 2 device type, 3 device code, 12 psam, 8
     * sequence, 16 card and 2 status, which is 63 characters. The MAC is whatever follows.
     */
    public CSTxnGateExchange fromDataString(String dataString) {
        // Input shorter than two characters, or with non-digits in the code, throws instead of
        // returning null. A different code returns null.
        if ((byte) Integer.parseInt(dataString.substring(0, 2)) != CSTxn.TXN_EXCHANGE) {
            return null;
        }

        CSTxnGateExchange csTxnGateIn = new CSTxnGateExchange();

        dataString = dataString.substring(2);

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            // Only a bad date returns null. Text that is too short for a later substring throws
            // StringIndexOutOfBoundsException.
            csTxnGateIn.setInTime(dateTimeFormat.parse(dataString.substring(0, 14)));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }

        dataString = dataString.substring(14);
        csTxnGateIn.setLineCode(dataString.substring(0, 2));
        dataString = dataString.substring(2);

        csTxnGateIn.setStationCode(dataString.substring(0, 2));
        dataString = dataString.substring(2);

        csTxnGateIn.setDeviceType(dataString.substring(0, 2));
        dataString = dataString.substring(2);

        csTxnGateIn.setDeviceCode(dataString.substring(0, 3));
        dataString = dataString.substring(3);

        csTxnGateIn.setPsamCode(dataString.substring(0, 12));
        dataString = dataString.substring(12);

        // Reads back the eight hex characters that toDataString writes with %08X. They go through
        // Converter.decode and BytesToLong, and the result is narrowed to int.
        csTxnGateIn.setDeviceSequence((int) Converter.BytesToLong(Converter.decode(dataString.substring(0, 8))));
        dataString = dataString.substring(8);

        csTxnGateIn.setCardNo(dataString.substring(0, 16));
        dataString = dataString.substring(16);

        // Two decimal digits, matching the %02d written by toDataString.
        csTxnGateIn.setStatus((byte) Integer.parseInt(dataString.substring(0, 2)));
        dataString = dataString.substring(2);

        // The MAC takes all remaining characters. toDataString pads it to at least eight.
        csTxnGateIn.setMac(dataString);

        return csTxnGateIn;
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

    public byte getTxnCode() {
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

    public void setTxnCode(byte txnCode) {
        this.txnCode = txnCode;
    }

    /**
     * The %Ns widths pad shorter values with leading spaces but never cut longer ones. A code
     * longer than its width therefore shifts every later field away from the offsets
     * fromDataString expects.
     */
    public String toDataString() {
        String dataString = super.toDataString();

        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // inTime must be set, or format throws.
        dataString += dateTimeFormat.format(this.inTime);

        dataString += String.format("%2s", this.lineCode);
        dataString += String.format("%2s", this.stationCode);
        dataString += String.format("%2s", this.deviceType);
        dataString += String.format("%3s", this.deviceCode);
        dataString += String.format("%12s", this.psamCode);
        // Example: a sequence of 255 is written as "000000FF".
        dataString += String.format("%08X", this.deviceSequence);
        dataString += String.format("%16s", this.cardNo);
        dataString += String.format("%02d", this.status);
        dataString += String.format("%8s", this.mac);

        return dataString;
    }
}
