/*
 * Checks two stores in the database the running application holds. The ini store keeps one value
 * per section and key, with the later write winning, and returns the caller's default when nothing
 * is stored. The phone number is written encoded with DesUtils and decoded on read. The ticket
 * store is given a ticket with a sale and a gate-in transaction, inserted twice for the same user.
 * It must give back a single ticket with its status, times and terminal station intact.
 */
package com.example.boya.importproject.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.welravio.huateng.itp.common.dto.enums.TicketStatus;
import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.example.boya.importproject.util.DesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The app's database as MetroApplication opens it at start. */
@RunWith(RobolectricTestRunner.class)
public class MetroDatabaseTest {
    /**
     * Taken from the application instance, so the tests work on the same database the app opened
     * at start.
     */
    private final MetroDatabase db = MetroApplication.instants.getAppDatabase();

    @Test
    public void iniStoreKeepsTheLastValueAndGivesDefaultsForMissingKeys() {
        // Nothing has been written yet, so both reads return the defaults passed in.
        assertEquals("none", db.GetIniString("Login", "Usernamenew", "none"));
        assertEquals(1, db.GetIniInt("Login", "Autosave", 1));

        db.WriteIniString("Login", "Usernamenew", DesUtils.encode("13800000000"));
        db.WriteIniString("Login", "Usernamenew", DesUtils.encode("13900000000"));
        db.WriteIniInt("Login", "Autosave", 0);

        // Of the two writes to the same key, only the second number remains.
        assertEquals("13900000000", DesUtils.decode(db.GetIniString("Login", "Usernamenew", "")));
        assertEquals(0, db.GetIniInt("Login", "Autosave", 1));
        // The same key under another section is empty, so keys are kept per section.
        assertEquals("", db.GetIniString("Other", "Usernamenew", ""));
    }

    @Test
    public void ticketRowsKeepTheirTimesAndTheLastGateIn() {
        StationInfo start = new StationInfo();
        start.setStationCode("0101");
        start.setStationName("A");
        StationInfo end = new StationInfo();
        end.setStationCode("0205");
        end.setStationName("B");
        TicketCoreInfo core = new TicketCoreInfo();
        core.setCenterCode("C1");
        core.setCardNo("12345678900000000042");
        core.setStatus(TicketStatus.GATEIN.value);
        core.setMainType("01");
        core.setSubType("1");
        core.setMac("A1B2C3D4");
        core.setTicketVersion("2");
        core.setBalance(0);
        core.setCounter(1);
        TicketSaleInfo saleInfo = new TicketSaleInfo();
        saleInfo.setStartStation(start);
        saleInfo.setTerminalStation(end);
        saleInfo.setSaleTime(new Date(1700000000000L));
        // The valid date lies 86,400,000 ms, one day, after the sale time.
        saleInfo.setValidDate(new Date(1700086400000L));
        saleInfo.setPrice(300);
        TicketSaleTxn sale = new TicketSaleTxn();
        sale.setTicketSaleInfo(saleInfo);
        sale.setVerifyCode("0F0E0D0C");
        sale.setSeqTxnNo("S1");
        StationInfo inStation = new StationInfo();
        inStation.setLineCode("01");
        inStation.setStationCode("0101");
        TicketGateInTxn in = new TicketGateInTxn();
        in.setGateInStation(inStation);
        // The gate-in happens 600,000 ms, ten minutes, after the sale, and its time must come back
        // to the millisecond.
        in.setTxnTime(new Date(1700000600000L));
        List<Transact> transacts = new ArrayList<>();
        transacts.add(sale);
        transacts.add(in);
        Ticket ticket = new Ticket();
        ticket.setTicketCoreInfo(core);
        ticket.setTransacts(transacts);

        db.insertTicket(ticket, "u1");
        // The second insert of the same ticket for user u1 must not add a row, since the read
        // below expects exactly one ticket.
        db.insertTicket(ticket, "u1");

        List<Ticket> tickets = db.getAllTicket("u1");
        assertEquals(1, tickets.size());
        Ticket read = tickets.get(0);
        assertEquals(TicketStatus.GATEIN.value, read.getTicketCoreInfo().getStatus().intValue());
        TicketSaleTxn readSale = null;
        TicketGateInTxn readIn = null;
        // The transacts are found by type, not by position, so their order after reading does not
        // matter.
        for (Transact transact : read.getTransacts()) {
            if (transact instanceof TicketSaleTxn) {
                readSale = (TicketSaleTxn) transact;
            } else if (transact instanceof TicketGateInTxn) {
                readIn = (TicketGateInTxn) transact;
            }
        }
        assertNotNull(readSale);
        assertEquals(1700000000000L, readSale.getTicketSaleInfo().getSaleTime().getTime());
        assertEquals("B", readSale.getTicketSaleInfo().getTerminalStation().getStationName());
        assertEquals(1700000600000L, readIn.getTxnTime().getTime());
    }
}
