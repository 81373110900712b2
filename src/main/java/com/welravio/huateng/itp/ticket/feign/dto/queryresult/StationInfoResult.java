/*
 * Returns per-station periphery data as a three-level tree: a list of stations, each with a list
 * of first/last time entries, a list of peripheral services and a free-text
 * peripheralConstruction. The error code and message are kept in this class's own fields and
 * served through overridden BaseResult accessors. Each level is a plain bean, so building or
 * walking the tree is up to callers, and no lists are created here.
 */
package com.welravio.huateng.itp.ticket.feign.dto.queryresult;

import com.welravio.huateng.itp.common.dto.base.BaseResult;

import java.util.List;

public class StationInfoResult extends BaseResult {

    private int errorCode;
    private String errorMessage;
    /**
     * Null until setLineStationPeripheryList is called. Callers walking the tree should check each
     * list level for null, since none of them is initialised.
     */
    private List<LineStationPeripheryListBean> lineStationPeripheryList;

    public static class LineStationPeripheryListBean {
        /**
         * Each nested list defaults to null, and its getter hands out the stored list itself
         * rather than a copy.
         */
        private List<FirstLastTimeListBean> firstLastTimeList;
        private String peripheralConstruction;
        private List<PeripheralServiceListBean> peripheralServiceList;
        /**
         * stationCode also appears in each FirstLastTimeListBean entry, and nothing here keeps the
         * two in step, so an entry's code may differ from its parent's.
         */
        private String stationCode;
        private String stationName;

        public List<FirstLastTimeListBean> getFirstLastTimeList() {
            return firstLastTimeList;
        }

        public String getPeripheralConstruction() {
            return peripheralConstruction;
        }

        public List<PeripheralServiceListBean> getPeripheralServiceList() {
            return peripheralServiceList;
        }

        public String getStationCode() {
            return stationCode;
        }

        public String getStationName() {
            return stationName;
        }

        public void setFirstLastTimeList(List<FirstLastTimeListBean> firstLastTimeList) {
            this.firstLastTimeList = firstLastTimeList;
        }

        public void setPeripheralConstruction(String peripheralConstruction) {
            this.peripheralConstruction = peripheralConstruction;
        }

        public void setPeripheralServiceList(List<PeripheralServiceListBean> peripheralServiceList) {
            this.peripheralServiceList = peripheralServiceList;
        }

        public void setStationCode(String stationCode) {
            this.stationCode = stationCode;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        /**
         * A static nested class, so it can be created with new without an enclosing
         * LineStationPeripheryListBean instance.
         */
        public static class FirstLastTimeListBean {
            /**
             * Times are Strings, so nothing here parses them or checks that firstTime comes before
             * lastTime.
             */
            private String firstTime;
            private String headingDirections;
            /**
             * A String id here, unlike the Integer id in StationExchangeResult.
             */
            private String id;
            private String lastTime;
            private String stationCode;

            public String getFirstTime() {
                return firstTime;
            }

            public String getHeadingDirections() {
                return headingDirections;
            }

            public String getId() {
                return id;
            }

            public String getLastTime() {
                return lastTime;
            }

            public String getStationCode() {
                return stationCode;
            }

            public void setFirstTime(String firstTime) {
                this.firstTime = firstTime;
            }

            public void setHeadingDirections(String headingDirections) {
                this.headingDirections = headingDirections;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public void setStationCode(String stationCode) {
                this.stationCode = stationCode;
            }
        }

        public static class PeripheralServiceListBean {
            private String address;
            private String id;
            /**
             * By JavaBeans naming, the boolean getter isLastOne() and the setter setLastOne form a
             * property named lastOne. The int isOpen, by contrast, uses getIsOpen and setIsOpen
             * and keeps the name isOpen.
             */
            private boolean isLastOne;
            /**
             * An int rather than a boolean, so values other than 0 and 1 are stored unchanged; an
             * entry that was never set reads 0.
             */
            private int isOpen;
            private String serviceName;
            private String serviceType;
            private String stationName;

            public String getAddress() {
                return address;
            }

            public String getId() {
                return id;
            }

            public int getIsOpen() {
                return isOpen;
            }

            public String getServiceName() {
                return serviceName;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getStationName() {
                return stationName;
            }

            public boolean isLastOne() {
                return isLastOne;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setIsOpen(int isOpen) {
                this.isOpen = isOpen;
            }

            public void setLastOne(boolean lastOne) {
                // The parameter lastOne differs from the field name isLastOne, so the assignment
                // needs no this qualifier.
                isLastOne = lastOne;
            }

            public void setServiceName(String serviceName) {
                this.serviceName = serviceName;
            }

            public void setServiceType(String serviceType) {
                this.serviceType = serviceType;
            }

            public void setStationName(String stationName) {
                this.stationName = stationName;
            }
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
     * Returns the stored list, not a copy.
     */
    public List<LineStationPeripheryListBean> getLineStationPeripheryList() {
        return lineStationPeripheryList;
    }

    @Override
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLineStationPeripheryList(List<LineStationPeripheryListBean> lineStationPeripheryList) {
        this.lineStationPeripheryList = lineStationPeripheryList;
    }
}
