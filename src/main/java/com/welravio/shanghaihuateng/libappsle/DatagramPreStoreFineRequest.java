/*
 * Frames a CSPreStoreTxnFineRequest body behind the common header for type TYPE_FINE_ING (0x8010).
 * The header is written and parsed first, and the body from character 14.
 */
package com.welravio.shanghaihuateng.libappsle;

public class DatagramPreStoreFineRequest extends Datagram
{
	private CSPreStoreTxnFineRequest csPreStoreTxnFineRequest;

	/**
	 * Implicitly runs Datagram(), so the header is version 1, mode 0, length 4, type 0, and no
	 * body is set. fromDataString uses no instance state, so it still works on such an instance.
	 */
	public DatagramPreStoreFineRequest(){

	}
	public DatagramPreStoreFineRequest(byte Version,byte EncMode,int Length,int Type,CSPreStoreTxnFineRequest csPreStoreTxnFineRequest){
		super(Version, EncMode, Length, Type, (byte) 0);
		this.csPreStoreTxnFineRequest = csPreStoreTxnFineRequest;
	}

	public DatagramPreStoreFineRequest fromDataString(String dataString){
		//获取包头
		Datagram datagram = super.fromDataString(dataString);
		if(datagram.getType() != Datagram.TYPE_FINE_ING){
			return null;
		}
		CSPreStoreTxnFineRequest csPreStoreTxnFineRequest = new CSPreStoreTxnFineRequest().fromDataString(dataString.substring(14));
		if(csPreStoreTxnFineRequest == null){
			return null;
		}
		return new DatagramPreStoreFineRequest(datagram.getVersion(),datagram.getEncMode(),datagram.getLength(),datagram.getType(),csPreStoreTxnFineRequest);
	}

	public CSPreStoreTxnFineRequest getCsTxnGateIn() {
		return csPreStoreTxnFineRequest;
	}


	public void setCsTxnGateIn(CSPreStoreTxnFineRequest csPreStoreTxnFineRequest) {
		this.csPreStoreTxnFineRequest = csPreStoreTxnFineRequest;
	}

	@Override
	public String toDataString() {
		return super.toDataString()+this.csPreStoreTxnFineRequest.toDataString();
	}
}
