/*
 * Frames a CSPreStoreTxnGateIn body behind the common header, with default type 0x1010 and length
 * 57. toDataString writes the 14-character header and then the body. fromDataString parses the
 * header, requires TYPE_GATEIN, parses the body from character 14, and builds a new message from
 * the parsed version, mode, length and type.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreGateIn extends Datagram
{
	private CSPreStoreTxnGateIn csPreStoreTickeGateIn;
	public DatagramPreStoreGateIn(){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csPreStoreTickeGateIn = new CSPreStoreTxnGateIn();
	}

	/**
	 * Result is always 0 on objects built here, whatever the parsed header held.
	 */
	public DatagramPreStoreGateIn(byte Version,byte EncMode,int Length,int Type,CSPreStoreTxnGateIn csPreStoreTickeGateIn){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	public DatagramPreStoreGateIn(CSPreStoreTxnGateIn csPreStoreTickeGateIn){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	public DatagramPreStoreGateIn fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		if(datagram.getType() != Datagram.TYPE_GATEIN){
			return null;
		}
		// A null body result makes the whole message null.
		CSPreStoreTxnGateIn csPreStoreTickeGateIn = new CSPreStoreTxnGateIn().fromDataString(dataString.substring(14));
		if(csPreStoreTickeGateIn == null){
			return null;
		}
		return new DatagramPreStoreGateIn(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csPreStoreTickeGateIn);
	}

	public CSPreStoreTxnGateIn getCsTxnGateIn() {
		return csPreStoreTickeGateIn;
	}


	public void setCsTxnGateIn(CSPreStoreTxnGateIn csPreStoreTickeGateIn) {
		this.csPreStoreTickeGateIn = csPreStoreTickeGateIn;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csPreStoreTickeGateIn.toDataString();
	}

}
