/*
 * Translates ticket DTOs into native ticket-sale and gate-entry objects, using one static method
 * per ticket kind and no shared state. Sale methods copy core info, and for plain tickets they
 * also read the payment transaction. Gate-in methods for GG and plain tickets also build a sale
 * object and attach it to the entry record. Every method parses at least version and subtype with
 * Integer.parseInt, so it throws NumberFormatException when such a string is null or not a decimal
 * integer.
 */
package app.ticket.convert;

import com.welravio.huateng.itp.common.dto.enums.TxnType;
import com.welravio.huateng.itp.common.dto.object.GGTicket;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.StoreTicket;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSGGTicketSale;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTickeGateIn;
import com.welravio.shanghaihuateng.libappsle.CSPreStoreTicketSale;
import com.welravio.shanghaihuateng.libappsle.CSTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSTicketSale;

import java.util.List;

public class TicketConverter {

    /**
     * Builds the sale part from core info alone, then scans every transaction. Each IN entry sets
     * gate-in time and valid-out time, so with several IN entries the last one in list order wins.
     */
    public static CSGGTicketGateIn convertGGGateIn(GGTicket ticket) {
        CSGGTicketGateIn tickes = new CSGGTicketGateIn();
        CSGGTicketSale sale = new CSGGTicketSale();
        // Version, subtype, price, amount and sum are strings in the core info and are parsed
        // here: "12" becomes 12, while "" or "1.5" throws.
        sale.setVersion(Integer.parseInt(ticket.getTicketCoreInfo().getTicketVersion()));
        sale.setCardNo(ticket.getTicketCoreInfo().getCardNo());
        sale.setBalance(ticket.getTicketCoreInfo().getBalance());
        sale.setCounter(ticket.getTicketCoreInfo().getCounter());
        sale.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        sale.setMac1(ticket.getTicketCoreInfo().getMac());
        sale.setSubType(Integer.parseInt(ticket.getTicketCoreInfo().getSubType()));
        sale.setSaleTime(ticket.getTicketCoreInfo().getSaleTime());
        sale.setValidDate(ticket.getTicketCoreInfo().getAvailDate());
        sale.setStartStation(ticket.getTicketCoreInfo().getStartStation());
        sale.setTerminalStation(ticket.getTicketCoreInfo().getEndStation());
        sale.setPrice(Integer.parseInt(ticket.getTicketCoreInfo().getPrice()));
        sale.setMac2(ticket.getTicketCoreInfo().getVervifyCode());
        sale.setAmount(Integer.parseInt(ticket.getTicketCoreInfo().getAmount()));
        sale.setSum(Integer.parseInt(ticket.getTicketCoreInfo().getSum()));


        // size() is called on this list, so it must not be null. An empty list leaves gate-in
        // time, valid-out time and station unset, but the sale is still attached.
        List<Transact> ticketGateInTxns = ticket.getTransacts();
        for (int i = 0; i < ticketGateInTxns.size(); i++) {
            Transact transact = ticketGateInTxns.get(i);
            // Entries carrying the IN type value must be TicketGateInTxn instances, or the cast
            // below throws ClassCastException.
            if(transact.getTxnType() == TxnType.IN.value)
            {
                TicketGateInTxn gy = (TicketGateInTxn)transact;
                StationInfo gateInStation = ((TicketGateInTxn) transact).getGateInStation();
                tickes.setGateInTime(gy.getTxnTime());
                tickes.setValidOutTime(gy.getAvailOutDate());
                // A missing station leaves the gate-in station unset, or at the value from an
                // earlier IN entry. convertGateIn differs here: it pads to four characters and
                // defaults to "0000".
                if(null != gateInStation)
                {
                    tickes.setGateInStation(((TicketGateInTxn) transact).getGateInStation().getStationCode());
                }
            }
        }
        tickes.setCsTicketSale(sale);
        return tickes;
    }

