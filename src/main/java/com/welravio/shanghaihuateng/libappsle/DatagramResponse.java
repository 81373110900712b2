/*
 * Header-only datagram that carries a response code and no payload; toDataString returns just the
 * superclass header.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramResponse extends Datagram {
    public DatagramResponse() {
        super();
    }

    public DatagramResponse(byte version, byte encMode, int length, int type, byte responseCode) {
        super(version, encMode, length, type, responseCode);
    }

    public DatagramResponse(int type, byte responseCode) {
        // Short form fixes version 1, encryption mode 0 and length 6 around the given type and
        // code.
        super((byte) 1, (byte) 0, 6, type, responseCode);
    }

    @Override
    public Datagram fromDataString(String s) {
        // Integer.parseInt reads the two code characters in base 10, so a non-digit code throws
        // and a string shorter than 14 characters fails in substring.
        Datagram dgram = super.fromDataString(s);

        // response code is the two characters just before the payload
        return new DatagramResponse(dgram.getVersion(), dgram.getEncMode(), dgram.getLength(), dgram.getType(), (byte) Integer.parseInt(s.substring(12, 14)));
    }

    @Override
    public String toDataString() {
        String dataString = super.toDataString();

        return dataString;
    }
}
