package com.welravio.shanghaihuateng.libappsle;

/**
 * Hex text for the QR and datagram fields: encode writes two uppercase digits per byte, decode reads
 * them back, BytesToLong reads bytes big-endian (as the %08X / %04X fields are written).
 */
public class Converter {
	public static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static byte[] decode(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return data;
	}

	public static long BytesToLong(byte[] data) {
		long value = 0;
		for (byte b : data) {
			value = (value << 8) | (b & 0xFF);
		}
		return value;
	}
}
