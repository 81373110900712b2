/*
 * Two-key triple DES over hexadecimal strings, built on the DES class's subkey, encrypt, decrypt
 * and MAC16 routines. A 32-hex-char key is split into halves K1 and K2; each 16-hex-char (8-byte)
 * block is encrypted as encrypt-K1, decrypt-K2, encrypt-K1 and decrypted in the reverse order.
 * en3des and de3Des cut longer input into such blocks, process each independently and join the
 * uppercase hex results, while hex2byte and byte2hex convert between hex text and bytes.
 */
package com.example.boya.importproject.util;

public class TriDES {
    //3des 密钥必须是 32
    public static String en3des(String strKey,String strInput){
        // Input is padded with '0' characters to a multiple of 16: 20 chars gives group 1,
        // remainder 4, twelve zeros appended, 32 chars and group 2; empty input gives group 0 and
        // an empty result.
        int strInputLen = strInput.length();
        int group = strInputLen/16;
        if(strInputLen % 16 != 0){
            group++;
            for(int i=0;i<(16-strInputLen%16);i++){
                strInput +="0";
            }
        }
        String encryStr = "";
        for(int i=0;i<group;i++){
            // Slices by byte offsets of the default-charset encoding, so this matches character
            // positions only when the input is single-byte text such as hex digits.
            encryStr += StrEn3DES(strKey,new String(strInput.getBytes(),16*i,16));
        }
        return encryStr;
    }
    /**
     * Requires exactly 32 key characters and 16 input characters; non-hex characters make
     * hex2byte's Integer.parseInt throw NumberFormatException.
     */
    public static String StrEn3DES( final String strKey, final String strInput){
        if(strKey.length() != 32){
            throw new IllegalArgumentException("密钥长度不正确,必须为32");
        }
        if(strInput.length() != 16) {
            throw new IllegalArgumentException("数据原文长度不正确,必须为16");
        }
        String src1Key = strKey.substring(0, 16);
        byte[] src_key1 = hex2byte( src1Key.getBytes() );
        int[][] key_schedule1 = new int[16][48];
        int[][] g_ki1 = DES.makeSubKeys(src_key1);
        byte[] src_data = hex2byte( strInput.getBytes() );
        byte[] src2key = hex2byte( strKey.substring(16, 32).getBytes() );
        int[][] key_schedule2 = new int[16][48];
        int[][] g_ki2 = DES.makeSubKeys(src2key);
        byte[] encrypt = DES.encrypt(src_data, g_ki1);
        encrypt = DES.decrypt(encrypt, g_ki2);
        encrypt = DES.encrypt(encrypt, g_ki1);
        return byte2hex( encrypt );
    }
    public static String de3Des(String strKey,String encryInput){
        int encryInputLen = encryInput.length();
        int group = encryInputLen/16;
        if(encryInputLen % 16 != 0){
            group++;
            for(int i=0;i<(16-encryInputLen%16);i++){
                encryInput +="0";
            }
        }
        String decryStr = "";
        for(int i=0;i<group;i++){
            decryStr += StrDe3DES(strKey,new String(encryInput.getBytes(),16*i,16));
        }
        return decryStr;
    }
    public static String StrDe3DES( final String strKey, final String strInput){
        if(strKey.length() != 32){
            throw new IllegalArgumentException("密钥长度不正确,必须为32");
        }
        if(strInput.length() != 16 ){
            throw new IllegalArgumentException("数据密文长度不正确,必须为32");
        }
        byte[] src_key = hex2byte(strKey.substring(0,16).getBytes());
        byte[] src_key2 = hex2byte(strKey.substring(16,32).getBytes());
        byte[] src_data = hex2byte( strInput.getBytes() );
        int[][] key_schedule1 = new int[16][48];
        int[][] key_schedule1_dec = new int[16][48];
        int[][] g_ki1 = DES.makeSubKeys(src_key);
        int[][] g_ki2 = DES.makeSubKeys(src_key2);
        // Undoes StrEn3DES by reversing each step: decrypt with K1, encrypt with K2, decrypt with
        // K1.
        byte[] encrypt = DES.decrypt(src_data, g_ki1);
        encrypt = DES.encrypt(encrypt, g_ki2);
        encrypt = DES.decrypt(encrypt, g_ki1);
        return byte2hex( encrypt );
    }
    /**
     * Parses each pair of ASCII hex digits as one byte, e.g. "1F" to 31, and "FF" to 255 which the
     * cast turns into -1; odd length is rejected.
     */
    public static byte[] hex2byte(byte[] src) {
        if (src.length % 2 != 0) {
            throw new IllegalArgumentException("长度不是偶数");
        }
        byte[] b2 = new byte[src.length / 2];
        for (int n = 0; n < src.length; n += 2) {
            String item = new String(src, n, 2);
            b2[n / 2] = (byte) Integer.parseInt(item, 16);
        }
        return b2;
    }
    public static String byte2hex(byte[] b) {
        String tmp = "";
        String result = "";
        for (int n = 0; n < b.length; n++) {
            // Masking with 255 stops sign extension, so byte -1 gives "ff" rather than "ffffffff";
            // a single digit such as "a" is padded to "0a".
            tmp = Integer.toHexString(b[n] & 255);
            if (tmp.length() == 1) {
                result += ("0" + tmp);
            } else {
                result += tmp;
            }
        }
        return result.toUpperCase();
    }
    /**
     * @param key
     *            3DES的密钥
     * @param iv
     *            初始因子
     * @param strInput
     *            需要mac处理的数据
     * @return 返回MAC处理结果
     */
    public static String Str3MAC( final String key, final String iv, final String strInput){
        byte[] src_data=null;
        byte[] src_key=null;
        byte[] src2key=null;

        if(key.length() != 32){
            throw new IllegalArgumentException("密钥长度不正确,必须为32");
        }
        if(iv.length() != 16 ){
            throw new IllegalArgumentException("初始因子长度不正确,必须为16");
        }
        if(strInput.length() % 2 != 0 ){
            throw new IllegalArgumentException("MAC Data长度不是偶数");
        }

        // The key halves become the two DES subkey schedules and the 16-char IV becomes 8 bytes;
        // the data length is only checked here for being even.
        String senc = key.substring(0,16);
        String src_key2 = key.substring(16,32);

        src_key = hex2byte(senc.getBytes());
        src2key = hex2byte(src_key2.getBytes());

        byte[] src_data2 = hex2byte(iv.getBytes());

        src_data = hex2byte( strInput.getBytes() );
        int[][] key_schedule1 = new int[16][48];
        int[][] key_schedule1_dec = new int[16][48];


        byte[] dst1 =null;
        int[][] g_ki1=null;
        int[][] g_ki2=null;

        g_ki1 = DES.makeSubKeys(src_key);


        g_ki2 = DES.makeSubKeys(src2key);
        dst1 = DES.MAC16(g_ki1,g_ki2,src_data2,src_data);
        return byte2hex( dst1 );
    }
}
