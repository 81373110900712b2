package com.example.boya.importproject.util;

import com.example.boya.importproject.BuildConfig;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5) for the values kept on the device: encode gives Base64 text, decode reads it back.
 * The one-argument forms use the app's own key; decode(text, key) reads values stored under another key
 * (older versions keyed the saved password by the user name). Text that is not such a value comes back
 * as it is, so a plain default such as "0" passes through decode.
 */
public class DesUtils {
    private static final String KEY = BuildConfig.APPLICATION_ID;

    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, KEY).doFinal(text.getBytes(StandardCharsets.UTF_8));
            return new String(Base64.encode(out), StandardCharsets.US_ASCII);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decode(String text) {
        return decode(text, KEY);
    }

    public static String decode(String text, String key) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text));
            return new String(out, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return text;
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), Math.max(8, key.length()));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
        return cipher;
    }
}
