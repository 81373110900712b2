/*
 * Reads an InputStream to its end in 1 KB chunks and decodes the bytes with the default charset,
 * returning null on IOException; the caller keeps the stream and must close it.
 */
package com.example.boya.importproject.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    public static String getTextFromStream(InputStream inputStream) {
        //定义一个buffer，建立一个内存输出流
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int length = -1;
        try {
            while ((length = inputStream.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }
            // Decoding once at the end keeps multi-byte characters that were split across chunks
            // intact.
            String text = new String(baos.toByteArray());//得到所有的文本
            baos.close();
            return text;
        }catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
