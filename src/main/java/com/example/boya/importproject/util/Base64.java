package com.example.boya.importproject.util;

/**
 * Base64 for SM2Util's cipher text, handed on to BouncyCastle's encoder (it runs on Android and on a plain JVM).
 */
public class Base64 {
    public static byte[] encode(byte[] data) {
        return org.bouncycastle.util.encoders.Base64.encode(data);
    }

    public static byte[] decode(String data) {
        return org.bouncycastle.util.encoders.Base64.decode(data);
    }
}
