/*
 * Shared Bluetooth LE settings: service and characteristic UUIDs, three marker bytes and two
 * tunable numbers.
 */
package com.welravio.shanghaihuateng.libappsle;

public class ConstBLE {

    /**
     * Static but not final, so any code can change these for every user of the class.
     */
    public static int PKLEN = 19;
    public static int SNDDATA_INTERVAL = 20;

    public final static String UUID_SERVICE = "000018F0-0000-1000-8000-00805F9B34FB";
    public final static String UUID_CHARACTER_READ_CONFIG = "00002900-0000-1000-8000-00805F9B34FB";
    public final static String UUID_CHARACTER_READ = "00002AF1-0000-1000-8000-00805F9B34FB";
    public final static String UUID_CHARACTER_WRITE_CONFIG = "00002902-0000-1000-8000-00805F9B34FB";
    public final static String UUID_CHARACTER_WRITE = "00002AF0-0000-1000-8000-00805F9B34FB";

    public final static byte PK_HEAD = (byte) 0xF1;
    public final static byte PK_MID = (byte) 0xF2;
    public final static byte PK_TAIL = (byte) 0xFF;


}
