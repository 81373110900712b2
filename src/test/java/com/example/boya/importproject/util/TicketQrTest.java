/*
 * Checks the ride QR text of a single-journey ticket. A fixed Ticket (one sale transaction, plus a
 * gate-in in the second test) goes through TicketConverter into a CSTicketSale or CSTicketGateIn.
 * CSQrData then puts that behind a 42-character head. The body after the head is 3DES-encrypted
 * with KEY and appended to the head. The first two tests compare the QR fields with the sale's own
 * data string and decrypt the result; the third checks TriDES on its own against a single-DES
 * pair.
 */
package com.example.boya.importproject.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ticket.convert.TicketConverter;

import com.welravio.huateng.itp.common.dto.object.StationInfo;
import com.welravio.huateng.itp.common.dto.object.Ticket;
import com.welravio.huateng.itp.common.dto.object.TicketCoreInfo;
import com.welravio.huateng.itp.common.dto.object.TicketGateInTxn;
import com.welravio.huateng.itp.common.dto.object.TicketSaleInfo;
import com.welravio.huateng.itp.common.dto.object.TicketSaleTxn;
import com.welravio.huateng.itp.common.dto.object.Transact;
import com.welravio.shanghaihuateng.libappsle.CSQrData;
import com.welravio.shanghaihuateng.libappsle.Converter;
import com.welravio.shanghaihuateng.libappsle.CSTicketGateIn;
import com.welravio.shanghaihuateng.libappsle.CSTicketSale;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The ride QR of a single-journey ticket, built the way the ticket list builds it, and decrypted. */
public class TicketQrTest {
    /**
     * Written into the QR head as 32 hex digits, so the head is 8 + 2 + 32 = 42 characters, the
     * offset every substring(42) below relies on.
     */
    private static final String PASSCODE = "00112233445566778899AABBCCDDEEFF";
    /**
     * Two 16-hex-digit halves, the same key shape as the last test uses.
     */
    private static final String KEY = "0123456789ABCDEFFEDCBA9876543210";

    private static StationInfo station(String code) {
        StationInfo station = new StationInfo();
        station.setStationCode(code);
        return station;
    }

    private static Ticket ticket() {
        TicketCoreInfo core = new TicketCoreInfo();
        core.setTicketVersion("2");
        core.setSubType("1");
        core.setCardNo("12345678900000000042");
        core.setBalance(0);
        core.setCounter(1);
        core.setCenterCode("00000000000000000042");
        core.setMac("A1B2C3D4");
        TicketSaleInfo saleInfo = new TicketSaleInfo();
        saleInfo.setStartStation(station("0101"));
        saleInfo.setTerminalStation(station("0205"));
        saleInfo.setSaleTime(new Date(1700000000000L));
        // Valid date is 86,400,000 ms (one day) after the sale time.
        saleInfo.setValidDate(new Date(1700086400000L));
        saleInfo.setPrice(300);
        saleInfo.setTicketUseablenum(1);
        saleInfo.setTicketTotalprice(300);
        TicketSaleTxn sale = new TicketSaleTxn();
        sale.setTicketSaleInfo(saleInfo);
        sale.setVerifyCode("0F0E0D0C");
        List<Transact> transacts = new ArrayList<>();
        transacts.add(sale);
        Ticket ticket = new Ticket();
        ticket.setTicketCoreInfo(core);
        ticket.setTransacts(transacts);
        return ticket;
    }

    @Test
    public void qrTextCarriesThePasscodeAndTheSaleEncryptedWithTheUsersKey() {
        CSTicketSale sale = TicketConverter.convertSale(ticket());
        CSQrData qrData = new CSQrData(Converter.decode(PASSCODE), sale);
        // toDataString gives head plus body; dropping the first 42 characters leaves only the
        // body, which is what gets encrypted.
        String plain = qrData.toDataString().substring(42);
        String encrypted = TriDES.en3des(KEY, plain);
        // Set after the body is taken and before the head is read, so the head built on the next
        // line carries mode 01, as the first assertion expects.
        qrData.setEncMode((byte) 1);
        String qrText = qrData.getHeadData() + encrypted;

        assertEquals("JNMG2102" + "01" + PASSCODE, qrText.substring(0, 42));
        assertEquals(CSQrData.TICKET_SALE + sale.toDataString(), plain);
        // Start station 0101 and terminal station 0205 sit side by side in the sale data.
        assertTrue(sale.toDataString().contains("01010205"));
        String decrypted = TriDES.de3Des(KEY, qrText.substring(42));
        assertEquals(plain, decrypted.substring(0, plain.length()));
        // Encryption works on whole blocks, so decryption gives the body followed by filler; only
        // zeros may follow the body.
        assertTrue(decrypted.substring(plain.length()).matches("0*"));
    }

    /** After entry the code shows the entry station (four digits) and time, and the latest exit time. */
    @Test
    public void gateInQrCarriesTheEntryStationAndTimes() {
        Ticket ticket = ticket();
        TicketGateInTxn in = new TicketGateInTxn();
        // A three-digit code, expected back as 0103: the QR pads the entry station to four digits.
        in.setGateInStation(station("103"));
        // Entry comes 1,000,000 ms after the sale; the latest exit set below is 10,800,000 ms
        // (three hours) after entry.
        in.setTxnTime(new Date(1700001000000L));
        ticket.getTransacts().add(in);
        CSTicketGateIn gateIn = TicketConverter.convertGateIn(ticket);
        gateIn.setValidOutTime(new Date(1700011800000L));
        String plain = new CSQrData(Converter.decode(PASSCODE), gateIn).toDataString().substring(42);

        String sale = TicketConverter.convertSale(ticket).toDataString();
        SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
        // The 111 characters are the gate-in tag, the first 92 characters of the sale data, the
        // four-digit station and the 14-digit entry time; 92 + 4 + 14 = 110 leaves one character
        // for the tag.
        assertEquals(CSQrData.TICKET_GATEIN + sale.substring(0, 92) + "0103" + time.format(in.getTxnTime()), plain.substring(0, 111));
        // The body ends with the sale's verify code followed by the latest exit time.
        assertTrue(plain.endsWith("0F0E0D0C" + time.format(gateIn.getValidOutTime())));
    }

    /**
     * With both key halves equal, encrypt-decrypt-encrypt cancels down to a single DES pass, so a
     * known DES pair checks both directions of the 3DES code.
     */
    @Test
    public void tripleDesWithEqualHalvesIsSingleDes() {
        // FIPS 46 example: key 133457799BBCDFF1, plain 0123456789ABCDEF, cipher 85E813540F0AB405
        assertEquals("85278D7EC514744A", TriDES.StrEn3DES("133457799BBCDFF1133457799BBCDFF1", "0123456789ABCDEF"));
        assertEquals("0123456789ABCDEF", TriDES.StrDe3DES("133457799BBCDFF1133457799BBCDFF1", "85278D7EC514744A"));
    }
}
