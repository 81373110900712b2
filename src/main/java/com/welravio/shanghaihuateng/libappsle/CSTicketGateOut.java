/*
 * Wraps a sale record and produces gate-out text by splicing the sale's serialized string with the
 * entry and exit stations and their times. Each field is appended in order with no separators, so
 * the positions of the later fields depend on which times are set.
 */
package com.welravio.shanghaihuateng.libappsle;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CSTicketGateOut {
    private CSTicketSale csTicketSale;
    private String gateInStation;
    private Date gateInTime;
    private String gateOutStation;
    private Date gateOutTime;

    public CSTicketGateOut() {

    }

    public CSTicketGateOut(String gateInStation, Date gateInTime, String gateOutStation, Date gateOutTime, CSTicketSale csTicketSale) {
        this.gateInStation = gateInStation;
        this.gateInTime = gateInTime;
        this.gateOutStation = gateOutStation;
        this.gateOutTime = gateOutTime;
        this.csTicketSale = csTicketSale;
    }

    public String toDataString() {
        String dataString = csTicketSale.toDataString();
        // The sale text must be at least 118 characters long. The tail taken here runs from index
        // 118 to the end, however long that is.
        String midString = dataString.substring(100, 108);
        String maxString = dataString.substring(118);
        dataString = dataString.substring(0, 92) + this.gateInStation;
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // A null entry time adds nothing rather than 14 padding characters, so every field after
        // it moves 14 characters to the left.
        if (this.gateInTime != null) {
            String timeString = dateTimeFormat.format(this.gateInTime);
            dataString = dataString + timeString;
        }
        // Appended raw with no width. A null station becomes the text "null".
        dataString = dataString + this.gateOutStation;
        // The same rule applies here: a null exit time leaves out its 14 characters entirely.
        if (this.gateOutTime != null) {
            String timeString = new SimpleDateFormat("yyyyMMddHHmmss").format(this.gateOutTime);
            dataString = dataString + timeString;
        }
        // Sale characters 100 to 107 and the sale's tail from index 118 close the string.
        dataString = dataString + midString + maxString;

        return dataString;
    }

    public CSTicketGateOut fromDataString(String dataString) {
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

    public String getGateOutStation() {
        return gateOutStation;
    }

    public Date getGateOutTime() {
        return gateOutTime;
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

    public void setGateOutStation(String gateOutStation) {
        this.gateOutStation = gateOutStation;
    }

    public void setGateOutTime(Date gateOutTime) {
        this.gateOutTime = gateOutTime;
    }
}
