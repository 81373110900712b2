package com.example.boya.importproject.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;

/** SM2 as the app encrypts request fields (to the key the setting names) and a server reads them. */
public class SM2UtilTest {
    /** The key the run set (the backend stand-in's), put back after the test. */
    private final String runKey = System.getProperty("metro.sm2.publicKey");

    @After
    public void clearKey() {
        if (runKey == null) {
            System.clearProperty("metro.sm2.publicKey");
        } else {
            System.setProperty("metro.sm2.publicKey", runKey);
        }
    }

    @Test
    public void encryptedTextDecryptsWithThePrivateKeyOfTheSetKey() {
        SM2KeyPair pair = SM2Util.generateKeyPair();
        System.setProperty("metro.sm2.publicKey", pair.getPublicKeyStr());
        String text = "{\"phoneNum\":\"13800000000\",\"type\":\"1\"}";

        String cipher = SM2Util.encrypt(text);

        assertNotEquals(text, cipher);
        assertEquals(text, SM2Util.decrypt(cipher, pair.getPrivateKeyStr()));
        assertNull(SM2Util.decrypt(cipher, SM2Util.generateKeyPair().getPrivateKeyStr()));
    }
}
