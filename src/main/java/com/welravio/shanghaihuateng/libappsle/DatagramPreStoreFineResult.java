/*
 * Frames a CSPreStoreTxnFineResult body behind the common header. fromDataString accepts only
 * TYPE_FINE_RESULT (0x8020), and toDataString writes header then body.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreFineResult extends Datagram
{
	private CSPreStoreTxnFineResult csPreStoreTxnFineResult;
	/**
	 * Has the same header defaults as Datagram(), with the body left unset. This instance can
	 * still call fromDataString, which builds and returns a new object.
	 */
	public DatagramPreStoreFineResult(){

	}
	public DatagramPreStoreFineResult(byte Version,byte EncMode,int Length,int Type,CSPreStoreTxnFineResult csPreStoreTxnFineResult){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csPreStoreTxnFineResult = csPreStoreTxnFineResult;
	}

	public DatagramPreStoreFineResult fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		// The comparison is int to int: the code 0x8020 is above the short range, and the parsed
		// type is an int.
		if(datagram.getType() != Datagram.TYPE_FINE_RESULT){
			return null;
		}
		CSPreStoreTxnFineResult csPreStoreTxnFineResult = new CSPreStoreTxnFineResult().fromDataString(dataString.substring(14));
		if(csPreStoreTxnFineResult == null){
			return null;
		}
		return new DatagramPreStoreFineResult(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csPreStoreTxnFineResult);
	}

	public CSPreStoreTxnFineResult getCsTxnGateIn() {
		return csPreStoreTxnFineResult;
	}


	public void setCsTxnGateIn(CSPreStoreTxnFineResult csPreStoreTxnFineResult) {
		this.csPreStoreTxnFineResult = csPreStoreTxnFineResult;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csPreStoreTxnFineResult.toDataString();
	}

}
