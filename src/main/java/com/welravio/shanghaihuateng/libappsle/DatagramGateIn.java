/*
 * Wraps a CSTxnGateIn body behind the common header. toDataString writes header then body, and
 * fromDataString reads them back in the same order.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateIn extends Datagram
{
	private CSTxnGateIn csTxnGateIn;
	public DatagramGateIn(){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csTxnGateIn = new CSTxnGateIn();
	}

	public DatagramGateIn(byte Version,byte EncMode,int Length,int Type,CSTxnGateIn csTxnGateIn){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csTxnGateIn = csTxnGateIn;
	}

	public DatagramGateIn(CSTxnGateIn csTxnGateIn){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csTxnGateIn = csTxnGateIn;
	}

	public DatagramGateIn fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// No header type check is made here, so whatever type the header carries is kept in the
		// returned object. The body always starts at character 14, just after the header.
		CSTxnGateIn csTxnGateIn = new CSTxnGateIn().fromDataString(dataString.substring(14));
		if(csTxnGateIn == null){
			return null;
		}
		return new DatagramGateIn(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csTxnGateIn);
	}

	public CSTxnGateIn getCsTxnGateIn() {
		return csTxnGateIn;
	}


	public void setCsTxnGateIn(CSTxnGateIn csTxnGateIn) {
		this.csTxnGateIn = csTxnGateIn;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateIn.toDataString();
	}

}
