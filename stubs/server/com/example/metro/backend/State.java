/*
 * The backend stand-in's state, all in memory (see MetroBackend): users and their sessions, accounts with balances
 * in cents and their transactions, single-journey tickets, the stored-value ride code, rides, pay-method contracts,
 * bills, personal-card requests, face records and the face gateway's faces, SMS codes. Every request runs under
 * MetroBackend's lock.
 */
package com.example.metro.backend;

import com.example.boya.importproject.util.TriDES;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class State {
    static final class User {
        String userId, accountId, phone, password, alias, cardNo, imageUrl;
        Date registered = new Date();
        String personName, passportType, passportNum, birthday;
        short gender;
        int balance;
        String currentPay = "";
        final Map<Integer, Date> binds = new HashMap<>();      // pay channel -> signing time (signed contracts)
        final List<Txn> txns = new ArrayList<>();
        final List<Ticket> tickets = new ArrayList<>();
        SvTicket sv;
        final List<Ride> rides = new ArrayList<>();
        String faceId, faceStatus, bdFaceId;                   // the face record of the app backend
        final List<Bill> bills = new ArrayList<>();
        final List<Card> cards = new ArrayList<>();
        Txn manualRefund;                                      // a pending manual balance refund
    }

    static final class Session {
        String passCode, key, userId;
        Date created = new Date();
    }

    /** A transaction of an account (TblAccountTxnDtl). payStatus 0 pending, 1 failed, 2 done. */
    static final class Txn {
        String seqTxnNo, seqPayNo, orderId, reserve;
        int type, channel, amount, paid, payStatus, refundStatus = -1, refunded;
        int invoice = 9;                                      // 9 not invoiced, 0 in progress, 1 invoiced
        Date time = new Date();
    }

    /** A pending fee a gate asked for (the app's "ablist"): 0 new, 1 seen by the app, 2 paid, 3 cancelled. */
    static final class Fill {
        String txnSeq, message;
        int amount, state;
        boolean late;
        String exitStation;
    }

    static final class Ticket {
        String centerCode, cardNo, mac, saleVerify, start, end;
        int status = 2, price, counter, paidExtra;
        Date saleTime = new Date(), validDate;
        Txn pay;
        int saleNum;
        String inStation, inVerify, outStation, outVerify, inSeq, outSeq;
        Date inTime, validOut, outTime;
        final List<Fill> fills = new ArrayList<>();
        final List<Txn> fillTxns = new ArrayList<>();      // paid fees (FILL), over distance and over time
        Ride ride;
    }

    /** The stored-value ride code; status 1 issued, 3 entered, 4 exited. */
    static final class SvTicket {
        String centerCode, cardNo, mac, initVerify, lastTxnCode = "01";
        int status = 1;
        Date applyTms = new Date(), lastTxnTms = new Date(), inTms, validOut, outTms;
        String inStation, inVerify, outStation, outVerify;
        Fill pending;
        Ride ride;
    }

    static final class Ride {
        String centerCode, subType, inStation, outStation, inDevice, outDevice, outTxnType;
        Date inTime, outTime;
    }

    static final class Bill {
        String billSeqNo;
        Date created = new Date();
        int amount;
        final List<Txn> txns = new ArrayList<>();
    }

    static final class Card {
        String seq, name, phone, address, facade, reverse, failReason;
        Date created = new Date();
        boolean failed;
    }

    static final class Face {
        String userId;            // the gateway's user id ("20" + account id from its third character)
        byte[] image;
        long hash;                // average hash of a readable image, -1 otherwise
        String status = "ENABLE";
    }

    static final class Code {
        String code, type;
        long time;
    }

    final Map<String, User> users = new LinkedHashMap<>();          // by phone
    final Map<String, Session> sessions = new HashMap<>();          // by pass code
    final Map<String, Code> codes = new HashMap<>();                 // phone + "/" + type
    final Map<String, String> lastCode = new HashMap<>();            // phone -> last code sent
    final Map<String, Integer> oldSvStatus = new HashMap<>();        // centre codes of finished ride codes
    final Map<String, Face> faces = new HashMap<>();                 // gateway user id -> face
    final Map<String, Long> faceTokens = new HashMap<>();            // gateway tokens -> issue time
    final Map<String, String[]> rmbSigning = new HashMap<>();        // msgNo -> {phone, code, name, certNo}
    final List<Object> feedback = new ArrayList<>();
    final Map<String, String> studentMobiles = new HashMap<>();      // id card number -> mobile
    final Map<String, Date[]> studentActive = new HashMap<>();       // id card number -> {start, end}
    final Map<String, byte[]> uploads = new HashMap<>();             // served file name -> bytes

    private final SecureRandom random = new SecureRandom();
    private final String macKey;
    private long seq = 1;
    private int userSeq = 1;

    /**
     * The wall-clock time. Read through java.util.Date, not System.currentTimeMillis(): inside a Robolectric sandbox
     * the latter is redirected to the paused fake clock.
     */
    static long now() {
        return new Date().getTime();
    }

    State(String macKey) {
        this.macKey = macKey;
    }

    String hex(int chars) {
        StringBuilder b = new StringBuilder();
        while (b.length() < chars) {
            b.append(String.format("%02X", random.nextInt(256)));
        }
        return b.substring(0, chars);
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(random.nextInt(10));
        }
        return b.toString();
    }

    /** A unique all-digit serial number: time stamp and a counter ("20240501083000" + "0001"). */
    String serial() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", seq++ % 10000);
    }

    /** A unique 28-hex-digit centre code: "68", the date, a counter and random digits. */
    String centerCode() {
        return "68" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%010X", seq++) + hex(8);
    }

    /** 8 hex digits of a 3DES MAC of hex data under the backend's key (ticket MACs and verify codes). */
    String mac(String hexData) {
        String d = hexData.length() % 2 == 0 ? hexData : hexData + "0";
        return TriDES.Str3MAC(macKey, "0000000000000000", d).substring(0, 8);
    }

    User newUser(String phone, String passwordMd5) {
        User u = new User();
        int n = userSeq++;
        u.phone = phone;
        u.password = passwordMd5.toLowerCase();
        u.userId = String.format("1%09d", n);
        u.accountId = String.format("002%07d", n);
        u.cardNo = String.format("3100%06d%010d", n, Math.abs(phone.hashCode()) % 1000000000L);
        u.alias = "";
        users.put(phone, u);
        return u;
    }

    User userById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    User userByAccount(String accountId) {
        for (User u : users.values()) {
            if (u.accountId.equals(accountId)) {
                return u;
            }
        }
        return null;
    }

    /** A login's session; earlier sessions of the user stay valid until a password change or expireSessions. */
    Session newSession(User u) {
        Session s = new Session();
        s.passCode = hex(32);
        s.key = hex(32);
        s.userId = u.userId;
        sessions.put(s.passCode, s);
        return s;
    }

    Txn txn(User u, int type, int channel, int amount, int payStatus) {
        Txn t = new Txn();
        t.seqTxnNo = serial();
        t.seqPayNo = "P" + t.seqTxnNo;
        t.orderId = "O" + t.seqTxnNo;
        t.type = type;
        t.channel = channel;
        t.amount = amount;
        t.paid = amount;
        t.payStatus = payStatus;
        u.txns.add(t);
        return t;
    }
}
