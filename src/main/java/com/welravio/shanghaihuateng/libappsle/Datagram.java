/*
 * Models the fixed 14-character text header shared by this package's message classes and converts
 * it to and from text. toDataString writes version, encryption mode, length, type and result as
 * fixed-width fields. fromDataString reads them back in the same order and returns a new header
 * object. Subclasses call it first, parse their body from character 14 onward, and append their
 * body's text after this header.
 */
package com.welravio.shanghaihuateng.libappsle;

public class Datagram
{
	public static final short TYPE_EXCHANGEING = 0x3000; //补票处理中
	public static final short TYPE_EXCHANGE = 0x3010; //补票处理结果
	public static final short TYPE_CANCELGATEIN = 0x4010; //出站取消入站处理
	public static final short TYPE_GATEIN = 0x1010; //入站
	public static final short TYPE_GATEOUT = 0x2010; //出站
	public static final short TYPE_LOCKTICKET = 0x5010; //出站锁票
	public static final short TYPE_SUPPLEMENT = 0x6010; // 补票轨迹请求
	public static final short TYPE_SUPPLEMENT_RESULT = 0x6020; // 补票轨迹请求返回结果


	// 金额预估
	public static final int TYPE_FINE_ING = 0x8010; // 金额预估中
	public static final int TYPE_FINE_RESULT = 0x8020; // 金额预估结果

	public static final short TYPE_REPAIRGATEIN = 0x7010; //修复入站
	public static final short TYPE_REPAIRGATEOUT = 0x7020; //修复出站
	public static final short TYPE_CANCELGATEOUT =0x4020;//出站取消出站处理
	public static final byte RESULT_OK = 0;
	protected byte Version;
	protected byte EncMode;
	protected int Length;
	protected int Type;
	protected byte result;
	public Datagram(){
		this.Version = 1;
		this.EncMode = 0;
		this.Length = 4; //包头总长度
		this.Type = 0;
		this.result = 0;
	}

	public Datagram(byte Version,byte EncMode,int Length,int Type,byte result){
		this.Version = Version;
		this.EncMode = EncMode;
		this.Length = Length;
		this.Type = Type;
		this.result = result;

	}

	/**
	 * Reads no state of this object and builds a new one. It returns null for null or for text
	 * under 14 characters. Non-digit text in a decimal field makes Integer.parseInt throw, and
	 * characters past the 14th are ignored.
	 */
	public Datagram fromDataString(String dataString){

		if(dataString == null || (dataString.length() < 14)){
			return null;
		}
		Datagram datagram = new Datagram();
		String s = dataString.substring(0, 2);

		datagram.Version = (byte)Integer.parseInt(s);

		dataString = dataString.substring(2);
		s = dataString.substring(0, 2);

		datagram.EncMode = (byte)Integer.parseInt(s);

		dataString = dataString.substring(2);
		s = dataString.substring(0, 4);

		datagram.Length = Integer.parseInt(s);

		dataString = dataString.substring(4);
		s = dataString.substring(0, 4);

		// Type is the only hexadecimal field, matching the %04X in toDataString, so it goes
		// through Converter rather than parseInt.
		datagram.Type = (int)Converter.BytesToLong(Converter.decode(s));

		dataString = dataString.substring(4);
		s = dataString.substring(0, 2);

		datagram.result = (byte)Integer.parseInt(s);

		return datagram;
	}

	public byte getEncMode() {
		return EncMode;
	}

	public int getLength() {
		return Length;
	}

	public int getType() {
		return Type;
	}

	public byte getVersion() {
		return Version;
	}

	public void setEncMode(byte encMode) {
		EncMode = encMode;
	}

	public void setLength(int length) {
		Length = length;
	}

	public void setType(int type) {
		Type = type;
	}

	public void setVersion(byte version) {
		Version = version;
	}

	/**
	 * Field widths are 2+2+4+4+2, so version 1, mode 0, length 57, type 0x1010 and result 0 give
	 * 01000057101000.
	 */
	public String toDataString(){
		String retValue = String.format("%02d", Version);
		retValue += String.format("%02d", EncMode);
		retValue += String.format("%04d", Length);
		retValue += String.format("%04X", Type);
		retValue += String.format("%02d", result);
		return retValue;
	}
}
