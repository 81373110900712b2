/*
 * Holds one QR payload record and converts it to and from text. The constructors that take a
 * ticket object fill the fields from fixed values, the current time and that object's toDataString
 * output. The serialized form is a header built from issuer id, type, produce, version and
 * encMode, then the Converter-encoded passcode, a one-digit ticket status and the ticket data.
 * fromDataString reads fields at fixed offsets into a blank instance through the setters, and
 * returns null when the text is too short or a field cannot be parsed.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSQrData {
    /**
     * Status codes stored in ticketStatus. toDataString writes the status with %d and
     * fromDataString reads back a single digit, so only values 0 to 9 survive a round trip.
     */
    public static final byte TICKET_INVALID  = 0;
    public static final byte TICKET_ISSUE    = 1;
    public static final byte TICKET_SALE     = 2;
    public static final byte TICKET_GATEIN   = 3;
    public static final byte TICKET_GATEOUT  = 4;
    public static final byte TICKET_EXCHANGE = 5;

    /**
     * Written with %4s, so an id shorter than four characters is left-padded with spaces.
     * fromDataString reads back exactly the first four characters.
     */
    private String issureID;
    /**
     * type and produce are each written as one %1d digit in the header. They have no setters, and
     * fromDataString skips over their two characters without storing them.
     */
    private int type = 2;
    private int produce = 1;
    private byte version;
    private byte encMode;
    /**
     * Serialized through Converter.encode. fromDataString decodes exactly 32 characters of it, so
     * the encoded form must be 32 characters long for the later offsets to line up.
     */
    private byte[] passcode;
    private Date timeStamp;
    private byte ticketStatus;
    private String ticketData;

    /**
     * Blank instance used by fromDataString, which then fills it through the setters.
     */
    public CSQrData() {

    }
    /**
     * Same as the next constructor, but the issuer id is fixed to JNMG.
     */
    public CSQrData(byte version, byte encMode, byte[] passcode, Date timeStamp, byte ticketStatus, String ticketData) {
        this.issureID = "JNMG";
        this.version = version;
        this.encMode = encMode;
        this.passcode = passcode;
        this.timeStamp = timeStamp;
        this.ticketStatus = ticketStatus;
        this.ticketData = ticketData;
    }
    public CSQrData(String issureID, byte version, byte encMode, byte[] passcode, Date timeStamp, byte ticketStatus, String ticketData) {
        this.issureID = issureID;
        this.version = version;
        this.encMode = encMode;
        this.passcode = passcode;
        this.timeStamp = timeStamp;
        this.ticketStatus = ticketStatus;
        this.ticketData = ticketData;
    }

    /**
     * Each ticket-object constructor fixes the issuer id, sets encMode to 0, stamps the current
     * time and copies the ticket's toDataString output. Only the version and the status differ
     * between them; this one uses version 1 with TICKET_ISSUE.
     */
    public CSQrData(byte[] passcode, CSAfterStoreTicketSale csAfterStoreTicketSale) {
        this.issureID = "JNMG";
        this.version = 1;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_ISSUE;
        this.ticketData = csAfterStoreTicketSale.toDataString();
    }

    public CSQrData(byte[] passcode, CSAfterStoreTickeGateIn csAfterStoreTickeGateIn) {
        this.issureID = "JNMG";
        this.version = 1;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEIN;
        this.ticketData = csAfterStoreTickeGateIn.toDataString();
    }

    public CSQrData(byte[] passcode, CSAfterStoreTickeGateOut csAfterStoreTickeGateOut) {
        this.issureID = "JNMG";
        this.version = 1;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEOUT;
        this.ticketData = csAfterStoreTickeGateOut.toDataString();
    }

    /**
     * Pre-store sales use version 2 but keep the TICKET_ISSUE status used by the after-store sale.
     */
    public CSQrData(byte[] passcode, CSPreStoreTicketSale csPreStoreTicketSale) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_ISSUE;
        this.ticketData = csPreStoreTicketSale.toDataString();

    }

    public CSQrData(byte[] passcode, CSPreStoreTickeGateIn csPreStoreTickeGateIn) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEIN;
        this.ticketData = csPreStoreTickeGateIn.toDataString();
    }

    /**
     * Local sales are given TICKET_INVALID as their status, unlike the other sale constructors.
     */
    public CSQrData(byte[] passcode, CSLocalTicketSale csLocalTicketSale) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_INVALID;
        this.ticketData = csLocalTicketSale.toDataString();
    }

    /**
     * Uses version 1, as the after-store and plain gate-out constructors do. The pre-store gate-in
     * constructor uses version 2.
     */
    public CSQrData(byte[] passcode, CSPreStoreTickeGateOut csPreStoreTickeGateOut) {
        this.issureID = "JNMG";
        this.version = 1;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEOUT;
        this.ticketData = csPreStoreTickeGateOut.toDataString();
    }

    public CSQrData(byte[] passcode, CSGGTicketGateIn csggTicketGateIn) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEIN;
        this.ticketData = csggTicketGateIn.toDataString();
    }

    public CSQrData(byte[] passcode, CSGGTicketSale csggTicketSale) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_SALE;
        this.ticketData = csggTicketSale.toDataString();
    }

    public CSQrData(byte[] passcode, CSTicketGateIn csTicketGateIn) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEIN;
        this.ticketData = csTicketGateIn.toDataString();
    }

    public CSQrData(byte[] passcode, CSTicketSale csTicketSale) {
        this.issureID = "JNMG";
        this.version = 2;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_SALE;
        this.ticketData = csTicketSale.toDataString();
    }

    public CSQrData(byte[] passcode, CSTicketGateOut csTicketGateOut) {
        this.issureID = "JNMG";
        this.version = 1;
        this.encMode = 0;
        this.passcode = passcode;
        this.timeStamp = new Date();
        this.ticketStatus = CSQrData.TICKET_GATEOUT;
        this.ticketData = csTicketGateOut.toDataString();
    }

    /**
     * The fixed fields are 4 issuer, 2 skipped, 2 version, 2 encMode, 32 passcode, 14 timestamp
     * and 1 status, which is 57 characters. The minimum length of 69 therefore leaves at least 12
     * characters of ticket data.
     */
    public static CSQrData fromDataString(String dataString) {
        if (dataString == null || dataString.length() < 69) {
            return null;
        }

        CSQrData csQrData = new CSQrData();

        csQrData.setIssureID(dataString.substring(0, 4));
        // Drops the issuer id together with the type and produce digits. Those two digits are not
        // stored.
        dataString = dataString.substring(6);

        try {
            // Any parse failure in version or encMode makes the whole call return null. A value
            // such as "300" in this two-digit slot cannot occur, because only two characters are
            // read.
            csQrData.setVersion((byte) Integer.parseInt(dataString.substring(0, 2)));
            dataString = dataString.substring(2);

            csQrData.setEncMode((byte) Integer.parseInt(dataString.substring(0, 2)));
            dataString = dataString.substring(2);

        } catch (Exception e) {
            return null;
        }

        // This step is outside any try block, so an exception thrown by Converter.decode reaches
        // the caller instead of producing null.
        csQrData.setPasscode(Converter.decode(dataString.substring(0, 32)));
        dataString = dataString.substring(32);

        // A new formatter is made on each call rather than shared, so concurrent calls do not
        // interfere with each other.
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        try {
            csQrData.setTimeStamp(dateTimeFormat.parse(dataString.substring(0, 14)));
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        dataString = dataString.substring(14);

        // Outside the try blocks, so a non-digit status throws NumberFormatException to the caller
        // instead of returning null.
        csQrData.setTicketStatus((byte) Integer.parseInt(dataString.substring(0, 1)));

        // Everything after the status digit becomes ticketData, whatever its length.
        csQrData.setTicketData(dataString.substring(1));

        return csQrData;
    }

    /**
     * Example: issuer JNMG, type 2, produce 1, version 2 and encMode 0 give "JNMG210200", followed
     * by the encoded passcode.
     */
    public String getHeadData() {
        String headData = String.format("%4s%1d%1d%02d%02d", getIssureID(), type, produce, getVersion(), getEncMode());
        headData += Converter.encode(getPasscode());

        return headData;
    }

    public String toDataString() {
        String dataString = String.format("%4s%1d%1d%02d%02d", getIssureID(), type, produce, getVersion(), getEncMode());
        dataString += Converter.encode(getPasscode());

        // Status is printed in decimal with no width, so a value of 10 or more would take two
        // characters.
        dataString += String.format("%d%s", getTicketStatus(), getTicketData());

        return dataString;
    }

    public String getIssureID() {
        return issureID;
    }

    public void setIssureID(String issureID) {
        this.issureID = issureID;
    }
    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte getEncMode() {
        return encMode;
    }

    public void setEncMode(byte encMode) {
        this.encMode = encMode;
    }

    public byte[] getPasscode() {
        return passcode;
    }

    public void setPasscode(byte[] passcode) {
        this.passcode = passcode;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Date timeStamp) {
        this.timeStamp = timeStamp;
    }

    public byte getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(byte ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getTicketData() {
        return ticketData;
    }

    public void setTicketData(String ticketData) {
        this.ticketData = ticketData;
    }
}
