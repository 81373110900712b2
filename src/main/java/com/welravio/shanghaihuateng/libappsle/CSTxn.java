/*
 * Base transaction record that carries only a numeric code, serialized as two decimal digits.
 * Subclasses pass their code to the constructor and begin their own text with super.toDataString.
 */
package com.welravio.shanghaihuateng.libappsle;

public class CSTxn {
    /**
     * Codes written into txnCode. TXN_SALE and TXN_ISSUE share the value 0, and so do TXN_GATEIN,
     * TXN_GATEOUT and TXN_EXCHANGE with later constants, so a code alone does not tell which name
     * was meant.
     */
    public static final byte TXN_SALE = 0;
    public static final byte TXN_GATEIN = 1;
    public static final byte TXN_GATEOUT = 2;
    public static final byte TXN_EXCHANGE = 3;


    public static final byte LEN_GATEIN = 55;
    public static final byte LEN_GATEOUT = 63;
    public static final byte LEN_SUPPLEMENT = 69;

    public static final byte TXN_ISSUE = 0;
    public static final byte TXN_LOCK = 4;
    public static final byte TXN_SUPPLEMENTING = 5;
    public static final byte TXN_SUPPLEMENT = 6;
    public static final byte TXN_FINE = 7;
    public static final byte TXN_CLRAR_IN = 21;
    public static final byte TXN_CLRAR_OUT = 22;
    public static final byte TXN_REPAIR_IN = 23;
    public static final byte TXN_REPAIR_OUT = 24;
    protected byte txnCode;

    public CSTxn() {

    }

    public CSTxn(byte txnCode) {
        this.txnCode = txnCode;
    }

    /**
     * Builds a new object instead of changing this one. Non-digit input throws
     * NumberFormatException rather than returning null.
     */
    public CSTxn fromDataString(String dataString) {
        if (dataString == null || dataString.length() < 2) {
            return null;
        }

        CSTxn csTxn = new CSTxn();
        csTxn.setTxnCode((byte) Integer.parseInt(dataString.substring(0, 2)));

        return csTxn;
    }

    public String toDataString() {
        // Example: code 3 becomes "03" and 21 stays "21".
        return String.format("%02d", getTxnCode());
    }

    public byte getTxnCode() {
        return txnCode;
    }

    public void setTxnCode(byte txnCode) {
        this.txnCode = txnCode;
    }
}
