/*
 * Carries a CSTxnGateOut body after the common header. Its defaults use type 0x2010 and length 63.
 * Text is written header first and read back the same way, with the body taken from character 14.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateOut extends Datagram{
	private CSTxnGateOut csTxnGateOut;
	public DatagramGateOut(){
		super((byte) 1, (byte) 0, 63, 0x2010,(byte)0);
		this.csTxnGateOut = new CSTxnGateOut();
	}
	public DatagramGateOut(byte Version,byte EncMode,int Length,int Type,CSTxnGateOut csTxnGateOut){
		super(Version, EncMode, Length,Type, (byte)0);
		this.csTxnGateOut = csTxnGateOut;
	}
	public DatagramGateOut(CSTxnGateOut csTxnGateOut){
		super((byte) 1, (byte) 0, 63,0x2010, (byte)0);
		this.csTxnGateOut = csTxnGateOut;
	}

	public DatagramGateOut fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// No header type check is made. The parsed version, mode, length and type are read
		// straight from the fields and passed on, while result is reset to 0.
		CSTxnGateOut csTxnGateOut = new CSTxnGateOut().fromDataString(dataString.substring(14));
		if(csTxnGateOut == null){
			return null;
		}
		return new DatagramGateOut(datagram.Version,datagram.EncMode,datagram.Length,datagram.Type,csTxnGateOut);
	}

	public CSTxnGateOut getCsTxnGateOut() {
		return csTxnGateOut;
	}
	public void setCsTxnGateOut(CSTxnGateOut csTxnGateOut) {
		this.csTxnGateOut = csTxnGateOut;
	}
	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateOut.toDataString();
	}
}
