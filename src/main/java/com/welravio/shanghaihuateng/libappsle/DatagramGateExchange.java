/*
 * Pairs the common header with a CSTxnGateExchange body. toDataString appends the body text after
 * the 14-character header. fromDataString parses the header, accepts only TYPE_EXCHANGEING, then
 * parses the body from character 14.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateExchange extends Datagram
{
	private CSTxnGateExchange csTxnGateExchange;
	public DatagramGateExchange(){
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csTxnGateExchange = new CSTxnGateExchange();
	}

	/**
	 * The result byte is set to 0 here, so the result digits read by fromDataString are not
	 * carried into the returned object.
	 */
	public DatagramGateExchange(byte Version,byte EncMode,int Length,int Type,CSTxnGateExchange csTxnGateExchange){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csTxnGateExchange = csTxnGateExchange;
	}

	public DatagramGateExchange(CSTxnGateExchange csTxnGateExchange){
		super((byte) 1, (byte) 0, 57, 0x1010,(byte) 0);
		this.csTxnGateExchange = csTxnGateExchange;
	}

	public DatagramGateExchange fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// Any other header type, including TYPE_EXCHANGE, yields null before the body is read.
		if(datagram.getType() != Datagram.TYPE_EXCHANGEING){
			return null;
		}
		CSTxnGateExchange csTxnGateExchange = new CSTxnGateExchange().fromDataString(dataString.substring(14));
		if(csTxnGateExchange == null){
			return null;
		}
		return new DatagramGateExchange(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csTxnGateExchange);
	}

	public CSTxnGateExchange getCSTxnGateExchange() {
		return csTxnGateExchange;
	}


	public void setCsTxnGateIn(CSTxnGateExchange csTxnGateExchange) {
		this.csTxnGateExchange = csTxnGateExchange;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateExchange.toDataString();
	}

}
