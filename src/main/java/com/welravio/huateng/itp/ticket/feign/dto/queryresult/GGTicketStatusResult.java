/*
 * Wraps a nested bean whose only value is an int validStatus, alongside an error code and message
 * held here and exposed through overridden BaseResult accessors.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

public class GGTicketStatusResult extends BaseResult {

    private int errorCode;
    private String errorMessage;
    private SvTicketQrCodeBean svTicketQrCode;

    /**
     * A distinct type from QPResult.SvTicketQrCodeBean even though both share the validStatus
     * property, so an instance of one can't be assigned to the other.
     */
    public static class SvTicketQrCodeBean {
        private int validStatus;

        public int getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(int validStatus) {
            this.validStatus = validStatus;
        }

    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * Null until setSvTicketQrCode is called, so check it for null before calling getValidStatus.
     */
    public SvTicketQrCodeBean getSvTicketQrCode() {
        return svTicketQrCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setSvTicketQrCode(SvTicketQrCodeBean svTicketQrCode) {
        this.svTicketQrCode = svTicketQrCode;
    }
}
