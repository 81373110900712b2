/*
 * Repair gate-in datagram carrying a CSPreStoreTxnRepairGateIn payload. Serialisation appends the
 * payload string to the superclass header. Parsing reads the header through the superclass, checks
 * the type, and parses the payload from character 14. A rejected type or an unparseable payload
 * yields null instead of a datagram.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreRepairGateIn extends Datagram {
    private CSPreStoreTxnRepairGateIn csPreStoreTickeGateIn;

    public DatagramPreStoreRepairGateIn() {
        // Outgoing instances default to length 57 and type 4112, while parsing expects a different
        // type, 28688.
        super((byte) 1, (byte) 0, 57, 4112, (byte) 0);
        this.csPreStoreTickeGateIn = new CSPreStoreTxnRepairGateIn();
    }

    public DatagramPreStoreRepairGateIn(byte version, byte encMode, int length, int type, CSPreStoreTxnRepairGateIn csPreStoreTickeGateIn) {
        super(version, encMode, length, type, (byte) 0);
        this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
    }

    public DatagramPreStoreRepairGateIn(CSPreStoreTxnRepairGateIn csPreStoreTickeGateIn) {
        super((byte) 1, (byte) 0, 57, 4112, (byte) 0);
        this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
    }

    @Override
    public DatagramPreStoreRepairGateIn fromDataString(String s) {
        Datagram dgram = super.fromDataString(s);
        // only accept the repair gate-in reply type
        if (dgram.getType() != 28688)
            return null;

        // transaction payload follows the 14-character header
        String csDataString = s.substring(14);

        CSPreStoreTxnRepairGateIn csTxnGateIn = new CSPreStoreTxnRepairGateIn();
        csTxnGateIn = csTxnGateIn.fromDataString(csDataString);
        if (csTxnGateIn == null)
            return null;

        // Header fields come from the parsed string, so the result mirrors what was received.
        return new DatagramPreStoreRepairGateIn(dgram.getVersion(), dgram.getEncMode(), dgram.getLength(), dgram.getType(), csTxnGateIn);
    }

    public CSPreStoreTxnRepairGateIn getCsTxnGateIn() {
        return this.csPreStoreTickeGateIn;
    }

    public void setCsTxnGateIn(CSPreStoreTxnRepairGateIn csPreStoreTickeGateIn) {
        this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
    }

    @Override
    public String toDataString() {
        String dataString = super.toDataString();
        // The payload must be non-null here; the no-argument and one-argument constructors supply
        // it.
        dataString = dataString + this.csPreStoreTickeGateIn.toDataString();
        return dataString;
    }
}
