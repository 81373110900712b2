/*
 * Wraps a sale record and produces gate-in text by splicing the sale's serialized string with an
 * entry station, an entry time and a latest-exit time. Both times default to the current time the
 * first time toDataString runs.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTicketGateIn {
    private CSTicketSale csTicketSale;
    private String gateInStation;
    private Date gateInTime;//入站时间
    private Date ValidOutTime;//最迟出站时间

    public CSTicketGateIn() {

    }

    public CSTicketGateIn(String gateInStation, Date gateInTime, CSTicketSale csTicketSale) {
        this.gateInStation = gateInStation;
        this.gateInTime = gateInTime;
        this.csTicketSale = csTicketSale;
    }

    public String toDataString() {
        String dataString = csTicketSale.toDataString();
        // The sale text must be at least 108 characters long, or substring throws
        // StringIndexOutOfBoundsException.
        String midString = dataString.substring(96, 108);
        String maxString = csTicketSale.getMac2();
        // Sale characters 0 to 91 are kept and the entry station is appended raw. A null station
        // is appended as the text "null".
        dataString = dataString.substring(0, 92) + this.gateInStation;
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The default is stored back into the field, so later calls reuse the same time instead of
        // taking a new one.
        if (this.gateInTime == null) {
            this.gateInTime = new Date();
        }
        if (this.ValidOutTime == null) {
            this.ValidOutTime = new Date();
        }
        String timeString =  dateTimeFormat.format(this.gateInTime);
        // The result is sale characters 0 to 91, the station, the entry time in 14 digits, sale
        // characters 96 to 107, Mac2 and the latest-exit time in 14 digits.
        dataString = dataString + timeString + midString + maxString + dateTimeFormat.format(this.ValidOutTime);

        return dataString;
    }

    public CSTicketGateIn fromDataString(String dataString) {
        return this;
    }

    public CSTicketSale getCsTicketSale() {
        return csTicketSale;
    }

    public String getGateInStation() {
        return gateInStation;
    }

    public Date getGateInTime() {
        return gateInTime;
    }

    public Date getValidOutTime() {
        return ValidOutTime;
    }

    public void setCsTicketSale(CSTicketSale csTicketSale) {
        this.csTicketSale = csTicketSale;
    }

    public void setGateInStation(String gateInStation) {
        this.gateInStation = gateInStation;
    }

    public void setGateInTime(Date gateInTime) {
        this.gateInTime = gateInTime;
    }

    public void setValidOutTime(Date ValidOutTime) {
        this.ValidOutTime = ValidOutTime;
    }
}
