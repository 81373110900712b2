/*
 * Gate stand-in of the backend stand-in (see MetroBackend): the gates are offline devices the app never talks to;
 * this one reads the QR text the app shows (a 42-character head "JNMG", type, version, mode and the session's pass
 * code, then the ticket data, 3DES-encrypted with the session's key), finds the single-journey ticket or the
 * stored-value ride code in it, and records an entry or an exit at a station, with the ride, the fare deducted
 * for the ride code, and a fee the app must confirm (its "ablist") when a ticket rode too far or too long or the
 * balance does not cover the ride. The app learns of it by polling, as with real gates.
 */
package com.example.metro.backend;

import com.alibaba.fastjson.JSONObject;
import com.example.boya.importproject.util.TriDES;
import com.example.metro.backend.MetroBackend.Fail;
import com.example.metro.backend.State.Fill;
import com.example.metro.backend.State.Ride;
import com.example.metro.backend.State.SvTicket;
import com.example.metro.backend.State.Ticket;
import com.example.metro.backend.State.User;

import java.util.Date;

final class Gate {
    private final MetroBackend b;
    private final State st;
    private final Network net;

    Gate(MetroBackend b) {
        this.b = b;
        this.st = b.state;
        this.net = b.net;
    }

    JSONObject scanQuietly(String qr, String stationCode, String direction) {
        try {
            return scan(qr, stationCode, direction);
        } catch (Fail f) {
            JSONObject j = new JSONObject(true);
            j.put("errorCode", f.code);
            j.put("errorMessage", f.getMessage());
            return j;
        }
    }

    JSONObject scan(String qr, String stationCode, String direction) {
        if (qr == null || qr.length() <= 42 || !qr.startsWith("JNMG")) {
            throw new Fail(1, "无法识别的二维码");
        }
        Network.Station at = net.station(stationCode);
        if (at == null) {
            throw new Fail(1, "站点不存在");
        }
        boolean in = "in".equalsIgnoreCase(direction);
        if (!in && !"out".equalsIgnoreCase(direction)) {
            throw new Fail(1, "方向应为 in 或 out");
        }
        State.Session s = st.sessions.get(qr.substring(10, 42).toUpperCase());
        if (s == null) {
            throw new Fail(1, "二维码已失效，请刷新后重试");
        }
        User u = st.userById(s.userId);
        String plain;
        try {
            plain = "01".equals(qr.substring(8, 10)) ? TriDES.de3Des(s.key, qr.substring(42)) : qr.substring(42);
        } catch (RuntimeException e) {
            throw new Fail(1, "二维码无法解密");
        }
        int qrStatus = plain.charAt(0) - '0';
        if (plain.length() < 15 || !plain.substring(5, 15).equals(u.cardNo.substring(10))) {
            throw new Fail(1, "票卡校验失败");
        }
        for (Ticket t : u.tickets) {
            if (plain.contains(t.centerCode) && plain.contains(t.mac)) {
                return in ? ticketIn(u, t, qrStatus, at) : ticketOut(u, t, qrStatus, at);
            }
        }
        SvTicket sv = u.sv;
        if (sv != null && plain.contains(sv.centerCode) && plain.contains(sv.mac)) {
            return in ? svIn(u, sv, qrStatus, at) : svOut(u, sv, qrStatus, at);
        }
        throw new Fail(1, "未找到车票");
    }

    private static String device(Network.Station at) {
        return at.code + "G01";
    }

    private JSONObject ticketIn(User u, Ticket t, int qrStatus, Network.Station at) {
        if (t.status != 2 || qrStatus != 2) {
            throw new Fail(1, t.status == 3 ? "车票已进站" : "车票不可用");
        }
        if (t.validDate.before(new Date())) {
            throw new Fail(1, "车票已过期");
        }
        if (!t.start.equals(at.code)) {
            throw new Fail(1, "请在起点站" + net.station(t.start).name + "进站");
        }
        t.status = 3;
        t.inStation = at.code;
        t.inTime = new Date();
        t.validOut = new Date(t.inTime.getTime() + net.maxRideMinutes * 60000L);
        t.inVerify = st.mac(t.centerCode + at.code);
        t.inSeq = st.serial();
        t.counter++;
        t.ride = ride(u, t.centerCode, "65", at, t.inTime);
        return done("进站成功", t.centerCode, 3, 0);
    }

