/*
 * The /app/... endpoints of the backend stand-in (see MetroBackend), written from the app's calls: accounts and
 * sessions, content, the network, single-journey tickets, the ride code, records, the wallet, pay methods,
 * invoices and personal-card requests; and the pages, images and update package it serves. Answers follow the
 * app's BaseResult: errorCode 0 success, 2 session expired, others show errorMessage; amounts in cents, dates as
 * epoch milliseconds (ISO-8601 text where the app reads them with Gson).
 */
package com.example.metro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.metro.backend.MetroBackend.Content;
import com.example.metro.backend.MetroBackend.Fail;
import com.example.metro.backend.MetroBackend.Handler;
import com.example.metro.backend.MetroBackend.Req;
import com.example.metro.backend.Network.Station;
import com.example.metro.backend.State.Bill;
import com.example.metro.backend.State.Card;
import com.example.metro.backend.State.Fill;
import com.example.metro.backend.State.Ride;
import com.example.metro.backend.State.Session;
import com.example.metro.backend.State.SvTicket;
import com.example.metro.backend.State.Ticket;
import com.example.metro.backend.State.Txn;
import com.example.metro.backend.State.User;
import com.welravio.huteng.object_library.service.MD5;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Handlers take a Req and answer a JSONObject built on ok(). A refusal is thrown as a Fail
 * carrying an errorCode and message. Handlers that need a session start with user(r), so a bad
 * passCode fails with code 2 before any state changes. Money is kept on the User in two places:
 * balance, and the Txn records made through st.txn. Tickets, the ride code, bills and cards hang
 * off the User as well. Everything lives in the shared State, so every handler sees the changes
 * the others make.
 */
final class AppApi {
    private static final String HOST = MetroBackend.HOST;
    /**
     * Indexed by payment channel number, for example 9 gives "szrmb". An empty entry marks a
     * channel number that has no name (0, 7 and 8). User.currentPay holds one of these names, and
     * deleteContract and defaultPay turn a channel into its name through this table.
     */
    private static final String[] PAY_NAMES = {"", "account", "alipay", "wechatpay", "unionpay", "hbpay", "qlpay", "", "", "szrmb"};

    private final MetroBackend b;
    private final State st;
    private final Network net;
    private final JSONObject data;
    private final Gate gate;

    /**
     * Seeds one User for each entry of the data's "accounts", registered 30 days before now, and
     * fills studentMobiles from "students". MetroBackend must have state, net and data ready
     * before this runs.
     */
    AppApi(MetroBackend b) {
        this.b = b;
        this.st = b.state;
        this.net = b.net;
        this.data = b.data;
        this.gate = new Gate(b);
        for (Object o : data.getJSONArray("accounts")) {
            JSONObject a = (JSONObject) o;
            // Registration and the password changes store the 32-hex-digit text the app sends.
            // Seeded accounts instead hold MD5.md5 of the configured password, and login compares
            // against it without regard to case.
            User u = st.newUser(a.getString("phone"), MD5.md5(a.getString("password")));
            u.alias = a.getString("alias");
            u.registered = new Date(State.now() - 30L * 86400000L);
            int amount = a.getIntValue("balance");
            if (amount > 0) {
                // A seeded balance is also booked as a paid recharge (type 2, payStatus 2). That
                // lets account() count it and lets lastOrder offer it for a password reset.
                Txn t = st.txn(u, 2, a.getIntValue("rechargeChannel"), amount, 2);
                // Dated a day back, so the seeded recharge sorts before anything booked while the
                // server runs.
                t.time = new Date(State.now() - 86400000L);
                // Assigned rather than added, so the balance equals the configured amount whatever
                // st.txn itself does to it.
                u.balance = amount;
            }
        }
        for (Object o : data.getJSONArray("students")) {
            JSONObject s = (JSONObject) o;
            st.studentMobiles.put(s.getString("idCardNum"), s.getString("mobile"));
        }
    }

    /**
     * Registers every path this class answers. Lambdas adapt handlers that need other arguments.
     * fillState takes 3 to cancel or 1 to inform. repairSv takes false to preview the fee or true
     * to pay it. dropCard takes the status a card must have: "1" (failed review) to delete, "0"
     * (under review) to revoke. The digital-wallet signing path is the only one outside /app.
     */
    void routes(Map<String, Handler> m) {
        String a = "/app";
        m.put(a + "/personAcct/userlogin", this::login);
        m.put(a + "/message/JNsendsms", this::sendSms);
        m.put(a + "/registerUser/userRegister", this::register);
        m.put(a + "/personAcct/changePassword", this::changePassword);
        // The prompt text is carried in errorMessage, since ok(String) puts its argument there. An
        // unknown phone fails in knownUser before lastOrder runs.
        m.put(a + "/personAcct/lastOrderNo", r -> ok(lastOrderPrompt(knownUser(r.s("phoneNum")))));
        m.put(a + "/personAcct/changePasswordByOrderNo", this::changePasswordByOrder);
        m.put(a + "/registerUser/updateAppUser", this::updateUser);
        m.put(a + "/registerUser/realValidation", this::realName);
        m.put(a + "/registerUser/uploadHeadImage", this::uploadHead);
        m.put(a + "/UserCancellationController/UserCancellation", this::cancelUser);
        m.put(a + "/appVersionInfoController/getVersionInfo", this::version);
        m.put(a + "/carouselPicture/getCarouselPictureList", r -> banners());
        m.put(a + "/AppEmergen/UrgentInfo", r -> notices());
        m.put(a + "/AppNewsInformation/HomePage", r -> newsGroups());
        m.put(a + "/AppNewsInformation/newsGroupInfo", r -> newsGroup(r.s("groupId")));
        m.put(a + "/UserHelpController/getUseHelpPictureList", r -> help(r.s("type")));
        m.put(a + "/lastAndFound/appQueryLastFound", this::lostFound);
        // Passed through gson because the app reads this answer with Gson field names.
        m.put(a + "/feedBackObtain/FeedBackCapture", r -> gson(ok().fluentPut("classResult", data.getJSONArray("feedback"))));
        m.put(a + "/FeedBackController/userFeedBack", this::feedback);
        m.put(a + "/appTicketLineController/queryAllMapLines", r -> ok().fluentPut("map", net.allMap()));
        // The end station is checked both for existence and for being different from the start. An
        // unknown start code fails first, inside otherStation.
        m.put(a + "/appTicketLineController/querySection", r -> ok().fluentPut("map", net.partMap(station(r.s("begStatCode")), otherStation(r.s("begStatCode"), r.s("endStatCode")))));
        m.put(a + "/stationController/confirmStationVersionNo", r -> ok().fluentPut("stationVersion", net.version));
        m.put(a + "/stationController/allstation", r -> ok().fluentPut("lines", net.lineStations()));
        m.put(a + "/stationController/getLineStationDetailInfoAPP", r -> ok().fluentPut("lineStationPeripheryList", list(net.stationDetail(station(r.s("stationCode"))))));
        m.put(a + "/ticketVending/getTicketPrice", this::price);
        m.put(a + "/accountController/queryPayMethodSpare", r -> payMethods(user(r)));
        m.put(a + "/ticketVending/getTicket", this::buyTicket);
        m.put(a + "/ticketVending/queryTicket", this::tickets);
        m.put(a + "/ticketVending/acceptGateInQuery", this::ticketStatus);
        m.put(a + "/ticketVending/ticketRefund", this::refundTicket);
        m.put(a + "/ticketUpAndFillController/BomFeeMoney", this::payFill);
        m.put(a + "/ticketUpAndFillController/appCancel", r -> fillState(r, 3));
        m.put(a + "/AbnormalTicketHandleController/appInform", r -> fillState(r, 1));
        m.put(a + "/appSvTicketController/applySvTicket", this::applySv);
        m.put(a + "/appSvTicketController/accountSvTicketPreToAft", r -> money(user(r)));
        m.put(a + "/svTicketGateInController/svAcceptGateInQuery", this::svStatus);
        m.put(a + "/ticketUpAndFillController/BomSvTicketFine", this::paySvFill);
        m.put(a + "/ticketUpAndFillController/svappCancel", r -> svFillState(r, 3));
        m.put(a + "/ticketUpAndFillController/appSvInform", r -> svFillState(r, 1));
        m.put(a + "/AbnormalTicketHandleController/appVerifySvTicket", r -> repairSv(r, false));
        m.put(a + "/AbnormalTicketHandleController/appSvTicketFine", r -> repairSv(r, true));
        m.put(a + "/gate/queryInAndOut", this::rides);
        m.put(a + "/ticketVending/queryTicketSaleList", this::sales);
        m.put(a + "/accountController/queryAccountTxnDtlByPage", this::txns);
        m.put(a + "/accountController/getAccountInfo", this::accountInfo);
        m.put(a + "/accountController/rechargeAccount", this::recharge);
        m.put(a + "/appPayController/getPreParam", this::rechargeSigned);
        m.put(a + "/billing/notify", this::paidNotice);
        m.put(a + "/appPayController/contract", this::contract);
        m.put(a + "/appPayController/accountDeleteContract", this::deleteContract);
        m.put(a + "/accountController/updateDefaultPayMethod", this::defaultPay);
        m.put("/szrmbpay-pay-server/signUp/contractApply", this::rmbApply);
        m.put(a + "/WalletRefundController/walletBalanceRefundQuery", this::refundQuery);
        m.put(a + "/WalletRefundController/walletBalanceRefund", this::refundBalance);
        m.put(a + "/FeedBackController/walletBalanceRefundFeedback", this::refundManual);
        m.put(a + "/accountInvoice/queryInvoiceTxnList", this::invoiceTxns);
        m.put(a + "/appBill/getBillUrl", this::invoice);
        m.put(a + "/BillHistory/getBillHistory", this::bills);
        m.put(a + "/appBill/getBillUrlAgain", r -> ok().fluentPut("url", billUrl(bill(user(r), r.s("billSeqNo")))));
        m.put(a + "/Individualization/PersonalizedCardMaking", this::cardRequest);
        m.put(a + "/Individualization/PersonalizedCardMakingStatusResult", this::cards);
        m.put(a + "/Individualization/deleteNoNeedCard", r -> dropCard(r, "1", "删除成功"));
        m.put(a + "/Individualization/revokeCard", r -> dropCard(r, "0", "已撤销制卡申请"));
    }

    // ---- helpers ----

    static JSONObject ok() {
        // Every success answer starts here. JSONObject(true) keeps insertion order, so fields come
        // out in the order they are put.
        return ok("操作成功");
    }

    static JSONObject ok(String message) {
        JSONObject j = new JSONObject(true);
        j.put("errorCode", 0);
        j.put("errorMessage", message);
        return j;
    }

    /** Gson reads BaseResult's own field names (ErrorCode, ErrorMessage): the answer carries both spellings. */
    private static JSONObject gson(JSONObject j) {
        // Copies the values present at call time, so it must wrap an answer whose errorCode and
        // errorMessage are already final.
        j.put("ErrorCode", j.get("errorCode"));
        j.put("ErrorMessage", j.get("errorMessage"));
        return j;
    }

