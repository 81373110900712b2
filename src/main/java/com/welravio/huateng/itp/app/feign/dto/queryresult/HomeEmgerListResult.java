/*
 * Holds one response as plain mutable beans: four text values, an error code and message, and a
 * two-level list in which each ListBean carries a useDescribe text and its own list of InfoBean
 * entries. Every field is set and read only through its accessor pair, with no checks, so unset
 * int fields read as 0 and unset references read as null. The class and both nested classes
 * implement Serializable, which Java serialization needs of every object it reaches through the
 * lists.
 */
package com.welravio.huateng.itp.app.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class HomeEmgerListResult extends BaseResult implements Serializable {

    private String passengerFlow;
    private String circuitDiagram;
    private String operatingTime;
    private String ticketPrice;
    /**
     * These two fields are declared here although BaseResult already declares accessors for an
     * error code and message; the overriding accessors below read and write only these fields.
     */
    private int errorCode;
    private String errorMessage;
    private List<ListBean> list;


    public String getPassengerFlow() {
        return passengerFlow;
    }

    public void setPassengerFlow(String passengerFlow) {
        this.passengerFlow = passengerFlow;
    }

    public String getCircuitDiagram() {
        return circuitDiagram;
    }

    public void setCircuitDiagram(String circuitDiagram) {
        this.circuitDiagram = circuitDiagram;
    }

    public String getOperatingTime() {
        return operatingTime;
    }

    public void setOperatingTime(String operatingTime) {
        this.operatingTime = operatingTime;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    /**
     * Overrides the inherited accessor, so a caller holding this object as a BaseResult still gets
     * this class's field: after setErrorCode(3) on this object, getErrorCode() through a
     * BaseResult reference returns 3.
     */
    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this result; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Nested static, so a group can be created without an enclosing result instance; its info list
     * is null until set.
     */
    public static class ListBean implements Serializable{

        private String useDescribe;
        private List<InfoBean> info;

        public String getUseDescribe() {
            return useDescribe;
        }

        public void setUseDescribe(String useDescribe) {
            this.useDescribe = useDescribe;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Its useDescribe field is separate from the enclosing group's field of the same name, and
         * nothing here keeps the two equal.
         */
        public static class InfoBean implements Serializable {

            private String linkUrl;
            private String emcolor;
            /**
             * A primitive int, so an entry whose id was never set reports 0 rather than null.
             */
            private int id;
            private String pictureUrl;
            private String emtitle;
            private String useDescribe;


            public String getEmcolor() {
                return emcolor;
            }

            public void setEmcolor(String emcolor) {
                this.emcolor = emcolor;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                this.linkUrl = linkUrl;
            }

            public String getPictureUrl() {
                return pictureUrl;
            }

            public void setPictureUrl(String pictureUrl) {
                this.pictureUrl = pictureUrl;
            }

            public String getEmtitle() {
                return emtitle;
            }

            public void setEmtitle(String emtitle) {
                this.emtitle = emtitle;
            }

            public String getUseDescribe() {
                return useDescribe;
            }

            public void setUseDescribe(String useDescribe) {
                this.useDescribe = useDescribe;
            }
        }
    }
}
