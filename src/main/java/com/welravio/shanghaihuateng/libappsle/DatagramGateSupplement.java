/*
 * Carries a CSTxnGateSupplement body after the common header, with type TYPE_SUPPLEMENT and length
 * 71 by default. The body reference is final, so each object keeps the body it was built with.
 * Text is produced header first and parsed in the same order.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateSupplement extends Datagram
{
	private final CSTxnGateSupplement csTxnGateSupplement;
	public DatagramGateSupplement() {
		super((byte) 1, (byte) 0, 71, Datagram.TYPE_SUPPLEMENT, (byte) 0);
		this.csTxnGateSupplement = new CSTxnGateSupplement();
	}
	public DatagramGateSupplement(byte Version,byte EncMode,int Length,int Type,CSTxnGateSupplement csTxnGateSupplement){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csTxnGateSupplement = csTxnGateSupplement;
	}
	public DatagramGateSupplement fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// Any header type other than TYPE_SUPPLEMENT (0x6010) gives null without touching the
		// body.
		if(datagram.getType() != Datagram.TYPE_SUPPLEMENT){
			return null;
		}
		CSTxnGateSupplement csTxnGateSupplement = new CSTxnGateSupplement().fromDataString(dataString.substring(14));
		if(csTxnGateSupplement == null){
			return null;
		}
		return new DatagramGateSupplement(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csTxnGateSupplement);
	}
	public CSTxnGateSupplement getCsTxnGateSupplement() {
		return csTxnGateSupplement;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateSupplement.toDataString();
	}
}