    /**
     * Wraps loose values, including a single object, into a JSON array for fields the app reads as
     * lists.
     */
    private static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) {
            a.add(o);
        }
        return a;
    }

    private static String iso(Date d) {
        // A fresh formatter on each call, because SimpleDateFormat is not thread-safe. XXX writes
        // the local zone offset with a colon, such as +01:00.
        return d == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(d);
    }

    private static String text(Date d) {
        return d == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    private static String yuan(int cents) {
        // Cents to two-decimal yuan text: 1234 gives "12.34" and 5 gives "0.05". paidNotice
        // compares notices against this exact text.
        return String.format("%.2f", cents / 100.0);
    }

    private static boolean empty(String s) {
        // Null, "" and whitespace-only text all count as empty. Filters treat an empty value as
        // "no bound".
        return s == null || s.trim().isEmpty();
    }

    /** The session's user: passCode from the request or from its SM2-encrypted data; errorCode 2 otherwise. */
    private User user(Req r) {
        // Takes the plain passCode field first, and only decrypts "data" when that field is
        // missing. The lookup upper-cases the passCode, so the case of the request does not matter
        // as long as sessions are keyed upper-case. A session whose user no longer exists also
        // gives code 2.
        String pc = r.s("passCode");
        if (pc == null && r.body.containsKey("data")) {
            pc = b.decrypt(r.s("data")).getString("passCode");
        }
        Session s = pc == null ? null : st.sessions.get(pc.toUpperCase());
        User u = s == null ? null : st.userById(s.userId);
        if (u == null) {
            throw new Fail(2, "登录已过期，请重新登录");
        }
        return u;
    }

    private User knownUser(String phone) {
        // Trims the phone before lookup. Unlike user(r), an unknown phone gives code 1, not the
        // session-expired code 2.
        User u = phone == null ? null : st.users.get(phone.trim());
        if (u == null) {
            throw new Fail(1, "该手机号未注册");
        }
        return u;
    }

    private static void checkPhone(String phone) {
        // Exactly 11 digits, the first being 1. Spaces or a country prefix fail, so callers that
        // want to allow spaces trim first, as feedback does.
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(1, "请输入正确的手机号");
        }
    }

    /** 18-digit resident ID numbers: birthday and the ISO 7064 check digit. */
    static boolean idNumber(String n) {
        // A trace: the first 17 digits are multiplied by their weights and summed, and sum % 11
        // picks the expected last character from the table. A sum of 189 gives index 2, which is
        // 'X'; a lower-case x also matches because of toUpperCase. The birthday is digits 7 to 14,
        // parsed strictly (no month 13, no day 32), and it must lie before now.
        if (n == null || !n.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (n.charAt(i) - '0') * w[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(n.charAt(17))) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setLenient(false);
        try {
            return f.parse(n.substring(6, 14)).before(new Date());
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Throws for an unknown code. The JSONObject overload below returns null instead, and its
     * caller turns null into its own message.
     */
    private Station station(String code) {
        Station s = net.station(code);
        if (s == null) {
            throw new Fail(1, "站点不存在");
        }
        return s;
    }

    private Station otherStation(String from, String to) {
        Station s = station(to);
        // Compared by identity, so the check catches the same Station object coming back for both
        // codes.
        if (s == station(from)) {
            throw new Fail(1, "起点站和终点站不能相同");
        }
        return s;
    }

    static byte[] image(String base64, String what) {
        byte[] bytes;
        try {
            // The MIME decoder accepts base64 split across lines. Null and undecodable text both
            // become empty and fail as "please upload".
            bytes = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            throw new Fail(1, "请上传" + what);
        }
        // The limit applies to the decoded bytes: 4,194,304 of them.
        if (bytes.length > 4 * 1024 * 1024) {
            throw new Fail(1, what + "过大");
        }
        return bytes;
    }

    /** Stores an uploaded file and answers the URL it is served at. */
    private String serve(String prefix, byte[] bytes) {
        // Detects PNG by bytes 1 to 3 reading "PNG". Anything else, even data that is not an
        // image, is stored as .jpg. content() later picks the served MIME type from this
        // extension.
        boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
        // st.serial() in the name keeps one user's repeated uploads under the same prefix from
        // replacing each other.
        String name = prefix + "-" + st.serial() + (png ? ".png" : ".jpg");
        st.uploads.put(name, bytes);
        return HOST + "/app/resources/upload/" + name;
    }

    private JSONObject page(List<?> all, Req r, String key) {
        // A page size that is missing or ≤ 0 becomes 15, and the page number is at least 1.
        // Example: 31 items with size 15 give 3 pages, and page 3 holds only item index 30, with
        // isLastPage true and nextPage 0.
        int size = r.body.getIntValue("pageSize") > 0 ? r.body.getIntValue("pageSize") : 15;
        int num = Math.max(1, r.body.getIntValue("pageNum"));
        int total = all.size();
        // Ceiling division. With no items, pages is 0, so page 1 reports isLastPage true and
        // hasNextPage false.
        int pages = (total + size - 1) / size;
        JSONArray items = new JSONArray();
        // A page number past the end starts beyond total, so the list comes back empty while the
        // counts stay right.
        for (int i = (num - 1) * size; i < Math.min(total, num * size); i++) {
            items.add(all.get(i));
        }
        JSONObject p = new JSONObject(true);
        p.put("pageNum", num);
        p.put("pageSize", size);
        p.put("size", items.size());
        p.put("total", total);
        p.put("pages", pages);
        p.put("isFirstPage", num == 1);
        p.put("isLastPage", num >= pages);
        p.put("hasPreviousPage", num > 1);
        p.put("hasNextPage", num < pages);
        p.put("prePage", num - 1);
        p.put("nextPage", num < pages ? num + 1 : 0);
        p.put("list", items);
        return ok().fluentPut(key, p);
    }

    private static boolean inRange(Date d, String start, String end) {
        // The day is turned into yyyy-MM-dd text and compared as text, with both bounds inclusive.
        // This only orders like dates when the bounds use the same zero-padded form.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(d);
        return (empty(start) || day.compareTo(start.trim()) >= 0) && (empty(end) || day.compareTo(end.trim()) <= 0);
    }

    // ---- accounts ----

    private JSONObject login(Req r) {
        // String.valueOf turns a missing phone into "null", so the lookup fails cleanly instead of
        // throwing.
        User u = st.users.get(String.valueOf(r.s("phoneNum")).trim());
        // An unknown phone and a wrong password give the same message. The password check ignores
        // case.
        if (u == null || r.s("password") == null || !u.password.equalsIgnoreCase(r.s("password"))) {
            throw new Fail(1, "手机号或密码错误");
        }
        // Each login adds a session and leaves earlier ones in place. The session's key and
        // passCode go back as keyHexStr and passCodeHexStr.
        Session s = st.newSession(u);
        JSONObject gw = data.getJSONObject("faceGateway");
        JSONObject remarks = data.getJSONObject("remarks");
        JSONObject j = ok("登录成功");
        j.put("account", account(u));
        JSONObject au = new JSONObject(true);
        au.put("accountId", u.accountId);
        au.put("userId", u.userId);
        au.put("aliasName", u.alias);
        au.put("phoneNum", u.phone);
        au.put("registerTime", u.registered);
        au.put("status", 0);
        au.put("userStat", 0);
        au.put("imageUrl", u.imageUrl);
        j.put("appUser", au);
        if (u.personName != null) {
            JSONObject p = new JSONObject(true);
            p.put("personName", u.personName);
            p.put("passportType", u.passportType);
            p.put("passportNum", u.passportNum);
            p.put("gender", u.gender);
            j.put("person", p);
        }
        if (u.faceId != null) {
            JSONObject f = new JSONObject(true);
            f.put("accountId", u.accountId);
            f.put("userId", u.userId);
            f.put("faceId", u.faceId);
            f.put("status", u.faceStatus);
            j.put("faceInfo", f);
        }
        // "0" when no face is registered. Otherwise the stored face status is sent, at top level
        // as well as inside faceInfo.
        j.put("faceStatus", u.faceId == null ? "0" : u.faceStatus);
        j.put("faceInterfaceFlag", "1");
        j.put("baiduFaceId", gw.getString("id"));
        j.put("baiduFaceKey", gw.getString("key"));
        // The ride code spends the wallet itself (see svJson), so the after-balance is the wallet
        // balance and the before-balance stays "0".
        j.put("preSVTicketBalance", "0");
        j.put("aftSVTicketBalance", String.valueOf(u.balance));
        j.put("cardNo", u.cardNo);
        j.put("subType", "66");
        j.put("registTime", u.registered);
        j.put("walletPassword", false);
        j.put("keyHexStr", s.key);
        j.put("passCodeHexStr", s.passCode);
        j.put("ticketRemark", remarks.getString("ticket"));
        j.put("txnDtlRemark", remarks.getString("txnDtl"));
        // The same block queryPayMethodSpare answers, so the app has the bindings right after
        // login.
        j.put("payMethodResult", payMethods(u));
        return j;
    }

    /**
     * Rebuilds the account summary from u.txns on every call. Recharges are paid type-2 txns.
     * Payments are paid wallet (channel 1) txns of types 1, 6 and 13. The last times are those of
     * the last match in list order.
     */
    private JSONObject account(User u) {
        JSONObject a = new JSONObject(true);
        a.put("accountId", u.accountId);
        a.put("acctStat", 0);
        a.put("balance", u.balance);
        a.put("usableBalance", u.balance);
        a.put("creditBalance", 0);
        int recharges = 0, pays = 0;
        Date lastRecharge = null, lastPay = null;
        for (Txn t : u.txns) {
            if (t.payStatus == 2 && t.type == 2) {
                recharges++;
                lastRecharge = t.time;
            } else if (t.payStatus == 2 && t.channel == 1 && (t.type == 1 || t.type == 6 || t.type == 13)) {
                pays++;
                lastPay = t.time;
            }
        }
        a.put("rechargeCount", recharges);
        a.put("payCount", pays);
        a.put("creatTime", u.registered);
        a.put("lastRechargeTime", lastRecharge);
        a.put("lastPayTime", lastPay);
        return a;
    }

    /**
     * Keyed by phone and type, so a registration code cannot be used for a reset. Sending again
     * replaces the earlier code. lastCode keeps the newest code per phone of any kind, and
     * rmbApply writes to it too. The code goes to the log instead of a real SMS.
     */
    private void sendCode(String phone, String type) {
        State.Code c = new State.Code();
        c.code = st.digits(6);
        c.type = type;
        c.time = State.now();
        st.codes.put(phone + "/" + type, c);
        st.lastCode.put(phone, c.code);
        MetroBackend.log("SMS to " + phone + ": verification code " + c.code);
    }

    private void useCode(String phone, String type, String code) {
        State.Code c = st.codes.get(phone + "/" + type);
        // The match is checked before the age, so a wrong code reports "wrong" even once the
        // stored one has expired. A failed try leaves the code usable.
        if (c == null || code == null || !c.code.equals(code.trim())) {
            throw new Fail(1, "验证码错误");
        }
        // Valid for 5 minutes, that is 300,000 ms from sending.
        if (State.now() - c.time > 5 * 60000L) {
            throw new Fail(1, "验证码已过期，请重新获取");
        }
        // Removed only on success, which makes each code single-use.
        st.codes.remove(phone + "/" + type);
    }

    /**
     * Type "1" (register) needs a phone that is not yet registered, and type "2" (reset) needs one
     * that is. Any other type passes both checks and is refused afterwards.
     */
    private JSONObject sendSms(Req r) {
        JSONObject d = b.decrypt(r.s("data"));
        String phone = d.getString("phoneNum"), type = d.getString("type");
        checkPhone(phone);
        if ("1".equals(type) && st.users.containsKey(phone)) {
            throw new Fail(1, "该手机号已注册");
        }
        if ("2".equals(type) && !st.users.containsKey(phone)) {
            throw new Fail(1, "该手机号未注册");
        }
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Fail(1, "验证码类型错误");
        }
        sendCode(phone, type);
        return ok("验证码已发送");
    }

    private static void checkPassword(String md5) {
        // Only 32 hex digits are accepted, the form every password stored by register and the
        // changes takes.
        if (md5 == null || !md5.matches("[0-9a-fA-F]{32}")) {
            throw new Fail(1, "密码格式错误");
        }
    }

    /**
     * The checks run in order: phone format, duplicate, password form, then the code. useCode runs
     * last, so a bad password does not use up the code. The password is stored as sent, not
     * lower-cased, which login's case-insensitive compare allows.
     */
    private JSONObject register(Req r) {
        String phone = r.s("phoneNum");
        checkPhone(phone);
        if (st.users.containsKey(phone)) {
            throw new Fail(1, "该手机号已注册");
        }
        checkPassword(r.s("password"));
        useCode(phone, "1", r.s("verificationCode"));
        User u = st.newUser(phone, r.s("password"));
        MetroBackend.log("registered " + phone + " (account " + u.accountId + ")");
        return ok("注册成功").fluentPut("account", account(u));
    }

    /**
     * Uses the type-2 code from sendSms. Every session of the user is removed afterwards,
     * including the one that might have sent this, so the app must log in again.
     */
    private JSONObject changePassword(Req r) {
        User u = knownUser(r.s("phoneNum"));
        checkPassword(r.s("password"));
        useCode(u.phone, "2", r.s("verificationCode"));
        u.password = r.s("password").toLowerCase();
        st.sessions.values().removeIf(s -> s.userId.equals(u.userId));
        return ok("密码修改成功，请重新登录");
    }

    /** The user's latest paid order (ticket purchase or recharge). */
    Txn lastOrder(User u) {
        Txn last = null;
        for (Txn t : u.txns) {
            if (t.payStatus == 2 && (t.type == 1 || t.type == 2) && (last == null || !t.time.before(last.time))) {
                last = t;
            }
        }
        if (last == null) {
            throw new Fail(1, "该账号暂无订单，请通过短信验证码找回密码");
        }
        return last;
    }

    private String lastOrderPrompt(User u) {
        Txn t = lastOrder(u);
        // Example: a paid 300-cent recharge shows as "充值 ¥3.00" after its date and time.
        return "请输入您最近一笔订单（" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(t.time) + (t.type == 1 ? " 购票" : " 充值")
                + " ¥" + yuan(t.paid) + "）的交易流水号";
    }

    /**
     * The password reset without an SMS code. The proof is the seqTxnNo of the latest paid order.
     * A missing orderNo becomes "null" through String.valueOf and is refused.
     */
    private JSONObject changePasswordByOrder(Req r) {
        User u = knownUser(r.s("phoneNum"));
        checkPassword(r.s("password"));
        if (!lastOrder(u).seqTxnNo.equals(String.valueOf(r.s("orderNo")).trim())) {
            throw new Fail(1, "订单号与最近一笔订单不符");
        }
        u.password = r.s("password").toLowerCase();
        st.sessions.values().removeIf(s -> s.userId.equals(u.userId));
        return ok("密码已重置，请使用新密码登录");
    }

    private JSONObject updateUser(Req r) {
        User u = user(r);
        // Trimmed first, then 1 to 20 chars counted as Java chars.
        String alias = r.s("aliasName") == null ? "" : r.s("aliasName").trim();
        if (alias.isEmpty() || alias.length() > 20) {
            throw new Fail(1, "昵称应为1-20个字符");
        }
        u.alias = alias;
        return ok("昵称修改成功");
    }

    /**
     * Can be done only once per user. passportType "1" needs a valid resident ID through idNumber.
     * Any other type, a missing one included, needs 4 to 20 letters or digits and gets the
     * employee-number message.
     */
    private JSONObject realName(Req r) {
        User u = user(r);
        if (u.personName != null) {
            throw new Fail(1, "您已完成实名认证");
        }
        String name = r.s("personName") == null ? "" : r.s("personName").trim();
        String type = r.s("passportType"), num = r.s("passportNum") == null ? "" : r.s("passportNum").trim();
        if (name.length() < 2 || name.length() > 20) {
            throw new Fail(1, "请输入正确的姓名");
        }
        if ("1".equals(type) ? !idNumber(num) : !num.matches("[0-9A-Za-z]{4,20}")) {
            throw new Fail(1, "1".equals(type) ? "身份证号码有误" : "员工号有误");
        }
        // The number must not belong to another user, compared without case. It is stored
        // upper-cased, so an ID ending in x is kept as X.
        for (User o : st.users.values()) {
            if (o != u && num.equalsIgnoreCase(o.passportNum)) {
                throw new Fail(1, "该证件已被其他账号认证");
            }
        }
        u.personName = name;
        u.passportType = type;
        u.passportNum = num.toUpperCase();
        u.birthday = r.s("birthday");
        u.gender = r.body.getShortValue("gender");
        return ok("实名认证成功");
    }

    private JSONObject uploadHead(Req r) {
        User u = user(r);
        // image() checks the upload before anything is stored. The new URL replaces imageUrl, and
        // this method leaves the earlier upload in st.uploads.
        u.imageUrl = serve("avatar-" + u.userId, image(r.s("imageSource"), "头像"));
        return ok("头像上传成功").fluentPut("imageUrl", u.imageUrl);
    }

    /**
     * Refused while any of these holds: wrong password, a non-zero balance, a pending manual
     * refund, a ticket with status 2 or 3, or a ride code with status 3. Only then are the user,
     * its sessions and its face entry removed.
     */
    private JSONObject cancelUser(Req r) {
        User u = user(r);
        if (r.s("password") == null || !u.password.equalsIgnoreCase(r.s("password"))) {
            throw new Fail(1, "密码错误");
        }
        if (u.balance != 0 || u.manualRefund != null) {
            throw new Fail(1, "账户余额不为零或有退款在处理中，请处理后再注销");
        }
        for (Ticket t : u.tickets) {
            if (t.status == 2 || t.status == 3) {
                throw new Fail(1, "您有未使用的车票，请使用或退票后再注销");
            }
        }
        if (u.sv != null && u.sv.status == 3) {
            throw new Fail(1, "乘车码行程未结束，请出站后再注销");
        }
        st.users.remove(u.phone);
        st.sessions.values().removeIf(s -> s.userId.equals(u.userId));
        // The face entry is keyed by "20" followed by accountId minus its first two characters;
        // for example, "AB123" gives "20123".
        st.faces.remove("20" + u.accountId.substring(2));
        MetroBackend.log("cancelled account of " + u.phone);
        return ok("账号已注销");
    }

    /**
     * deviceType 9 asks for the privacy-policy version, answered with a page URL and never forced.
     * Types 2 and 6 ask for the app update, whose apk URL content() serves through apk(). Any
     * other type fails.
     */
    private JSONObject version(Req r) {
        JSONObject v = data.getJSONObject("version");
        JSONObject info = new JSONObject(true);
        int type = r.body.getIntValue("deviceType");
        if (type == 9) {
            JSONObject p = v.getJSONObject("privacy");
            info.put("versionCode", p.getIntValue("versionCode"));
            info.put("downloadUrl", HOST + "/resources/pages/" + p.getString("page") + ".html");
            info.put("updateContent", "隐私政策更新");
            info.put("forceUpdate", 0);
        } else if (type == 2 || type == 6) {
            JSONObject p = v.getJSONObject("update");
            info.put("versionCode", p.getIntValue("versionCode"));
            info.put("downloadUrl", HOST + "/app/resources/apk/metro-" + p.getString("versionName") + ".apk");
            info.put("updateContent", p.getString("content"));
            info.put("forceUpdate", p.getIntValue("forceUpdate"));
        } else {
            throw new Fail(1, "无此设备类型的版本信息");
        }
        info.put("localSeq", String.valueOf(type));
        info.put("deviceType", type);
        info.put("available", "1");
        return ok().fluentPut("appVersionInfo", info);
    }

    // ---- content ----

    private JSONObject banners() {
        // pictureOrder counts from 1 in data order. The picture URLs lead to content(), which
        // draws them with picture().
        JSONArray l = new JSONArray();
        int i = 0;
        for (Object o : data.getJSONArray("banners")) {
            JSONObject s = (JSONObject) o;
            JSONObject j = new JSONObject(true);
            j.put("pictureId", s.getString("id"));
            j.put("pictureUrl", HOST + "/app/resources/img/" + s.getString("id") + ".png");
            j.put("clickUrl", HOST + "/resources/pages/" + s.getString("page") + ".html");
            j.put("pictureOrder", ++i);
            l.add(j);
        }
        return ok().fluentPut("list", l);
    }

    /**
     * Four fixed page links, then the notice groups. Each item repeats its group's describe text.
     */
    private JSONObject notices() {
        JSONObject j = ok();
        j.put("operatingTime", HOST + "/resources/pages/operating-time.html");
        j.put("passengerFlow", HOST + "/resources/pages/passenger-flow.html");
        j.put("ticketPrice", HOST + "/resources/pages/ticket-price.html");
        j.put("circuitDiagram", HOST + "/app/resources/img/network.png");
        JSONArray l = new JSONArray();
        for (Object o : data.getJSONArray("notices")) {
            JSONObject g = (JSONObject) o;
            JSONArray info = new JSONArray();
            for (Object i : g.getJSONArray("items")) {
                JSONObject n = (JSONObject) i;
                JSONObject x = new JSONObject(true);
                x.put("id", n.getIntValue("id"));
                x.put("emtitle", n.getString("title"));
                x.put("emcolor", n.getString("color"));
                x.put("pictureUrl", HOST + "/app/resources/img/notice-" + n.getIntValue("id") + ".png");
                x.put("linkUrl", HOST + "/resources/pages/" + n.getString("page") + ".html");
                x.put("useDescribe", g.getString("describe"));
                info.add(x);
            }
            l.add(new JSONObject(true).fluentPut("useDescribe", g.getString("describe")).fluentPut("info", info));
        }
        return j.fluentPut("list", l);
    }

    /**
     * Returns null for text that does not parse, so upTime and lastTime come out null instead of
     * failing the request.
     */
    private static Date day(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private List<JSONObject> articles(JSONObject group) {
        List<JSONObject> l = new ArrayList<>();
        for (Object o : group.getJSONArray("articles")) {
            l.add((JSONObject) o);
        }
        // Newest first by comparing the date text. In the zero-padded form day() parses, text
        // order is time order.
        l.sort(Comparator.comparing((JSONObject a) -> a.getString("date")).reversed());
        return l;
    }

    private JSONObject newsGroups() {
        JSONArray l = new JSONArray();
        for (Object o : data.getJSONArray("news")) {
            JSONObject g = (JSONObject) o;
            // Each news group needs at least one article: get(0) on an empty list throws.
            JSONObject latest = articles(g).get(0);
            JSONObject info = new JSONObject(true);
            info.put("newsType", g.getString("type"));
            info.put("newsId", latest.getIntValue("id"));
            info.put("imageUrl", HOST + "/app/resources/img/news-" + latest.getIntValue("id") + "-1.png");
            info.put("upTime", day(latest.getString("date")));
            JSONObject j = new JSONObject(true);
            j.put("groupId", g.getIntValue("groupId"));
            j.put("groupTitle", g.getString("title"));
            j.put("newsInfo", info);
            j.put("specialName", g.getString("special"));
            j.put("specialColour", g.getString("specialColor"));
            l.add(j);
        }
        return ok().fluentPut("list", l);
    }

    /**
     * groupId is compared with the text of the int, so "07" does not find group 7. An unknown
     * group fails.
     */
    private JSONObject newsGroup(String groupId) {
        for (Object o : data.getJSONArray("news")) {
            JSONObject g = (JSONObject) o;
            if (String.valueOf(g.getIntValue("groupId")).equals(groupId)) {
                JSONArray l = new JSONArray();
                for (JSONObject a : articles(g)) {
                    int id = a.getIntValue("id");
                    JSONObject j = new JSONObject(true);
                    j.put("newsId", id);
                    j.put("title", a.getString("title"));
                    j.put("clickUrl", HOST + "/resources/news/" + id + ".html");
                    j.put("displayType", a.getString("display"));
                    // Three image URLs per article whatever its displayType. All of them resolve
                    // through picture().
                    for (int i = 1; i <= 3; i++) {
                        j.put("imageurl" + i, HOST + "/app/resources/img/news-" + id + "-" + i + ".png");
                    }
                    j.put("newsCategory", g.getString("type"));
                    j.put("lastTime", day(a.getString("date")));
                    l.add(j);
                }
                return ok().fluentPut("list", l);
            }
        }
        throw new Fail(1, "资讯分组不存在");
    }

    private JSONObject help(String type) {
        JSONArray l = new JSONArray();
        // Only type "userhelp" has entries. Any other type answers success with an empty list.
        if ("userhelp".equals(type)) {
            int i = 0;
            for (Object o : data.getJSONArray("help")) {
                JSONObject h = (JSONObject) o;
                l.add(new JSONObject(true).fluentPut("localSeq", String.valueOf(++i)).fluentPut("type", type)
                        .fluentPut("title", h.getString("title")).fluentPut("msg", h.getString("msg")));
            }
        }
        return ok().fluentPut("useHelpList", l);
    }

    /**
     * Filters by substring: goods on the goods name, and station on either the found station or
     * the receiving one. Dates are compared as text with both ends inclusive, and results come
     * newest first. The answer is wrapped in gson like the category list.
     */
    private JSONObject lostFound(Req r) {
        JSONObject lf = data.getJSONObject("lostFound");
        String goods = r.s("goodsName"), station = r.s("stationsName");
        List<JSONObject> l = new ArrayList<>();
        for (Object o : lf.getJSONArray("items")) {
            JSONObject i = (JSONObject) o;
            String date = i.getString("date");
            if ((empty(goods) || i.getString("goods").contains(goods.trim()))
                    && (empty(station) || i.getString("station").contains(station.trim()) || i.getString("receive").contains(station.trim()))
                    && (empty(r.s("startDate")) || date.compareTo(r.s("startDate")) >= 0)
                    && (empty(r.s("endDate")) || date.compareTo(r.s("endDate")) <= 0)) {
                l.add(new JSONObject(true).fluentPut("goods", i.getString("goods")).fluentPut("station", i.getString("station"))
                        .fluentPut("date", date).fluentPut("receiveStation", i.getString("receive")).fluentPut("goodsStatus", i.getString("status")));
            }
        }
        l.sort(Comparator.comparing((JSONObject i) -> i.getString("date")).reversed());
        return gson(ok().fluentPut("lastFoundInfo", lf.getString("info")).fluentPut("list", l));
    }

    private JSONObject feedback(Req r) {
        User u = user(r);
        JSONArray sons = null;
        // The loop does not stop at a match, so if keys repeat, the last entry with that key
        // supplies the sub-types.
        for (Object o : data.getJSONArray("feedback")) {
            if (((JSONObject) o).getString("key").equals(r.s("feedType"))) {
                sons = ((JSONObject) o).getJSONArray("sonclass");
            }
        }
        if (sons == null || !sons.contains(r.s("specificType"))) {
            throw new Fail(1, "请选择反馈类型");
        }
        String info = r.s("feedInfo") == null ? "" : r.s("feedInfo").trim();
        if (info.isEmpty() || info.length() > 500) {
            throw new Fail(1, "反馈内容应为1-500字");
        }
        if (!empty(r.s("phoneNum"))) {
            checkPhone(r.s("phoneNum").trim());
        }
        JSONArray images = new JSONArray();
        JSONArray sent = r.body.getJSONArray("feedImage");
        // Each image passes image() and is stored as it goes, before the record is added. A bad
        // later image therefore fails the request after the earlier ones are already stored.
        for (int i = 0; sent != null && i < sent.size(); i++) {
            images.add(serve("feedback-" + u.userId, image(sent.getString(i), "图片")));
        }
        st.feedback.add(new JSONObject(true).fluentPut("userId", u.userId).fluentPut("type", r.s("feedType"))
                .fluentPut("specificType", r.s("specificType")).fluentPut("info", info).fluentPut("name", r.s("name"))
                .fluentPut("phoneNum", r.s("phoneNum")).fluentPut("images", images).fluentPut("time", new Date()));
        return ok("反馈成功，感谢您的宝贵意见");
    }

    // ---- single-journey tickets ----

    private JSONObject price(Req r) {
        // Called only for the session check; the user itself is not needed for the fare.
        user(r);
        Station a = station(r.s("stationGatein")), z = otherStation(r.s("stationGatein"), r.s("stationGateout"));
        int price = net.fare(a, z);
        // discountPayAmt is always the fare itself here.
        return ok().fluentPut("price", price).fluentPut("discountRate", 10000).fluentPut("discountPayAmt", price);
    }

    private JSONObject payMethods(User u) {
        JSONObject j = ok();
        // Indexed by channel. The wallet (1) and the unnamed numbers have no entry and are
        // skipped. status is "1" for a bound channel, and bindTime is null for one that is not
        // bound.
        String[] keys = {"", "", "appAlipay", "appWechatpay", "appUnionPay", "appHBPay", "appQLPay", "", "", "appSzrmbpay"};
        for (int c = 2; c < keys.length; c++) {
            if (!keys[c].isEmpty()) {
                JSONObject p = new JSONObject(true).fluentPut("status", u.binds.containsKey(c) ? "1" : "0").fluentPut("bindTime", u.binds.get(c));
                if (c == 4 || c == 6 || c == 9) {
                    p.put("cardList", new JSONArray());
                }
                j.put(keys[c], p);
            }
        }
        j.put("currentPayMethd", u.currentPay);
        j.put("bindPhoneNum", u.phone);
        return j;
    }

    /**
     * Null for a missing object or an unknown code, so buyTicket can report both with one message.
     */
    private Station station(JSONObject stationInfo) {
        return stationInfo == null ? null : net.station(stationInfo.getString("stationCode"));
    }

    /**
     * Describes the station on its first line. An unknown code gives null instead of failing.
     */
    private JSONObject stationJson(String code) {
        Station s = net.station(code);
        return s == null ? null : net.stationInfo(s, s.lines.get(0));
    }

    /** The billing stand-ins' order data: Alipay order text, WeChat Pay request, or a bank page (never paid). */
    private String billing(int channel, Txn t, String subject) throws IOException {
        String amount = yuan(t.paid);
        String sign = st.mac(t.seqTxnNo + Integer.toHexString(t.paid));
        // Channel 2 gets URL-encoded order text whose notify_url points at /app/billing/notify.
        if (channel == 2) {
            String biz = new JSONObject(true).fluentPut("out_trade_no", t.orderId).fluentPut("total_amount", amount)
                    .fluentPut("subject", subject).fluentPut("product_code", "QUICK_MSECURITY_PAY").toJSONString();
            return "app_id=metro-app&biz_content=" + URLEncoder.encode(biz, "UTF-8") + "&charset=utf-8&method=alipay.trade.app.pay"
                    + "&notify_url=" + URLEncoder.encode(HOST + "/app/billing/notify", "UTF-8") + "&sign_type=RSA2&timestamp="
                    + URLEncoder.encode(text(t.time), "UTF-8") + "&version=1.0&sign=" + sign;
        }
        // Channel 3 gets request parameters with the orderId behind "wx" and a timestamp in epoch
        // seconds.
        if (channel == 3) {
            return "appid=metro-app&partnerid=1000000001&prepayid=wx" + t.orderId + "&package=Sign=WXPay&noncestr=" + st.hex(16)
                    + "&timestamp=" + t.time.getTime() / 1000 + "&sign=" + sign;
        }
        // Every other channel gets a page URL, "szrmb" for 9 and "bank" for the rest. content()
        // renders it as an order that stays unpaid.
        return HOST + "/app/billing/" + (channel == 9 ? "szrmb" : "bank") + "?orderId=" + t.orderId + "&amount=" + amount
                + "&subject=" + URLEncoder.encode(subject, "UTF-8");
    }

    /**
     * The checks run in order: both parts present, known and different stations, the app's price
     * equal to the current fare, 1 to 10 tickets, and payAmt equal to price × count. A stale price
     * is refused, so the app must ask for the fare again.
     */
    private JSONObject buyTicket(Req r) throws IOException {
        User u = user(r);
        JSONObject info = r.body.getJSONObject("ticketSaleInfo"), pay = r.body.getJSONObject("payInfo");
        if (info == null || pay == null) {
            throw new Fail(1, "购票信息不完整");
        }
        Station a = station(info.getJSONObject("startStation")), z = station(info.getJSONObject("terminalStation"));
        if (a == null || z == null) {
            throw new Fail(1, "请选择起点站和终点站");
        }
        if (a == z) {
            throw new Fail(1, "起点站和终点站不能相同");
        }
        int price = net.fare(a, z), num = info.getIntValue("ticketSalenum");
        if (info.getIntValue("price") != price) {
            throw new Fail(1, "票价已调整，请重新查询票价");
        }
        if (num < 1 || num > 10) {
            throw new Fail(1, "每次可购1-10张");
        }
        if (pay.getIntValue("payAmt") != price * num) {
            throw new Fail(1, "支付金额与票价不符");
        }
        int channel = pay.getIntValue("payChannel");
        String subject = a.name + "-" + z.name + " 单程票" + num + "张";
        // Wallet purchase: code 50005 when short. Otherwise the wallet is debited once, one paid
        // Txn is booked, and each ticket gets its own centerCode while sharing that Txn as pay.
        if (channel == 1) {
            if (u.balance < price * num) {
                throw new Fail(50005, "账户余额不足，请充值后再购票");
            }
            u.balance -= price * num;
            Txn t = st.txn(u, 1, 1, price * num, 2);
            t.reserve = subject;
            JSONArray sale = new JSONArray();
            Ticket first = null;
            for (int i = 0; i < num; i++) {
                Ticket k = new Ticket();
                k.centerCode = st.centerCode();
                k.cardNo = u.cardNo;
                k.start = a.code;
                k.end = z.code;
                k.price = price;
                k.saleNum = num;
                k.pay = t;
                // Valid until 23:59:59 local time on the day after purchase.
                Calendar c = Calendar.getInstance();
                c.add(Calendar.DAY_OF_MONTH, 1);
                c.set(Calendar.HOUR_OF_DAY, 23);
                c.set(Calendar.MINUTE, 59);
                c.set(Calendar.SECOND, 59);
                k.validDate = c.getTime();
                // Built from cardNo from index 10 on, so cardNo must be at least 10 characters
                // long or substring throws.
                k.mac = st.mac(k.centerCode + k.cardNo.substring(10));
                // The price is added as 8 upper-case hex digits: 300 gives "0000012C".
                k.saleVerify = st.mac(k.centerCode + a.code + z.code + String.format("%08X", price));
                u.tickets.add(k);
                first = first == null ? k : first;
            }
            // Re-scans all tickets for this Txn. The new ones were appended, so they come out in
            // purchase order.
            for (Ticket k : u.tickets) {
                if (k.pay == t) {
                    sale.add(ticket(u, k));
                }
            }
            MetroBackend.log(u.phone + " bought " + subject);
            return ok("购票成功").fluentPut("saleList", sale).fluentPut("orderId", t.orderId)
                    .fluentPut("ticketCoreInfo", core(first)).fluentPut("ticketSaleTxn", saleTxn(u, first));
        }
        // Only channels 2, 3 and 9 are billed. An unpaid Txn (status 0) is booked and the billing
        // data returned, and no Ticket is made here.
        if (channel != 2 && channel != 3 && channel != 9) {
            throw new Fail(1, "不支持的支付方式");
        }
        Txn t = st.txn(u, 1, channel, price * num, 0);
        t.reserve = subject;
        return ok("请完成支付").fluentPut("dataString", billing(channel, t, subject)).fluentPut("orderId", t.orderId);
    }

    private JSONObject core(Ticket k) {
        JSONObject c = new JSONObject(true);
        c.put("cardNo", k.cardNo);
        c.put("mainType", "04");
        c.put("centerCode", k.centerCode);
        c.put("subType", "65");
        c.put("ticketVersion", "01");
        c.put("balance", 0);
        c.put("counter", k.counter);
        c.put("status", k.status);
        c.put("vervifyCode", k.saleVerify);
        c.put("inVervifyCode", k.inVerify);
        c.put("outVervifyCode", k.outVerify);
        c.put("validOutTime", k.validOut);
        c.put("mac", k.mac);
        // The latest event time: the exit, else the entry, else the sale.
        c.put("updateTms", k.outTime != null ? k.outTime : k.inTime != null ? k.inTime : k.saleTime);
        return c;
    }

    /**
     * ticketUseablenum counts tickets of the same purchase whose status is still 2. For example, 3
     * bought with one refunded (9) and one entered give 1.
     */
    private JSONObject saleTxn(User u, Ticket k) {
        int usable = 0;
        for (Ticket o : u.tickets) {
            if (o.pay == k.pay && o.status == 2) {
                usable++;
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("ticketType", "01");
        info.put("saleTime", k.saleTime);
        info.put("validDate", k.validDate);
        info.put("centerCode", k.centerCode);
        info.put("startStation", stationJson(k.start));
        info.put("terminalStation", stationJson(k.end));
        info.put("ticketTotalprice", k.price * k.saleNum);
        info.put("ticketSalenum", k.saleNum);
        info.put("ticketUseablenum", usable);
        info.put("price", k.price);
        JSONObject pay = new JSONObject(true);
        pay.put("seqPayNo", k.pay.seqPayNo);
        pay.put("payChannel", k.pay.channel);
        pay.put("orderId", k.pay.orderId);
        pay.put("payAccount", u.accountId);
        pay.put("payAmt", k.pay.paid);
        pay.put("discountRate", 10000);
        pay.put("discountPayAmt", k.pay.paid);
        pay.put("accountId", u.accountId);
        pay.put("payTime", k.pay.time);
        JSONObject t = new JSONObject(true);
        t.put("seqTxnNo", k.pay.seqTxnNo);
        t.put("txnType", 1);
        t.put("status", 0);
        t.put("txnTime", k.saleTime);
        t.put("ticketSaleInfo", info);
        t.put("payInfo", pay);
        t.put("verifyCode", k.saleVerify);
        t.put("lastUpdTms", k.saleTime);
        return t;
    }

    /** A ticket as the app reads it: ticketCoreInfo and its transacts by txnType (pay, IN, FILL, OUT). */
    private JSONObject ticket(User u, Ticket k) {
        JSONArray txns = list(saleTxn(u, k));
        if (k.inTime != null) {
            Station s = net.station(k.inStation);
            JSONObject in = new JSONObject(true);
            in.put("seqTxnNo", k.inSeq);
            in.put("txnType", 4);
            in.put("txnTime", k.inTime);
            in.put("gateInStation", net.stationInfo(s, s.lines.get(0)));
            in.put("verifyCode", k.inVerify);
            in.put("availOutDate", k.validOut);
            in.put("availDate", k.validDate);
            in.put("centerCode", k.centerCode);
            in.put("lineCode", s.lines.get(0).code);
            in.put("deviceType", "01");
            in.put("deviceCode", s.code + "G01");
            txns.add(in);
        }
        for (Txn f : k.fillTxns) {
            txns.add(new JSONObject(true).fluentPut("seqTxnNo", f.seqTxnNo).fluentPut("txnType", 6).fluentPut("txnTime", f.time)
                    .fluentPut("centerCode", k.centerCode).fluentPut("status", 0));
        }
        if (k.outTime != null) {
            Station s = net.station(k.outStation);
            JSONObject out = new JSONObject(true);
            out.put("seqTxnNo", k.outSeq);
            out.put("txnType", 5);
            out.put("txnTime", k.outTime);
            out.put("gateOutTime", k.outTime);
            out.put("getOutStation", net.stationInfo(s, s.lines.get(0)));
            out.put("startStation", stationJson(k.inStation));
            out.put("verifyCode", k.outVerify);
            out.put("balance", 0);
            out.put("debitAmount", k.price);
            out.put("centerCode", k.centerCode);
            out.put("deviceCode", s.code + "G01");
            txns.add(out);
        }
        return new JSONObject(true).fluentPut("ticketCoreInfo", core(k)).fluentPut("transacts", txns);
    }

    private JSONObject tickets(Req r) {
        User u = user(r);
        JSONArray l = new JSONArray();
        Date now = new Date();
        for (Ticket k : u.tickets) {
            // Lists entered tickets (3) and unused ones (2) until validDate. Unused expired
            // tickets and refunded ones (9) are left out.
            if (k.status == 3 || (k.status == 2 && k.validDate.after(now))) {
                l.add(ticket(u, k));
            }
        }
        return ok().fluentPut("tickets", l);
    }

    private Ticket findTicket(User u, String centerCode) {
        for (Ticket k : u.tickets) {
            // Refunded tickets (status 9) are skipped and so answer "not found". Otherwise the
            // first match in list order is returned.
            if (k.centerCode.equals(centerCode) && k.status != 9) {
                return k;
            }
        }
        throw new Fail(1, "车票不存在");
    }

    private JSONObject ticketStatus(Req r) {
        User u = user(r);
        JSONObject in = r.body.getJSONObject("ticketGateInTxn");
        // The centerCode comes from ticketGateInTxn when present, else from the top level.
        Ticket k = findTicket(u, in == null ? r.s("centerCode") : in.getString("centerCode"));
        JSONObject j = ok().fluentPut("ticketStatus", k.status).fluentPut("centerCode", k.centerCode).fluentPut("mac", k.mac);
        if (k.inTime != null) {
            Station s = net.station(k.inStation);
            j.put("inTime", k.inTime);
            j.put("inVerifyCode", k.inVerify);
            j.put("lineCode", s.lines.get(0).code);
            j.put("lineName", s.lines.get(0).name);
            j.put("stationCode", s.code);
            j.put("stationName", s.name);
            j.put("deviceType", "01");
            j.put("psamCode", "");
            j.put("availOutTime", k.validOut);
        }
        if (k.outTime != null) {
            Station s = net.station(k.outStation);
            j.put("outTime", k.outTime);
            j.put("outVerifyCode", k.outVerify);
            j.put("lineCode2", s.lines.get(0).code);
            j.put("lineName2", s.lines.get(0).name);
            j.put("stationCode2", s.code);
            j.put("stationName2", s.name);
            j.put("deviceType2", "01");
            j.put("psamCode2", "");
        }
        JSONArray ab = new JSONArray();
        for (Fill f : k.fills) {
            // Fills in state 0 or 1 (open or informed). Paid (2) and cancelled (3) ones are left
            // out.
            if (f.state < 2) {
                ab.add(new JSONObject(true).fluentPut("txnSeq", f.txnSeq).fluentPut("message", f.message));
            }
        }
        return j.fluentPut("ablist", ab);
    }

    /**
     * The request is in the SM2-encrypted data. Only a ticket with status 2 can be refunded.
     */
    private JSONObject refundTicket(Req r) {
        User u = user(r);
        JSONObject d = b.decrypt(r.s("data"));
        Ticket k = findTicket(u, d.getString("centerCode"));
        if (k.status != 2) {
            throw new Fail(1, "车票已使用，不能退票");
        }
        // the order detail sends the ticket alone (no pay number, no count): that one ticket is refunded
        if (d.containsKey("paySeq") && !k.pay.seqPayNo.equals(d.getString("paySeq"))) {
            throw new Fail(1, "支付流水号不符");
        }
        // The refund count defaults to 1. More tickets are gathered from the same purchase while
        // they still have status 2, starting with the named one.
        int n = d.containsKey("refundNum") ? d.getIntValue("refundNum") : 1;
        List<Ticket> refund = new ArrayList<>();
        refund.add(k);
        for (Ticket o : u.tickets) {
            if (refund.size() < n && o != k && o.pay == k.pay && o.status == 2) {
                refund.add(o);
            }
        }
        // A count below 1, or more tickets than remain usable, refunds nothing.
        if (n < 1 || refund.size() < n) {
            throw new Fail(1, "可退票数不足");
        }
        for (Ticket o : refund) {
            o.status = 9;
        }
        // Refunded to the wallet whatever the purchase channel. pay.refunded lowers what the
        // purchase can still be invoiced for: 3 tickets at 300 with 2 refunded leave 900 − 600 =
        // 300.
        int amount = n * k.price;
        u.balance += amount;
        k.pay.refunded += amount;
        Txn t = st.txn(u, 8, 1, amount, 2);
        t.refundStatus = 2;
        t.reserve = net.station(k.start).name + "-" + net.station(k.end).name + " 退票" + n + "张";
        return ok("退票成功，票款已退回账户余额").fluentPut("balance", u.balance);
    }

    /**
     * Searches the fills of all the user's tickets. payFill then checks that the fill belongs to
     * the ticket it names.
     */
    private Fill findFill(User u, String txnSeq) {
        for (Ticket k : u.tickets) {
            for (Fill f : k.fills) {
                if (f.txnSeq.equals(txnSeq)) {
                    return f;
                }
            }
        }
        throw new Fail(1, "补票记录不存在");
    }

    private JSONObject payFill(Req r) {
        User u = user(r);
        JSONObject fill = r.body.getJSONObject("ticketFillTxn");
        if (fill == null) {
            throw new Fail(1, "补票信息不完整");
        }
        Ticket k = findTicket(u, fill.getString("centerCode"));
        Fill f = findFill(u, fill.getString("seqTxnNo"));
        // A fill that is paid (2) or cancelled (3) cannot be paid again.
        if (!k.fills.contains(f) || f.state >= 2) {
            throw new Fail(1, "该笔补票已处理");
        }
        if (u.balance < f.amount) {
            throw new Fail(50005, "账户余额不足，请充值后补票");
        }
        u.balance -= f.amount;
        // When late, the lowest fare of the amount is the overtime part and the rest is the
        // distance part. For example, 500 with a lowest fare of 200 gives 300 + 200, booked as two
        // txns. When not late, all of it is distance.
        int distance = f.amount - (f.late ? net.lowestFare() : 0);
        if (distance > 0) {
            Txn t = st.txn(u, 6, 1, distance, 2);
            t.reserve = "超程补票 " + net.station(k.inStation).name + "-" + net.station(f.exitStation).name;
            k.fillTxns.add(t);
            k.paidExtra += distance;
        }
        if (f.late) {
            Txn t = st.txn(u, 6, 1, net.lowestFare(), 2);
            t.reserve = "超时补票";
            k.fillTxns.add(t);
            // A late fill gives 30 more minutes from now to leave the station.
            k.validOut = new Date(State.now() + 30 * 60000L);
        }
        f.state = 2;
        return ok("补票成功，请重新扫码出站").fluentPut("ticket", ticket(u, k)).fluentPut("needPayPrice", f.amount).fluentPut("txnType", 6);
    }

    private JSONObject fillState(Req r, int state) {
        Fill f = findFill(user(r), r.s("seqTxn"));
        // Open (0) and informed (1) fills can change; paid and cancelled ones cannot.
        if (f.state >= 2) {
            throw new Fail(1, "该笔补票已处理");
        }
        f.state = state;
        return ok(state == 3 ? "已取消补票" : "已收到补票通知");
    }

    // ---- the stored-value ride code ----

    private JSONObject svJson(User u, SvTicket sv) {
        // balance is the wallet balance. The in and out fields appear only once a gate has set
        // those stations, and each shows the station's first line.
        JSONObject j = new JSONObject(true);
        j.put("ticketVersion", "01");
        j.put("mainType", "06");
        j.put("subType", "1");
        j.put("cardNo", sv.cardNo);
        j.put("centerCode", sv.centerCode);
        j.put("balance", u.balance);
        j.put("mac", sv.mac);
        j.put("validStatus", sv.status);
        j.put("applyTms", sv.applyTms);
        j.put("lastTxnCode", sv.lastTxnCode);
        j.put("lastTxnTms", sv.lastTxnTms);
        j.put("initVervifyCode", sv.initVerify);
        if (sv.inStation != null) {
            Station s = net.station(sv.inStation);
            j.put("inLineCode", s.lines.get(0).code);
            j.put("inStationCode", s.code);
            j.put("inDeviceType", "01");
            j.put("inDeviceSeq", "001");
            j.put("inTms", sv.inTms);
            j.put("validOutTime", sv.validOut);
            j.put("inVervifyCode", sv.inVerify);
            j.put("inStationName", s.name);
        }
        if (sv.outStation != null) {
            Station s = net.station(sv.outStation);
            j.put("outLineCode", s.lines.get(0).code);
            j.put("outStationCode", s.code);
            j.put("outDeviceType", "01");
            j.put("outDeviceCode", "001");
            j.put("outTms", sv.outTms);
            j.put("outVervifyCode", sv.outVerify);
            j.put("outStationName", s.name);
        }
        j.put("psamCode", "000000000000");
        j.put("updateTms", sv.lastTxnTms);
        return j;
    }

    private JSONObject applySv(Req r) {
        User u = user(r);
        SvTicket sv = u.sv;
        // A new code is made only when there is none or the current one has status 4. Otherwise
        // the existing code is returned unchanged.
        if (sv == null || sv.status == 4) {
            // A new code needs at least the lowest fare in the wallet.
            if (u.balance < net.lowestFare()) {
                throw new Fail(50005, "账户余额不足" + yuan(net.lowestFare()) + "元，请充值后使用乘车码");
            }
            if (sv != null) {
                // The old code's last status is kept, so svStatus can still answer for it after it
                // is replaced.
                st.oldSvStatus.put(sv.centerCode, sv.status);
            }
            sv = new SvTicket();
            sv.centerCode = st.centerCode();
            sv.cardNo = u.cardNo;
            sv.mac = st.mac(sv.centerCode + u.cardNo.substring(10));
            sv.initVerify = st.mac(sv.centerCode + "01");
            u.sv = sv;
        }
        return ok().fluentPut("svTicketQrCode", svJson(u, sv));
    }

    private JSONObject money(User u) {
        JSONObject j = ok();
        j.put("balance", u.balance);
        j.put("usableBalance", u.balance);
        j.put("creditBalance", 0);
        j.put("needCreditBalance", 0);
        j.put("aftSVTicketBalance", u.balance);
        j.put("preSVTicketBalance", 0);
        j.put("rechangeFlg", false);
        return j;
    }

    private JSONObject svStatus(Req r) {
        User u = user(r);
        JSONObject t = r.body.getJSONObject("aftSVTicketGateTxn");
        String cc = t == null ? r.s("centerCode") : t.getString("centerCode");
        SvTicket sv = u.sv;
        // A code that is no longer current answers errorCode 10 with its last status. That answer
        // is built without ok(), so it is not a success. A code never seen fails.
        if (sv == null || !sv.centerCode.equals(cc)) {
            Integer old = st.oldSvStatus.get(cc);
            if (old == null) {
                throw new Fail(1, "乘车码不存在");
            }
            return new JSONObject(true).fluentPut("errorCode", 10).fluentPut("errorMessage", "本次行程已结束").fluentPut("ticketStatus", old);
        }
        JSONArray ab = new JSONArray();
        if (sv.pending != null && sv.pending.state < 2) {
            ab.add(new JSONObject(true).fluentPut("txnSeq", sv.pending.txnSeq).fluentPut("message", sv.pending.message));
        }
        return ok().fluentPut("ticketStatus", sv.status).fluentPut("balance", u.balance).fluentPut("centerCode", sv.centerCode).fluentPut("ablist", ab);
    }

    private Fill svFill(User u, String txnSeq) {
        // Only the single pending fill of the current code can be matched.
        if (u.sv == null || u.sv.pending == null || !u.sv.pending.txnSeq.equals(txnSeq)) {
            throw new Fail(1, "扣费记录不存在");
        }
        return u.sv.pending;
    }

    private JSONObject paySvFill(Req r) {
        User u = user(r);
        Fill f = svFill(u, r.s("txnSeq"));
        if (u.balance < f.amount) {
            throw new Fail(50005, "账户余额不足，请充值后再确认扣费");
        }
        // The gate records the exit at the fill's exit station and takes the fill amount. repairSv
        // passes true for the same flag.
        gate.svExit(u, u.sv, net.station(f.exitStation), f.amount, false);
        return ok("扣费成功，已为您办理出站");
    }

    /**
     * Unlike fillState, the state is not checked. Cancelling (3) drops the pending fill, so later
     * calls for it fail in svFill.
     */
    private JSONObject svFillState(Req r, int state) {
        User u = user(r);
        Fill f = svFill(u, r.s("seqTxn"));
        f.state = state;
        if (state == 3) {
            u.sv.pending = null;
        }
        return ok(state == 3 ? "已取消扣费" : "已收到扣费通知");
    }

    private JSONObject repairSv(Req r, boolean pay) {
        User u = user(r);
        SvTicket sv = u.sv;
        if (sv == null || !sv.centerCode.equals(r.s("centerCode"))) {
            throw new Fail(1, "乘车码不存在");
        }
        // The station is checked before the ride-code status, so an unknown station fails even
        // when there is nothing to repair.
        Station at = station(r.s("stationCode"));
        if (sv.status != 3) {
            if (pay) {
                throw new Fail(1, "乘车码未进站，无需处理");
            }
            return ok("乘车码未进站，无需处理").fluentPut("txnType", 0);
        }
        // Repair applies only to a code with status 3. The fee comes from the gate.
        int fee = gate.svFee(sv, at);
        if (pay) {
            if (u.balance < fee) {
                throw new Fail(50005, "账户余额不足，请充值后再处理");
            }
            gate.svExit(u, sv, at, fee, true);
            return ok("处理成功，已为您办理出站");
        }
        Station from = net.station(sv.inStation);
        // The preview message joins the entry, exit and fee with "&".
        String msg = "进站：" + from.name + " " + new SimpleDateFormat("HH:mm").format(sv.inTms) + "&出站：" + at.name + "&需扣费：¥" + yuan(fee);
        return ok(msg).fluentPut("txnType", 1).fluentPut("overTmsPrice", fee).fluentPut("needPayPrice", fee);
    }

    // ---- records ----

    private JSONObject rides(Req r) {
        User u = user(r);
        List<JSONObject> l = new ArrayList<>();
        // Newest first, by walking the rides in reverse insertion order. Times go out as ISO text
        // because this answer is read with Gson.
        for (int i = u.rides.size() - 1; i >= 0; i--) {
            Ride x = u.rides.get(i);
            JSONObject j = new JSONObject(true);
            j.put("centerCode", x.centerCode);
            j.put("subType", x.subType);
            j.put("gateInStation", x.inStation);
            j.put("gateInTms", iso(x.inTime));
            j.put("gateInDeviceCode", x.inDevice);
            j.put("gateInTxnType", "21");
            j.put("gateOutStation", x.outStation);
            j.put("gateOutTms", iso(x.outTime));
            j.put("gateOutDeviceCode", x.outDevice);
            j.put("gateOutTxnType", x.outTxnType);
            j.put("gateCodeFaceFlag", "0");
            l.add(j);
        }
        return gson(page(l, r, "gateTxn"));
    }

    /**
     * One row per purchase. Tickets are walked newest first and any whose pay was already seen are
     * skipped. Each row shows the status and centerCode of the purchase's newest ticket.
     */
    private JSONObject sales(Req r) {
        User u = user(r);
        List<JSONObject> l = new ArrayList<>();
        List<Txn> seen = new ArrayList<>();
        for (int i = u.tickets.size() - 1; i >= 0; i--) {
            Ticket k = u.tickets.get(i);
            if (seen.contains(k.pay)) {
                continue;
            }
            seen.add(k.pay);
            int usable = 0;
            for (Ticket o : u.tickets) {
                usable += o.pay == k.pay && o.status == 2 ? 1 : 0;
            }
            JSONObject j = new JSONObject(true);
            j.put("status", k.status);
            j.put("saleTime", k.saleTime);
            j.put("validDate", k.validDate);
            j.put("ticketType", "01");
            j.put("centerCode", k.centerCode);
            j.put("startStation", net.station(k.start).name);
            j.put("terminalStation", net.station(k.end).name);
            j.put("payMethod", k.pay.channel);
            j.put("ticketPrice", k.price);
            j.put("ticketTotalprice", k.price * k.saleNum);
            j.put("ticketSaleNum", k.saleNum);
            j.put("ticketUseAbleNum", usable);
            j.put("payTime", k.pay.time);
            j.put("payAmount", k.pay.paid);
            j.put("payAccount", u.accountId);
            j.put("totlePayAmt", k.pay.paid);
            l.add(j);
        }
        return page(l, r, "pageInfo");
    }

    private JSONObject txnJson(User u, Txn t) {
        JSONObject j = new JSONObject(true);
        j.put("accountId", u.accountId);
        j.put("amount", t.amount);
        j.put("discountAmount", t.paid);
        j.put("payChannel", t.channel);
        j.put("payStatus", t.payStatus);
        j.put("qrfaceMixFlag", "0");
        // The recharge fields are filled only for type 2, with seqRechargeNo being "R" plus
        // seqTxnNo.
        j.put("rechargeAccount", t.type == 2 ? u.accountId : null);
        j.put("rechargeChannel", t.type == 2 ? t.channel : 0);
        j.put("refundStatus", t.refundStatus);
        j.put("reserve", t.reserve);
        j.put("seqPayNo", t.seqPayNo);
        j.put("seqRechargeNo", t.type == 2 ? "R" + t.seqTxnNo : null);
        j.put("seqTxnNo", t.seqTxnNo);
        j.put("orderId", t.orderId);
        j.put("txnTime", t.time);
        j.put("txnType", t.type);
        return j;
    }

    private List<Txn> newestFirst(User u) {
        List<Txn> l = new ArrayList<>(u.txns);
        l.sort(Comparator.comparing((Txn t) -> t.time).reversed());
        return l;
    }

    private JSONObject txns(Req r) {
        User u = user(r);
        String type = r.s("txnType");
        List<JSONObject> l = new ArrayList<>();
        for (Txn t : newestFirst(u)) {
            // "1" groups types 1, 6, 13 and 22, "2" is recharges, other text must equal the type
            // number, and blank means all. The date range is inclusive.
            boolean kind = empty(type) || ("1".equals(type) ? t.type == 1 || t.type == 6 || t.type == 13 || t.type == 22
                    : "2".equals(type) ? t.type == 2 : String.valueOf(t.type).equals(type));
            if (kind && inRange(t.time, r.s("startDate"), r.s("endDate"))) {
                l.add(txnJson(u, t));
            }
        }
        return page(l, r, "pageInfo");
    }

    // ---- the wallet ----

    private JSONObject accountInfo(Req r) {
        // No session is needed. The account comes from a nested account object or a top-level
        // accountId.
        JSONObject a = r.body.getJSONObject("account");
        User u = st.userByAccount(a == null ? r.s("accountId") : a.getString("accountId"));
        if (u == null) {
            throw new Fail(1, "账户不存在");
        }
        JSONObject acc = account(u);
        // This answer sends its dates as "yyyy-MM-dd HH:mm:ss" text. The Dates put by account()
        // are read back and reformatted, and null stays null.
        acc.put("creatTime", text(u.registered));
        acc.put("lastRechargeTime", text(acc.getDate("lastRechargeTime")));
        acc.put("lastPayTime", text(acc.getDate("lastPayTime")));
        // The amount of a pending manual refund, which refundManual has already taken from the
        // balance.
        acc.put("freezingBalance", u.manualRefund == null ? 0 : u.manualRefund.amount);
        acc.put("giveBalance", 0);
        return ok().fluentPut("account", acc);
    }

    private static int amount(String text) {
        try {
            // Whole cents. Null text (from trim), blank text and non-integers all throw
            // RuntimeExceptions, which become "金额有误".
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw new Fail(1, "金额有误");
        }
    }

    private JSONObject recharge(Req r) throws IOException {
        User u = user(r);
        JSONObject pay = r.body.getJSONObject("payInfo");
        // The amount and channel come from a payInfo object, or else from flat payAmt and channel
        // fields.
        int amount = pay != null ? pay.getIntValue("payAmt") : amount(r.s("payAmt"));
        int channel = pay != null ? pay.getIntValue("payChannel") : amount(r.s("channel"));
        // 1 to 100,000 cents, that is 0.01 to 1000 yuan.
        if (amount <= 0 || amount > 100000) {
            throw new Fail(1, "单次充值金额应在0.01-1000元之间");
        }
        // Channel 6 must be bound first. The checks of channel and binding both run before
        // anything is booked.
        if (channel == 6 && !u.binds.containsKey(6)) {
            throw new Fail(1, "请先开通银行卡支付");
        }
        if (channel != 2 && channel != 3 && channel != 6 && channel != 9) {
            throw new Fail(1, "请选择支付方式");
        }
        // Booked unpaid (status 0). Only paidNotice credits the wallet for it.
        Txn t = st.txn(u, 2, channel, amount, 0);
        t.reserve = "账户充值";
        return ok("请完成支付").fluentPut("dataString", billing(channel, t, "账户充值 ¥" + yuan(amount)));
    }

    /**
     * A payment channel's notice that an order was paid, sent to the notify_url of the order data. The billing
     * stand-ins never send one. The notice names the order and its amount and carries the sign the order data was
     * issued with; a paid recharge credits the wallet.
     */
    private JSONObject paidNotice(Req r) {
        for (User u : st.users.values()) {
            for (Txn t : u.txns) {
                // Only an unpaid recharge with this orderId matches. Ticket orders and orders
                // already settled answer "not found".
                if (t.type == 2 && t.payStatus == 0 && t.orderId.equals(r.s("out_trade_no"))) {
                    // total_amount must equal yuan(paid) exactly, so "3.00" matches and "3" does
                    // not. The sign must equal the mac billing() issued.
                    if (!yuan(t.paid).equals(r.s("total_amount")) || !st.mac(t.seqTxnNo + Integer.toHexString(t.paid)).equals(r.s("sign"))) {
                        throw new Fail(1, "通知验签失败");
                    }
                    // Any other trade_status answers success and leaves the order pending. Note
                    // the balance is credited with amount, while the check used paid.
                    if ("TRADE_SUCCESS".equals(r.s("trade_status"))) {
                        t.payStatus = 2;
                        u.balance += t.amount;
                    }
                    return ok("success");
                }
            }
        }
        throw new Fail(1, "订单不存在或已处理");
    }

    /** A password-free deduction on a signed channel: billing, whose deduction never completes. */
    private JSONObject rechargeSigned(Req r) {
        User u = user(r);
        // A missing channel or amount becomes "0". Channel 0 is never bound, so it fails on the
        // binding check.
        int channel = amount(r.s("channel") == null ? "0" : r.s("channel"));
        int amount = amount(r.s("payAmt") == null ? "0" : r.s("payAmt"));
        if (!u.binds.containsKey(channel)) {
            throw new Fail(1, "该支付方式未开通免密支付");
        }
        if (amount <= 0 || amount > 100000) {
            throw new Fail(1, "单次充值金额应在0.01-1000元之间");
        }
        // The order is recorded unpaid before the Fail, so the error names an orderId that stays
        // in the records with status 0.
        Txn t = st.txn(u, 2, channel, amount, 0);
        t.reserve = "免密充值";
        throw new Fail(1, "支付渠道未确认扣款，充值未到账（订单 " + t.orderId + "）");
    }

    private JSONObject contract(Req r) {
        User u = user(r);
        int channel = r.body.getIntValue("channel");
        if (u.binds.containsKey(channel)) {
            throw new Fail(1, "该支付方式已开通");
        }
        // Only channel 9 is bound here. It uses the code rmbApply stored under msgNo as [phone,
        // code, name, certNo], and the phone must match as well as the code. The pending entry is
        // removed once used.
        if (channel == 9) {
            String[] s = st.rmbSigning.get(String.valueOf(r.s("msgNo")));
            if (s == null) {
                throw new Fail(1, "请先获取验证码");
            }
            if (!s[0].equals(r.s("phoneNum")) || !s[1].equals(String.valueOf(r.s("signMsgText")).trim())) {
                throw new Fail(1, "验证码错误");
            }
            st.rmbSigning.remove(r.s("msgNo"));
            u.binds.put(9, new Date());
            return ok("签约成功");
        }
        // Channels 4 and 5 answer success with empty data and bind nothing.
        if (channel == 4 || channel == 5) {
            return ok("暂不支持该支付方式").fluentPut("data", "");
        }
        if (channel != 2 && channel != 3 && channel != 6) {
            throw new Fail(1, "不支持的支付方式");
        }
        // Channels 2, 3 and 6 get a signing page, which content() renders as never completing.
        return ok("请在签约页面完成签约").fluentPut("data", HOST + "/app/contract/" + channel + "?accountId=" + u.accountId);
    }

    private JSONObject deleteContract(Req r) {
        User u = user(r);
        int channel = r.body.getIntValue("channel");
        // Removes the binding or fails. Only a bound channel goes on to the PAY_NAMES lookup.
        if (u.binds.remove(channel) == null) {
            throw new Fail(1, "该支付方式未开通");
        }
        // Clears the default when it was the channel being removed.
        if (PAY_NAMES[channel].equals(u.currentPay)) {
            u.currentPay = "";
        }
        return ok("解约成功");
    }

    private JSONObject defaultPay(Req r) {
        User u = user(r);
        // The field name "channe" is read as it stands.
        int channel = r.body.getIntValue("channe");
        // Channel 1 (the wallet) is always allowed. Any other named channel must be bound.
        if (channel < 1 || channel >= PAY_NAMES.length || PAY_NAMES[channel].isEmpty() || (channel != 1 && !u.binds.containsKey(channel))) {
            throw new Fail(1, "该支付方式未开通");
        }
        u.currentPay = PAY_NAMES[channel];
        return ok("支付方式更新成功");
    }

    /** The digital-RMB wallet's signing code, sent by "SMS" (the log). */
    private JSONObject rmbApply(Req r) {
        String phone = r.s("phone");
        checkPhone(phone);
        if (empty(r.s("cusName")) || !idNumber(r.s("certNo"))) {
            throw new Fail(1, "请输入正确的姓名和身份证号");
        }
        String msgNo = st.serial(), code = st.digits(6);
        st.rmbSigning.put(msgNo, new String[]{phone, code, r.s("cusName"), r.s("certNo")});
        st.lastCode.put(phone, code);
        MetroBackend.log("SMS to " + phone + ": wallet signing code " + code);
        JSONObject d = new JSONObject(true);
        d.put("merMsgTranNo", "M" + msgNo);
        d.put("msgNo", msgNo);
        d.put("mobileNo", phone);
        d.put("bankSerialNo", "B" + msgNo);
        d.put("recvDate", new SimpleDateFormat("yyyyMMdd").format(new Date()));
        return ok("验证码已发送").fluentPut("data", d);
    }

    private JSONObject refundQuery(Req r) {
        User u = user(r);
        // Never reports a negative amount.
        return ok().fluentPut("accountID", u.accountId).fluentPut("availableRefundAmount", Math.max(0, u.balance));
    }

    /**
     * An offer id maps to {amount, the digits of userId after its first character}. The map lives
     * only in memory, and refundManual takes each offer once.
     */
    private final Map<String, int[]> refundOffers = new java.util.HashMap<>();

    /** Refunds go back the way the money came: payment channels are billing, so the offer is a manual refund. */
    private JSONObject refundBalance(Req r) {
        User u = user(r);
        if (u.manualRefund != null) {
            throw new Fail(91, "您有一笔退款申请正在处理中，请耐心等待");
        }
        int amount = amount(String.valueOf(r.s("refundBalance")));
        if (amount <= 0 || amount > u.balance) {
            throw new Fail(1, "退款金额有误");
        }
        String offer = "RF" + st.serial();
        // parseInt on userId from index 1 on requires userId to be one character followed by
        // digits.
        refundOffers.put(offer, new int[]{amount, Integer.parseInt(u.userId.substring(1))});
        JSONObject j = new JSONObject(true);
        j.put("errorCode", 9);
        j.put("errorMessage", "原路退款失败：充值渠道暂不支持退回。是否申请人工退款？");
        j.put("manualRefundNotice", data.getJSONObject("remarks").getString("manualRefund"));
        j.put("refundFeedBackStr", offer);
        j.put("amountFailed", yuan(amount));
        return j;
    }

    private JSONObject refundManual(Req r) {
        User u = user(r);
        int[] offer = refundOffers.get(String.valueOf(r.s("refundFeedBackStr")));
        // The offer must exist and belong to this user, and no manual refund may be pending.
        if (offer == null || offer[1] != Integer.parseInt(u.userId.substring(1)) || u.manualRefund != null) {
            throw new Fail(1, "退款申请已失效，请重新申请");
        }
        if (empty(r.s("receiveName")) || empty(r.s("receiveMobile")) || empty(r.s("receiveChannel"))) {
            throw new Fail(1, "请填写完整的收款信息");
        }
        // Checked again because the balance may have changed since the offer was made.
        if (offer[0] > u.balance) {
            throw new Fail(1, "账户余额不足");
        }
        refundOffers.remove(r.s("refundFeedBackStr"));
        // The money leaves the balance now. The unpaid type-19 txn held in manualRefund blocks
        // further refunds and account cancellation, and it shows as freezingBalance.
        u.balance -= offer[0];
        // Channel 3 when the receiving channel is given as "微信", otherwise 2.
        Txn t = st.txn(u, 19, "微信".equals(r.s("receiveChannel")) ? 3 : 2, offer[0], 0);
        t.refundStatus = 0;
        t.reserve = "人工退款至" + r.s("receiveChannel") + " " + r.s("receiveMobile").trim() + "（" + r.s("receiveName").trim() + "）";
        u.manualRefund = t;
        return ok("退款申请已提交，将在3个工作日内处理");
    }

    // ---- invoices ----

    private static boolean invoiceable(Txn t) {
        // Paid txns of types 1, 6 and 13 on any channel, as long as some amount is not refunded.
        // 900 paid with 900 refunded gives false.
        return t.payStatus == 2 && (t.type == 1 || t.type == 6 || t.type == 13) && t.paid > t.refunded;
    }

    private JSONObject invoiceTxn(User u, Txn t, String billSeqNo) {
        JSONObject j = txnJson(u, t);
        // Replaces the gross paid amount with the net amount still open to invoice.
        j.put("discountAmount", t.paid - t.refunded);
        j.put("status", t.invoice);
        j.put("billSeqNo", billSeqNo);
        return j;
    }

    private JSONObject invoiceTxns(Req r) {
        User u = user(r);
        JSONArray l = new JSONArray();
        for (Txn t : newestFirst(u)) {
            if (invoiceable(t) && inRange(t.time, r.s("startDate"), r.s("endDate"))) {
                l.add(invoiceTxn(u, t, null));
            }
        }
        return ok().fluentPut("remark", data.getJSONObject("remarks").getString("invoice")).fluentPut("list", l);
    }

    private String billUrl(Bill bill) {
        return HOST + "/app/resources/invoice/" + bill.billSeqNo + ".html";
    }

    private Bill bill(User u, String billSeqNo) {
        for (Bill x : u.bills) {
            if (x.billSeqNo.equals(billSeqNo)) {
                return x;
            }
        }
        throw new Fail(1, "发票不存在");
    }

    private JSONObject invoice(Req r) {
        User u = user(r);
        JSONArray sent = r.body.getJSONArray("txnList");
        if (sent == null || sent.isEmpty()) {
            throw new Fail(1, "请选择行程");
        }
        Bill bill = new Bill();
        // Each sent txn must be invoiceable, not yet billed, not repeated in the request, and its
        // discountAmount must equal the net amount. All of these are checked before any txn is
        // marked, so a failure bills nothing.
        for (Object o : sent) {
            JSONObject x = (JSONObject) o;
            Txn found = null;
            for (Txn t : u.txns) {
                if (t.seqTxnNo.equals(x.getString("seqTxnNo")) && invoiceable(t)) {
                    found = t;
                }
            }
            if (found == null || found.invoice == 1 || bill.txns.contains(found)) {
                throw new Fail(1, "交易" + x.getString("seqTxnNo") + "不可开票");
            }
            if (found.paid - found.refunded != x.getIntValue("discountAmount")) {
                throw new Fail(1, "开票金额不符");
            }
            bill.txns.add(found);
            bill.amount += found.paid - found.refunded;
        }
        bill.billSeqNo = "B" + st.serial();
        for (Txn t : bill.txns) {
            t.invoice = 1;
        }
        u.bills.add(bill);
        return ok("开票成功").fluentPut("url", billUrl(bill));
    }

    /** The bills, newest first, a page (pageNum, pageSize) at a time. */
    private JSONObject bills(Req r) {
        User u = user(r);
        int size = r.body.getIntValue("pageSize") > 0 ? r.body.getIntValue("pageSize") : 15;
        int num = Math.max(1, r.body.getIntValue("pageNum"));
        JSONArray l = new JSONArray();
        // Walks from the newest bill back. Example: 20 bills with size 15 give page 1 indices 19
        // to 5 and page 2 indices 4 to 0, with allPages 2. A page past the end starts below 0 and
        // comes back empty.
        for (int i = u.bills.size() - 1 - (num - 1) * size; i >= 0 && l.size() < size; i--) {
            Bill bill = u.bills.get(i);
            JSONArray txns = new JSONArray();
            for (Txn t : bill.txns) {
                txns.add(invoiceTxn(u, t, bill.billSeqNo));
            }
            l.add(new JSONObject(true).fluentPut("billAmount", bill.amount).fluentPut("billSeqNo", bill.billSeqNo)
                    .fluentPut("createTime", bill.created).fluentPut("billTxnList", txns));
        }
        return ok().fluentPut("allPages", (u.bills.size() + size - 1) / size).fluentPut("pageNo", num).fluentPut("billList", l);
    }

    // ---- personal cards ----

    private String cardStatus(Card c) {
        // The status comes from the card's age in seconds, not from stored state, so it moves on
        // by itself. A failed card is "1" at any age. With review 60 and make 120: age 30 gives
        // "0", 90 gives "2", 200 gives "3" (below 240) and 300 gives "4".
        long age = (State.now() - c.created.getTime()) / 1000;
        long review = data.getLongValue("cardReviewSeconds"), make = data.getLongValue("cardMakeSeconds");
        return c.failed ? "1" : age < review ? "0" : age < 2 * review ? "2" : age < 2 * review + make ? "3" : "4";
    }

    private JSONObject cardRequest(Req r) {
        User u = user(r);
        // The holder name, address and phone are checked first. A card still in "0" blocks a new
        // request. Both images are checked before either is stored.
        if (empty(r.s("cardUserName")) || empty(r.s("postAddress"))) {
            throw new Fail(1, "请填写持卡人姓名和邮寄地址");
        }
        checkPhone(r.s("phoneNum"));
        for (Card c : u.cards) {
            if ("0".equals(cardStatus(c))) {
                throw new Fail(1, "您有一张卡片正在审核中");
            }
        }
        byte[] facade = image(r.s("patternFacade"), "卡面正面图片"), reverse = image(r.s("reverseDesign"), "卡面背面图片");
        Card c = new Card();
        c.seq = st.serial();
        c.name = r.s("cardUserName").trim();
        c.phone = r.s("phoneNum");
        c.address = r.s("postAddress").trim();
        c.facade = serve("card-" + c.seq + "-a", facade);
        c.reverse = serve("card-" + c.seq + "-b", reverse);
        // A back picture judged unclear fails at once with its reason, so it is listed as "1"
        // straight away.
        if (unclear(reverse)) {
            c.failed = true;
            c.failReason = "图片分辨率过低，无法用于制卡，请删除后重新上传清晰的图片";
        }
        u.cards.add(c);
        return ok("申请已提交，请等待审核");
    }

    /**
     * The review judges what the user chose, the back (the front is the app's own design): below the template's top
     * band, where the user's picture shows, neighbouring pixels must differ by 4 grey levels on average. A picture
     * blown up from a few pixels, or of one flat colour, does not; one the backend cannot read passes.
     */
    private static boolean unclear(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                return false;
            }
            long sum = 0, n = 0;
            // Starts a third of the way down. Every horizontal pair of neighbours counts. Example:
            // a 100×90 image gives rows 30 to 89 with 99 pairs each, n = 5940, and it is unclear
            // when the sum is below 23,760.
            for (int y = img.getHeight() / 3; y < img.getHeight(); y++) {
                for (int x = 1; x < img.getWidth(); x++, n++) {
                    sum += Math.abs(grey(img.getRGB(x, y)) - grey(img.getRGB(x - 1, y)));
                }
            }
            // n is 0 for an image 1 pixel wide, so such an image passes.
            return n > 0 && sum < 4 * n;
        } catch (IOException e) {
            return false;
        }
    }

    private static int grey(int rgb) {
        // Grey with integer weights of 3, 6 and 1 tenths for red, green and blue. White gives (765
        // + 1530 + 255) / 10 = 255.
        return ((rgb >> 16 & 255) * 3 + (rgb >> 8 & 255) * 6 + (rgb & 255)) / 10;
    }

    private JSONObject cards(Req r) {
        User u = user(r);
        String tab = r.s("status") == null ? "0" : r.s("status");
        JSONArray l = new JSONArray();
        for (int i = u.cards.size() - 1; i >= 0; i--) {
            Card c = u.cards.get(i);
            String s = cardStatus(c);
            // The default tab "0" shows statuses 0, 1 and 2 together. Any other tab shows only its
            // own status. Newest first.
            if ("0".equals(tab) ? "012".contains(s) : tab.equals(s)) {
                l.add(new JSONObject(true).fluentPut("loaclSeq", c.seq).fluentPut("cardUserName", c.name).fluentPut("phoneNum", c.phone)
                        .fluentPut("postAddress", c.address).fluentPut("patternFacade", c.facade).fluentPut("reverseDesign", c.reverse)
                        .fluentPut("examineStatus", s).fluentPut("failReason", c.failReason));
            }
        }
        return ok().fluentPut("list", l);
    }

    private JSONObject dropCard(Req r, String status, String message) {
        User u = user(r);
        for (Card c : u.cards) {
            if (c.seq.equals(r.s("loaclSeq"))) {
                if (!status.equals(cardStatus(c))) {
                    throw new Fail(1, "当前状态不可操作");
                }
                // Removing inside the for-each is followed at once by a return, so the loop never
                // steps on after the change.
                u.cards.remove(c);
                return ok(message);
            }
        }
        throw new Fail(1, "申请记录不存在");
    }

    // ---- served files: pages, pictures, uploads, the update package, billing and signing pages ----

    private static Content html(String title, String body) {
        // Wraps a title and body into a minimal UTF-8 page with the title repeated as a heading.
        String h = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
        return new Content("text/html; charset=utf-8", h.getBytes(StandardCharsets.UTF_8));
    }

    private static Content picture(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        // One flat colour made from the name's hash. Each channel is 0x40 OR 7 bits of the hash,
        // which is 64 to 127, so the same name always gives the same colour.
        int rgb = 0x404040 | (name.hashCode() & 0x7F7F7F);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Content("image/png", out.toByteArray());
    }

    /** The update package: a zip with a manifest naming the version (the app only downloads it). */
    private Content apk(String name) throws IOException {
        // The zip holds a manifest naming the requested file, and update.txt with the configured
        // update text.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nCreated-By: metro backend stand-in\nPackage: " + name + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            zip.write(data.getJSONObject("version").getJSONObject("update").getString("content").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return new Content("application/vnd.android.package-archive", out.toByteArray());
    }

    /**
     * Picks by path, and the first matching test wins. file is the last path segment and base is
     * file without its last extension. Null when nothing matches or the named item is missing.
     */
    Content content(Req r) throws IOException {
        String p = r.path;
        String file = p.substring(p.lastIndexOf('/') + 1);
        String base = file.contains(".") ? file.substring(0, file.lastIndexOf('.')) : file;
        // The network map and every line image are the same picture from net.png().
        if (p.equals("/app/resources/img/network.png") || p.startsWith("/app/resources/LineImage/")) {
            return new Content("image/png", net.png());
        }
        if (p.startsWith("/app/resources/img/")) {
            return picture(base);
        }
        if (p.startsWith("/app/resources/upload/")) {
            byte[] bytes = st.uploads.get(file);
            return bytes == null ? null : new Content(file.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
        if (p.startsWith("/app/resources/apk/")) {
            return apk(file);
        }
        if (p.startsWith("/app/resources/invoice/")) {
            // Finds the bill by scanning every user's bills for one whose number equals base.
            for (User u : st.users.values()) {
                for (Bill bill : u.bills) {
                    if (bill.billSeqNo.equals(base)) {
                        StringBuilder s = new StringBuilder("<p>发票号：" + bill.billSeqNo + "</p><p>开票日期：" + text(bill.created)
                                + "</p><p>账户：" + u.accountId + "</p><table>");
                        for (Txn t : bill.txns) {
                            s.append("<tr><td>").append(text(t.time)).append("</td><td>").append(t.reserve == null ? "" : t.reserve)
                                    .append("</td><td>¥").append(yuan(t.paid - t.refunded)).append("</td></tr>");
                        }
                        return html("电子发票", s.append("</table><p>合计：¥").append(yuan(bill.amount)).append("</p>").toString());
                    }
                }
            }
            return null;
        }
        if (p.startsWith("/app/billing/")) {
            // Shows the order fields from the query as they came in, with a note that the order is
            // never paid.
            return html("待支付订单", "<p>订单号：" + r.query.get("orderId") + "</p><p>金额：¥" + r.query.get("amount") + "</p><p>"
                    + r.query.get("subject") + "</p><p>本环境的支付渠道为模拟渠道，订单不会完成支付。</p>");
        }
        if (p.startsWith("/app/contract/")) {
            return html("免密支付签约", "<p>账户：" + r.query.get("accountId") + "</p><p>本环境的支付渠道为模拟渠道，签约不会完成。</p>");
        }
        if (p.startsWith("/resources/news/")) {
            for (Object o : data.getJSONArray("news")) {
                for (Object a : ((JSONObject) o).getJSONArray("articles")) {
                    JSONObject x = (JSONObject) a;
                    if (String.valueOf(x.getIntValue("id")).equals(base)) {
                        return html(x.getString("title"), "<p>" + x.getString("date") + "</p><p>" + x.getString("body") + "</p>");
                    }
                }
            }
            return null;
        }
        // Only paths under /resources/ or /app/resources/ go on. Two pages are generated, and
        // every other base name is looked up in the data's "documents".
        if (!p.startsWith("/resources/") && !p.startsWith("/app/resources/")) {
            return null;
        }
        if (base.equals("ticket-price")) {
            StringBuilder s = new StringBuilder("<table>");
            // Each row starts one stop above the previous row's maxStops. Rules with maxStops 4
            // and 9 give "0-4站" and "5-9站".
            int from = 0;
            for (Object o : net.fareRules()) {
                JSONObject f = (JSONObject) o;
                s.append("<tr><td>").append(from).append("-").append(f.getIntValue("maxStops")).append("站</td><td>¥")
                        .append(yuan(f.getIntValue("price"))).append("</td></tr>");
                from = f.getIntValue("maxStops") + 1;
            }
            return html("票价", s.append("</table>").toString());
        }
        if (base.equals("operating-time")) {
            StringBuilder s = new StringBuilder();
            for (Network.Line l : net.lines) {
                s.append("<p>").append(l.name).append("：").append(l.first).append("-").append(l.last).append("</p>");
            }
            return html("运营时间", s.toString());
        }
        JSONObject doc = data.getJSONObject("documents").getJSONObject(base);
        return doc == null ? null : html(doc.getString("title"), "<p>" + doc.getString("body") + "</p>");
    }
}
