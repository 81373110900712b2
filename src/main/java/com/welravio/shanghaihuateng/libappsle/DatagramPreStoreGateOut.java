/*
 * Datagram whose payload is a CSPreStoreTxnGateOut: serialising writes the superclass header and
 * then the payload string, and parsing reads the header through the superclass and the payload
 * from character 14 on.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreGateOut extends Datagram {
    private CSPreStoreTxnGateOut csTxnGateOut;

    public DatagramPreStoreGateOut() {
        super((byte) 1, (byte) 0, 63, 8208, (byte) 0);
        this.csTxnGateOut = new CSPreStoreTxnGateOut();
    }

    public DatagramPreStoreGateOut(byte version, byte encMode, int length, int type, CSPreStoreTxnGateOut csTxnGateOut) {
        super(version, encMode, length, type, (byte) 0);
        this.csTxnGateOut = csTxnGateOut;
    }

    public DatagramPreStoreGateOut(CSPreStoreTxnGateOut csTxnGateOut) {
        super((byte) 1, (byte) 0, 63, 8208, (byte) 0);
        this.csTxnGateOut = csTxnGateOut;
    }

    @Override
    public DatagramPreStoreGateOut fromDataString(String s) {
        // No type check is made here, so any header type is accepted with this payload layout.
        Datagram dgram = super.fromDataString(s);
        // transaction payload follows the 14-character header
        String csDataString = s.substring(14);

        CSPreStoreTxnGateOut csTxnGateOut = new CSPreStoreTxnGateOut();
        csTxnGateOut = csTxnGateOut.fromDataString(csDataString);
        if (csTxnGateOut == null)
            return null;

        // The parsed header values, not the defaults, go into the result, so a received datagram
        // keeps its own length and type.
        return new DatagramPreStoreGateOut(dgram.getVersion(), dgram.getEncMode(), dgram.getLength(), dgram.getType(), csTxnGateOut);
    }

    public CSPreStoreTxnGateOut getCsTxnGateOut() {
        return this.csTxnGateOut;
    }

    public void setCsTxnGateOut(CSPreStoreTxnGateOut csTxnGateOut) {
        this.csTxnGateOut = csTxnGateOut;
    }

    @Override
    public String toDataString() {
        String dataString = super.toDataString();
        // The payload field must be non-null, as the no-argument and one-argument constructors
        // leave it.
        dataString = dataString + this.csTxnGateOut.toDataString();
        return dataString;
    }
}
