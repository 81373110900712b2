package com.welravio.huteng.object_library.service;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as hex text: md5 in lower case, md52 in upper case, md5To2 and md5To3 the digest taken
 * twice and three times over (each round on the previous round's lower-case hex).
 */
public class MD5 {
    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String md52(String text) {
        return md5(text).toUpperCase();
    }

    public static String md5To2(String text) {
        return md5(md5(text));
    }

    public static String md5To3(String text) {
        return md5(md5To2(text));
    }
}
