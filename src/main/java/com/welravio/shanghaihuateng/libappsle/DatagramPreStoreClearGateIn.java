/*
 * Frames a CSPreStoreTxnClearGateIn body behind the common header. toDataString concatenates the
 * 14-character header and the body text. fromDataString parses the header, requires
 * TYPE_CANCELGATEIN (0x4010), then passes everything from character 14 to the body parser and
 * rebuilds the message from the parsed header values.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreClearGateIn extends Datagram
{
	private CSPreStoreTxnClearGateIn csPreStoreTickeGateIn;
	public DatagramPreStoreClearGateIn(){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csPreStoreTickeGateIn = new CSPreStoreTxnClearGateIn();
	}

	/**
	 * Result is fixed at 0, so the header's result digits are not copied by fromDataString.
	 */
	public DatagramPreStoreClearGateIn(byte Version,byte EncMode,int Length,int Type,CSPreStoreTxnClearGateIn csPreStoreTickeGateIn){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	public DatagramPreStoreClearGateIn(CSPreStoreTxnClearGateIn csPreStoreTickeGateIn){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	public DatagramPreStoreClearGateIn fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		if(datagram.getType() != Datagram.TYPE_CANCELGATEIN){
			return null;
		}
		CSPreStoreTxnClearGateIn csPreStoreTickeGateIn = new CSPreStoreTxnClearGateIn().fromDataString(dataString.substring(14));
		// A body that fails to parse makes the whole message null.
		if(csPreStoreTickeGateIn == null){
			return null;
		}
		return new DatagramPreStoreClearGateIn(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csPreStoreTickeGateIn);
	}

	public CSPreStoreTxnClearGateIn getCsTxnGateIn() {
		return csPreStoreTickeGateIn;
	}


	public void setCsTxnGateIn(CSPreStoreTxnClearGateIn csPreStoreTickeGateIn) {
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csPreStoreTickeGateIn.toDataString();
	}

}
