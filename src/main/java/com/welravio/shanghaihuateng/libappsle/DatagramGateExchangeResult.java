/*
 * Pairs the common header with a CSTxnGateExchangeResult body. toDataString appends the body text
 * after the 14-character header. fromDataString parses the header, checks its type, then hands the
 * rest of the string to the body parser.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateExchangeResult extends Datagram
{
	private CSTxnGateExchangeResult csTxnGateExchange;
	public DatagramGateExchangeResult(){
		super((byte) 1, (byte) 0, 57, 0x1010,(byte) 0);
		this.csTxnGateExchange = new CSTxnGateExchangeResult();
	}

	public DatagramGateExchangeResult(byte Version,byte EncMode,int Length,int Type,CSTxnGateExchangeResult csTxnGateExchange){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csTxnGateExchange = csTxnGateExchange;
	}

	public DatagramGateExchangeResult(CSTxnGateExchangeResult csTxnGateExchange) {
		super((byte) 1, (byte) 0, 57, 0x1010, (byte) 0);
		this.csTxnGateExchange = csTxnGateExchange;
	}

	/**
	 * Reads no instance state, so an object from the no-arg constructor can serve as the parser.
	 */
	public DatagramGateExchangeResult fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// Only TYPE_EXCHANGE (0x3010) passes; any other type returns null before the body is
		// parsed.
		if(datagram.getType() != Datagram.TYPE_EXCHANGE){
			return null;
		}
		CSTxnGateExchangeResult csTxnGateExchange = new CSTxnGateExchangeResult().fromDataString(dataString.substring(14));
		if(csTxnGateExchange == null){
			return null;
		}
		return new DatagramGateExchangeResult(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csTxnGateExchange);
	}

	public CSTxnGateExchangeResult getCSTxnGateExchange() {
		return csTxnGateExchange;
	}


	public void setCsTxnGateIn(CSTxnGateExchangeResult csTxnGateExchange) {
		this.csTxnGateExchange = csTxnGateExchange;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateExchange.toDataString();
	}

}
