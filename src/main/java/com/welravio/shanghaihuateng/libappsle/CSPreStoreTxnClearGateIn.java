/*
 * Represents a pre-store clear gate-in transaction as fixed-width text: fromDataString reads a
 * string whose two-digit code must be 21 into a new instance, and toDataString appends this
 * object's fields to the CSTxn prefix. Dates travel as 14-digit yyyyMMddHHmmss text, numbers as
 * zero-padded decimals, and codes as space-padded strings. Both constructors pass 1 to CSTxn, and
 * the full constructor leaves InTime unset because it has no parameter for it.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSPreStoreTxnClearGateIn extends CSTxn
{
    /**
     * Set only by fromDataString or setInTime; toDataString does not write it.
     */
    private Date InTime;
    private Date ValidOutTime;
    private String lineCode;
    private String stationCode;
    private String deviceType;
    private String deviceCode;
    private String psamCode;
    private String UserId;
    private String ClearInDevice;
    private byte status;
    private Date TxnTime;
    private String VerifyCode;

    public CSPreStoreTxnClearGateIn()
    {
        super((byte)1);
    }

    public CSPreStoreTxnClearGateIn(Date txnTime, Date validOutTime, String lineCode, String stationCode, String deviceType, String deviceCode, String psamCode, String userId, String clearInDevice, byte status, String verifyCode)
    {
        super((byte)1);
        TxnTime = txnTime;
        ValidOutTime = validOutTime;
        this.lineCode = lineCode;
        this.stationCode = stationCode;
        this.deviceType = deviceType;
        this.deviceCode = deviceCode;
        this.psamCode = psamCode;
        UserId = userId;
        ClearInDevice = clearInDevice;
        this.status = status;
        VerifyCode = verifyCode;
    }

    /**
     * Decodes a 94-character layout: code (2), InTime, ValidOutTime, line, station and device type
     * (2 each), device code (3), UserId (10), ClearInDevice (9), TxnTime (14), psamCode (12),
     * status (2), VerifyCode (8). It is an instance method that writes the code into this object's
     * txnCode before building a separate result, so the receiver changes even when null is
     * returned.
     */
    public CSPreStoreTxnClearGateIn fromDataString(String dataString)
    {
        txnCode = (byte)Integer.parseInt(dataString.substring(0, 2));
        // Any code other than 21 returns null; non-digit text in the first two characters throws
        // NumberFormatException instead.
        if (txnCode != 21)
        {
            return null;
        }
        CSPreStoreTxnClearGateIn ret = new CSPreStoreTxnClearGateIn();
        dataString = dataString.substring(2);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        try
        {
            // A date that does not parse prints the stack trace and returns null; input shorter
            // than 94 characters throws StringIndexOutOfBoundsException from substring, because no
            // length check runs first.
            ret.InTime = sdf.parse(dataString.substring(0, 14));
            dataString = dataString.substring(14);
            ret.ValidOutTime = sdf.parse(dataString.substring(0, 14));
            dataString = dataString.substring(14);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }

        ret.lineCode = (dataString.substring(0, 2));
        dataString = dataString.substring(2);
        ret.stationCode = (dataString.substring(0, 2));
        dataString = dataString.substring(2);
        ret.deviceType = (dataString.substring(0, 2));
        dataString = dataString.substring(2);
        ret.deviceCode = (dataString.substring(0, 3));
        dataString = dataString.substring(3);
        ret.UserId = (dataString.substring(0, 10));
        dataString = dataString.substring(10);
        ret.ClearInDevice = (dataString.substring(0, 9));
        dataString = dataString.substring(9);

        try
        {
            ret.TxnTime = sdf.parse(dataString.substring(0, 14));
            dataString = dataString.substring(14);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
            return null;
        }
        ret.psamCode = (dataString.substring(0, 12));
        dataString = dataString.substring(12);
        // Status is read as decimal and narrowed to byte, so "07" gives 7.
        ret.status = (byte)Integer.parseInt(dataString.substring(0, 2));
        dataString = dataString.substring(2);
        ret.VerifyCode = (dataString.substring(0, 8));
        return ret;
    }

    public String getClearInDevice()
    {
        return ClearInDevice;
    }

    public String getDeviceCode()
    {
        return deviceCode;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public Date getInTime()
    {
        return InTime;
    }

    public String getLineCode()
    {
        return lineCode;
    }

    public String getPsamCode()
    {
        return psamCode;
    }

    public String getStationCode()
    {
        return stationCode;
    }

    public byte getStatus()
    {
        return status;
    }

    public byte getTxnCode()
    {
        return txnCode;
    }

    public Date getTxnTime()
    {
        return TxnTime;
    }

    public String getUserId()
    {
        return UserId;
    }

    public Date getValidOutTime()
    {
        return ValidOutTime;
    }

    public String getVerifyCode()
    {
        return VerifyCode;
    }

    public void setClearInDevice(String clearInDevice)
    {
        ClearInDevice = clearInDevice;
    }

    public void setDeviceCode(String deviceCode)
    {
        this.deviceCode = deviceCode;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setInTime(Date inTime)
    {
        InTime = inTime;
    }

    public void setLineCode(String lineCode)
    {
        this.lineCode = lineCode;
    }

    public void setPsamCode(String psamCode)
    {
        this.psamCode = psamCode;
    }

    public void setStationCode(String stationCode)
    {
        this.stationCode = stationCode;
    }

    public void setStatus(byte status)
    {
        this.status = status;
    }

    public void setTxnCode(byte txnCode)
    {
        this.txnCode = txnCode;
    }

    public void setTxnTime(Date txnTime)
    {
        TxnTime = txnTime;
    }

    public void setUserId(String userId)
    {
        UserId = userId;
    }

    public void setValidOutTime(Date validOutTime)
    {
        ValidOutTime = validOutTime;
    }

    public void setVerifyCode(String verifyCode)
    {
        VerifyCode = verifyCode;
    }

    public String toDataString()
    {
        // Output is the CSTxn prefix, then TxnTime and ValidOutTime, line, station, device type
        // and device code, psamCode, UserId and ClearInDevice, then status and VerifyCode; both
        // dates must be non-null, since SimpleDateFormat.format fails on a null Date.
        String ret = super.toDataString();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        ret += sdf.format(TxnTime);
        ret += sdf.format(ValidOutTime);
        // A width such as %2s left-pads shorter strings with spaces but never cuts longer ones, so
        // a 4-character lineCode widens the record by 2 and shifts every later field; a null
        // prints as "null".
        ret += String.format("%2s%2s%2s%3s", lineCode, stationCode, deviceType, deviceCode);
        ret += String.format("%12s", psamCode);
        ret += String.format("%10s%9s", UserId, ClearInDevice);
        // Status 5 gives "05", and a negative byte such as -1 gives "-1".
        ret += String.format("%02d%8s", status, VerifyCode);
        return ret;
    }
}
