/*
 * Carries a CSTxnGateSupplementResult body after the common header, defaulting to type
 * TYPE_SUPPLEMENT_RESULT and length 71. The final body reference is fixed at construction.
 * toDataString concatenates header and body, and fromDataString splits them at character 14.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramGateSupplementResult extends Datagram
{
	private final CSTxnGateSupplementResult csTxnGateSupplementResult;
	public DatagramGateSupplementResult() {
		super((byte) 1, (byte) 0, 71, TYPE_SUPPLEMENT_RESULT, (byte) 0);
		this.csTxnGateSupplementResult = new CSTxnGateSupplementResult();
	}
	public DatagramGateSupplementResult(byte Version,byte EncMode,int Length,int Type,CSTxnGateSupplementResult csTxnGateSupplementResult){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csTxnGateSupplementResult = csTxnGateSupplementResult;
	}
	/**
	 * Reads no instance state. The header must be TYPE_SUPPLEMENT_RESULT (0x6020) and the body
	 * parsed from character 14 must be non-null; otherwise null is returned.
	 */
	public DatagramGateSupplementResult fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		if(datagram.getType() != Datagram.TYPE_SUPPLEMENT_RESULT){
			return null;
		}
		CSTxnGateSupplementResult csTxnGateSupplementResult = new CSTxnGateSupplementResult().fromDataString(dataString.substring(14));
		if(csTxnGateSupplementResult == null){
			return null;
		}
		return new DatagramGateSupplementResult(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csTxnGateSupplementResult);
	}
	public CSTxnGateSupplementResult getCsTxnGateSupplementResult() {
		return csTxnGateSupplementResult;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csTxnGateSupplementResult.toDataString();
	}
}