    /**
     * Same core-info mapping as the sale part of convertGGGateIn, returned on its own without
     * reading any transactions.
     */
    public static CSGGTicketSale convertGGSale(GGTicket ticket) {
        CSGGTicketSale sale = new CSGGTicketSale();
        sale.setVersion(Integer.parseInt(ticket.getTicketCoreInfo().getTicketVersion()));
        sale.setCardNo(ticket.getTicketCoreInfo().getCardNo());
        sale.setBalance(ticket.getTicketCoreInfo().getBalance());
        sale.setCounter(ticket.getTicketCoreInfo().getCounter());
        sale.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        sale.setMac1(ticket.getTicketCoreInfo().getMac());
        sale.setSubType(Integer.parseInt(ticket.getTicketCoreInfo().getSubType()));
        sale.setSaleTime(ticket.getTicketCoreInfo().getSaleTime());
        sale.setValidDate(ticket.getTicketCoreInfo().getAvailDate());
        sale.setStartStation(ticket.getTicketCoreInfo().getStartStation());
        sale.setTerminalStation(ticket.getTicketCoreInfo().getEndStation());
        sale.setPrice(Integer.parseInt(ticket.getTicketCoreInfo().getPrice()));
        sale.setMac2(ticket.getTicketCoreInfo().getVervifyCode());
        sale.setAmount(Integer.parseInt(ticket.getTicketCoreInfo().getAmount()));
        sale.setSum(Integer.parseInt(ticket.getTicketCoreInfo().getSum()));
        return sale;
    }

    /**
     * Maps a stored-value ticket's entry fields (line, station, device type, device sequence and
     * entry time) onto a gate-in record. No transactions are read, and only version and subtype
     * are parsed as integers.
     */
    public static CSPreStoreTickeGateIn convertPreStoreGateIn(StoreTicket ticket) {
        CSPreStoreTickeGateIn tickes = new CSPreStoreTickeGateIn();
        tickes.setVersion(Integer.parseInt(ticket.getTicketVersion()));
        tickes.setSubType(Integer.parseInt(ticket.getSubType()));
        tickes.setCardNo(ticket.getCardNo());
        tickes.setCenterCode(ticket.getCenterCode());
        tickes.setBalance(ticket.getBalance());
        tickes.setMac(ticket.getMac());
        tickes.setLineCode(ticket.getInLineCode());
        tickes.setStationCode(ticket.getInStationCode());
        tickes.setDeviceType(ticket.getInDeviceType());
        // The device sequence goes into the device code field.
        tickes.setDeviceCode(ticket.getInDeviceSeq());
        tickes.setInTime(ticket.getInTms());
        tickes.setValidOutTime(ticket.getValidOutTime());
        tickes.setVervifyCode(ticket.getInVervifyCode());
        return tickes;
    }

    /**
     * Builds the sale record from the ticket's last transaction time and code plus the initial
     * verify code. The gate-in mapping above uses the entry verify code instead.
     */
    public static CSPreStoreTicketSale convertPreStoreSale(StoreTicket ticket) {
        CSPreStoreTicketSale tickes = new CSPreStoreTicketSale();
        tickes.setVersion(Integer.parseInt(ticket.getTicketVersion()));
        tickes.setSubType(Integer.parseInt(ticket.getSubType()));
        tickes.setCardNo(ticket.getCardNo());
        tickes.setCenterCode(ticket.getCenterCode());
        tickes.setBalance(ticket.getBalance());
        tickes.setTxnTime(ticket.getLastTxnTms());
        tickes.setMac(ticket.getMac());
        tickes.setTxnCode(ticket.getLastTxnCode());
        tickes.setVervifyCode(ticket.getInitVervifyCode());
        return tickes;
    }