    private JSONObject ticketOut(User u, Ticket t, int qrStatus, Network.Station at) {
        if (t.status != 3 || qrStatus != 3) {
            throw new Fail(1, t.status == 4 ? "车票已出站" : "车票未进站");
        }
        for (Fill f : t.fills) {
            if (f.state < 2) {
                throw new Fail(1, "请先在手机上确认补票");
            }
        }
        boolean late = new Date().after(t.validOut);
        int distance = Math.max(0, net.fare(net.station(t.inStation), at) - t.price - t.paidExtra);
        if (distance > 0 || late) {
            Fill f = new Fill();
            f.txnSeq = st.serial();
            f.amount = distance + (late ? net.lowestFare() : 0);
            f.late = late;
            f.exitStation = at.code;
            f.message = String.format("%s需补票¥%.2f，确认后从账户余额扣除", distance > 0 ? (late ? "超程超时，" : "超程，") : "超时，", f.amount / 100.0);
            t.fills.add(f);
            return pending(f, t.centerCode);
        }
        t.status = 4;
        t.outStation = at.code;
        t.outTime = new Date();
        t.outVerify = st.mac(t.centerCode + at.code + "00");
        t.outSeq = st.serial();
        t.ride.outStation = at.name;
        t.ride.outTime = t.outTime;
        t.ride.outDevice = device(at);
        t.ride.outTxnType = "22";
        return done("出站成功", t.centerCode, 4, 0);
    }

    private JSONObject svIn(User u, SvTicket sv, int qrStatus, Network.Station at) {
        if (sv.status != 1 || qrStatus != 1) {
            throw new Fail(1, sv.status == 3 ? "乘车码已进站" : "乘车码不可用，请刷新");
        }
        if (u.balance < net.lowestFare()) {
            throw new Fail(1, "账户余额不足，请充值");
        }
        sv.status = 3;
        sv.inStation = at.code;
        sv.inTms = new Date();
        sv.validOut = new Date(sv.inTms.getTime() + net.maxRideMinutes * 60000L);
        sv.inVerify = st.mac(sv.centerCode + at.code);
        sv.lastTxnTms = sv.inTms;
        sv.ride = ride(u, sv.centerCode, "66", at, sv.inTms);
        return done("进站成功", sv.centerCode, 3, 0);
    }

    private JSONObject svOut(User u, SvTicket sv, int qrStatus, Network.Station at) {
        if (sv.status != 3 || qrStatus != 3) {
            throw new Fail(1, "乘车码未进站");
        }
        if (sv.pending != null) {
            throw new Fail(1, "请先在手机上确认扣费");
        }
        int fee = svFee(sv, at);
        if (u.balance < fee) {
            Fill f = new Fill();
            f.txnSeq = st.serial();
            f.amount = fee;
            f.exitStation = at.code;
            f.message = String.format("账户余额不足，本次乘车需扣费¥%.2f，请充值后确认扣费", fee / 100.0);
            sv.pending = f;
            return pending(f, sv.centerCode);
        }
        svExit(u, sv, at, fee, false);
        return done("出站成功", sv.centerCode, 4, fee);
    }

    /** The ride code's fare from its entry to this station, plus the lowest fare when the ride took too long. */
    int svFee(SvTicket sv, Network.Station at) {
        return net.fare(net.station(sv.inStation), at) + (new Date().after(sv.validOut) ? net.lowestFare() : 0);
    }

    /** Ends the ride-code journey at a station, deducting the fee (txnType 13); manual is a repair at a desk. */
    void svExit(User u, SvTicket sv, Network.Station at, int fee, boolean manual) {
        u.balance -= fee;
        State.Txn t = st.txn(u, 13, 1, fee, 2);
        t.reserve = net.station(sv.inStation).name + "-" + at.name;
        sv.status = 4;
        sv.outStation = at.code;
        sv.outTms = new Date();
        sv.outVerify = st.mac(sv.centerCode + at.code + "00");
        sv.lastTxnTms = sv.outTms;
        sv.pending = null;
        sv.ride.outStation = at.name;
        sv.ride.outTime = sv.outTms;
        sv.ride.outDevice = manual ? at.code + "B01" : device(at);
        sv.ride.outTxnType = manual ? "24" : "22";
    }

    private static Ride ride(User u, String centerCode, String subType, Network.Station at, Date time) {
        Ride r = new Ride();
        r.centerCode = centerCode;
        r.subType = subType;
        r.inStation = at.name;
        r.inTime = time;
        r.inDevice = device(at);
        u.rides.add(r);
        return r;
    }

    private static JSONObject done(String message, String centerCode, int status, int fee) {
        JSONObject j = new JSONObject(true);
        j.put("errorCode", 0);
        j.put("errorMessage", message);
        j.put("centerCode", centerCode);
        j.put("status", status);
        j.put("fee", fee);
        return j;
    }

    private static JSONObject pending(Fill f, String centerCode) {
        JSONObject j = new JSONObject(true);
        j.put("errorCode", 3);
        j.put("errorMessage", f.message);
        j.put("centerCode", centerCode);
        j.put("txnSeq", f.txnSeq);
        j.put("fee", f.amount);
        return j;
    }
}
