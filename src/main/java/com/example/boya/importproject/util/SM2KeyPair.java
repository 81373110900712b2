/*
 * Holds a generated key pair as hex strings; the constructor is package-private, so instances come
 * from code in this package such as SM2Util.generateKeyPair.
 */
package com.example.boya.importproject.util;

/**
 * 密钥对
 */
public class SM2KeyPair {
    private String publicKeyStr;
    private String privateKeyStr;

    SM2KeyPair(String publicKeyStr, String privateKeyStr) {
        this.publicKeyStr = publicKeyStr;
        this.privateKeyStr = privateKeyStr;
    }

    public String getPrivateKeyStr() {
        return privateKeyStr;
    }

    public String getPublicKeyStr() {
        return publicKeyStr;
    }
}