    /**
     * Sale time, validity, stations, price and second MAC come from pay transactions rather than
     * core info, and amount and sum are not set here. Pay and IN entries are handled in one pass
     * without a break, so the last entry of each kind wins.
     */
    public static CSTicketGateIn convertGateIn(Ticket ticket) {
        CSTicketGateIn tickes = new CSTicketGateIn();
        CSTicketSale sale = new CSTicketSale();
        sale.setVersion(Integer.parseInt(ticket.getTicketCoreInfo().getTicketVersion()));
        sale.setSubType(Integer.parseInt(ticket.getTicketCoreInfo().getSubType()));
        sale.setCardNo(ticket.getTicketCoreInfo().getCardNo());
        sale.setBalance(ticket.getTicketCoreInfo().getBalance());
        // A null counter is skipped, so the sale keeps whatever counter it had on creation instead
        // of receiving null.
        if (null != ticket.getTicketCoreInfo().getCounter()) {
            sale.setCounter(ticket.getTicketCoreInfo().getCounter());
        }
        sale.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        sale.setMac1(ticket.getTicketCoreInfo().getMac());

        List<Transact> ticketGateInTxns = ticket.getTransacts();
        for (int i = 0; i < ticketGateInTxns.size(); i++) {
            Transact transact = ticketGateInTxns.get(i);
            // Pay entries must be TicketSaleTxn instances and must carry both start and terminal
            // stations; otherwise the cast or getStationCode throws.
            if (transact.getTxnType() == TxnType.pay.value) {
                TicketSaleTxn ticketSaleTxn = (TicketSaleTxn) transact;
                sale.setSaleTime(ticketSaleTxn.getTicketSaleInfo().getSaleTime());
                sale.setValidDate(ticketSaleTxn.getTicketSaleInfo().getValidDate());
                sale.setStartStation(ticketSaleTxn.getTicketSaleInfo().getStartStation().getStationCode());
                sale.setTerminalStation(ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationCode());
                sale.setPrice(ticketSaleTxn.getTicketSaleInfo().getPrice());
                sale.setMac2(ticketSaleTxn.getVerifyCode());
            }
            if (transact.getTxnType() == TxnType.IN.value) {
                TicketGateInTxn gy = (TicketGateInTxn) transact;
                StationInfo gateInStation = ((TicketGateInTxn) transact).getGateInStation();
                tickes.setGateInTime(gy.getTxnTime());

                // Station code is brought to four characters; "0000" when missing
                String stationCode="0000";

                // For example, "7" becomes "0007", "123" becomes "0123", "1234" stays as it is and
                // "123456" keeps its last four characters, "3456". A null or empty code leaves
                // "0000".
                if (null != gateInStation) {
                     String code = gateInStation.getStationCode();
                    if (code != null && !"".equals(code))
                    {
                        stationCode = code;
                        if(stationCode.length() == 1)
                        {
                            stationCode = "000" + stationCode;

                        }else if(stationCode.length() == 2)
                        {
                            stationCode = "00" + stationCode;

                        }else if(stationCode.length() == 3)
                        {
                            stationCode = "0" + stationCode;

                        }else if(stationCode.length() > 4)
                        {
                            // substring keeps the trailing four characters, so the leading
                            // characters of a longer code are dropped.
                            stationCode = stationCode.substring(stationCode.length()- 4, stationCode.length());
                        }

                    }
                }
                // Every IN entry sets a station here, so a later IN entry without a station resets
                // it to "0000".
                tickes.setGateInStation(stationCode);
            }
        }
        tickes.setCsTicketSale(sale);
        return tickes;
    }



    /**
     * Copies core info, then fills the sale details from the first pay transaction only. Amount
     * comes from getTicketUseablenum and sum from getTicketTotalprice. With no pay transaction,
     * those fields stay at the sale object's defaults.
     */
    public static CSTicketSale convertSale(Ticket ticket) {
        CSTicketSale sale = new CSTicketSale();
        sale.setVersion(Integer.parseInt(ticket.getTicketCoreInfo().getTicketVersion()));
        sale.setCardNo(ticket.getTicketCoreInfo().getCardNo());
        sale.setBalance(ticket.getTicketCoreInfo().getBalance());
        if (null != ticket.getTicketCoreInfo().getCounter()) {
            sale.setCounter(ticket.getTicketCoreInfo().getCounter());
        }
        sale.setCenterCode(ticket.getTicketCoreInfo().getCenterCode());
        sale.setMac1(ticket.getTicketCoreInfo().getMac());
        sale.setSubType(Integer.parseInt(ticket.getTicketCoreInfo().getSubType()));

        List<Transact> ticketGateInTxns = ticket.getTransacts();
        for (int i = 0; i < ticketGateInTxns.size(); i++) {
            Transact transact = ticketGateInTxns.get(i);
            if (transact.getTxnType() == TxnType.pay.value) {
                TicketSaleTxn ticketSaleTxn = (TicketSaleTxn) transact;
                sale.setSaleTime(ticketSaleTxn.getTicketSaleInfo().getSaleTime());
                sale.setValidDate(ticketSaleTxn.getTicketSaleInfo().getValidDate());
                sale.setStartStation(ticketSaleTxn.getTicketSaleInfo().getStartStation().getStationCode());
                sale.setTerminalStation(ticketSaleTxn.getTicketSaleInfo().getTerminalStation().getStationCode());
                sale.setPrice(ticketSaleTxn.getTicketSaleInfo().getPrice());
                sale.setMac2(ticketSaleTxn.getVerifyCode());
                sale.setAmount(ticketSaleTxn.getTicketSaleInfo().getTicketUseablenum());
                sale.setSum(ticketSaleTxn.getTicketSaleInfo().getTicketTotalprice());
                // The break makes the first pay entry win, whereas convertGateIn keeps scanning
                // and ends with the last one.
                break;
            }
        }
        return sale;
    }
}
