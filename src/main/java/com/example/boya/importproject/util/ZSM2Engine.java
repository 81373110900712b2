/*
 * Wraps one BouncyCastle SM2Engine per instance. init picks encryption or decryption with the
 * given key parameters, and it must run before processBlock, which encrypts or decrypts the given
 * slice of bytes.
 */
package com.example.boya.importproject.util;

import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM2Engine;

import java.io.IOException;

/**
 * SM2 公钥加密/私钥解密 (C1C2C3), handed on to BouncyCastle's SM2Engine.
 */
public class ZSM2Engine {
    private final SM2Engine engine = new SM2Engine();

    public void init(boolean forEncryption, CipherParameters param) {
        engine.init(forEncryption, param);
    }

    public byte[] processBlock(byte[] in, int inOff, int inLen) throws IOException, InvalidCipherTextException {
        return engine.processBlock(in, inOff, inLen);
    }
}
