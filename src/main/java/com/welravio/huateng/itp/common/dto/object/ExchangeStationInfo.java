/*
 * Pairs a StationInfo with an ExchangeStation record so the two travel as one value. Either may be
 * null, since nothing sets them at construction.
 */
package com.welravio.huateng.itp.common.dto.object;

public class ExchangeStationInfo {
    
    private StationInfo stationInfo;

    private ExchangeStation exchangeStation;
    
    public ExchangeStation getExchangeStation()
    {
        return exchangeStation;
    }

    public StationInfo getStationInfo()
    {
        return stationInfo;
    }

    public void setExchangeStation(ExchangeStation exchangeStation)
    {
        this.exchangeStation = exchangeStation;
    }

    public void setStationInfo(StationInfo stationInfo)
    {
        this.stationInfo = stationInfo;
    }
}
