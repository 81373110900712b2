/*
 * Repair gate-out datagram carrying a CSPreStoreTxnRepairGateOut payload: toDataString appends the
 * payload to the superclass header, and fromDataString rebuilds both from a string, returning null
 * when the type is wrong or the payload does not parse.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreRepairGateOut extends Datagram {
    private CSPreStoreTxnRepairGateOut csTxnGateOut;

    public DatagramPreStoreRepairGateOut() {
        // Defaults match DatagramPreStoreGateOut, length 63 and type 8208, whereas a received
        // string must carry type 28704.
        super((byte) 1, (byte) 0, 63, 8208, (byte) 0);
        this.csTxnGateOut = new CSPreStoreTxnRepairGateOut();
    }

    public DatagramPreStoreRepairGateOut(byte version, byte encMode, int length, int type, CSPreStoreTxnRepairGateOut csTxnGateOut) {
        super(version, encMode, length, type, (byte) 0);
        this.csTxnGateOut = csTxnGateOut;
    }

    public DatagramPreStoreRepairGateOut(CSPreStoreTxnRepairGateOut csTxnGateOut) {
        super((byte) 1, (byte) 0, 63, 8208, (byte) 0);
        this.csTxnGateOut = csTxnGateOut;
    }

    @Override
    public DatagramPreStoreRepairGateOut fromDataString(String s) {
        Datagram dgram = super.fromDataString(s);
        // only accept the repair gate-out reply type
        if (dgram.getType() != 28704)
            return null;

        // transaction payload follows the 14-character header
        String csDataString = s.substring(14);

        // The result of fromDataString replaces this placeholder, and a null result rejects the
        // whole datagram.
        CSPreStoreTxnRepairGateOut csTxnGateOut = new CSPreStoreTxnRepairGateOut();
        csTxnGateOut = csTxnGateOut.fromDataString(csDataString);
        if (csTxnGateOut == null)
            return null;

        return new DatagramPreStoreRepairGateOut(dgram.getVersion(), dgram.getEncMode(), dgram.getLength(), dgram.getType(), csTxnGateOut);
    }

    public CSPreStoreTxnRepairGateOut getCsTxnGateOut() {
        return this.csTxnGateOut;
    }

    public void setCsTxnGateOut(CSPreStoreTxnRepairGateOut csTxnGateOut) {
        this.csTxnGateOut = csTxnGateOut;
    }

    @Override
    public String toDataString() {
        String dataString = super.toDataString();
        // Requires a non-null payload, as set by the default and one-argument constructors.
        dataString = dataString + this.csTxnGateOut.toDataString();
        return dataString;
    }
}
