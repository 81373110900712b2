/*
 * Frames a CSPreStoreTxnClearGateOut body behind the common header, with defaults of length 63 and
 * type 0x2010. toDataString writes header then body. fromDataString accepts only
 * TYPE_CANCELGATEOUT (0x4020) before parsing the body from character 14.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreClearGateOut extends Datagram
{
	private CSPreStoreTxnClearGateOut csTxnGateOut;
	public DatagramPreStoreClearGateOut(){
		super((byte) 1, (byte) 0, 63, 0x2010,(byte)0);
		this.csTxnGateOut = new CSPreStoreTxnClearGateOut();
	}

	public DatagramPreStoreClearGateOut(byte Version, byte EncMode, int Length, int Type, CSPreStoreTxnClearGateOut csTxnGateOut){
		super(Version, EncMode, Length,Type, (byte)0);
		this.csTxnGateOut = csTxnGateOut;
	}

	public DatagramPreStoreClearGateOut(CSPreStoreTxnClearGateOut csTxnGateOut){
		super((byte) 1, (byte) 0, 63,0x2010, (byte)0);
		this.csTxnGateOut = csTxnGateOut;
	}

	public DatagramPreStoreClearGateOut fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// Other types, including TYPE_CANCELGATEIN, return null.
		if(datagram.getType() != Datagram.TYPE_CANCELGATEOUT){
			return null;
		}
		CSPreStoreTxnClearGateOut csTxnGateOut = new CSPreStoreTxnClearGateOut().fromDataString(dataString.substring(14));
		if(csTxnGateOut == null){
			return null;
		}
		// Header fields are read directly from the parsed Datagram. Result is not among them and
		// becomes 0.
		return new DatagramPreStoreClearGateOut(datagram.Version,datagram.EncMode,datagram.Length,datagram.Type,csTxnGateOut);
	}

	public CSPreStoreTxnClearGateOut getCsTxnGateOut() {
		return csTxnGateOut;
	}
	public void setCsTxnGateOut(CSPreStoreTxnClearGateOut csTxnGateOut) {
		this.csTxnGateOut = csTxnGateOut;
	}
	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateOut.toDataString();
	}
}
