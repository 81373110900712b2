/*
 * Backend stand-in for the metro app: the app's own server cannot be had, so this is a small working replacement
 * written from the app's calls. It serves, on 127.0.0.1, HTTPS on 8889 for the app's *.example hosts (/app/...,
 * /resources/..., /szrmbpay-pay-server/...), HTTP on 9004 for the face gateway and HTTP on 7101 for the
 * student-fare service, keeps users, sessions, accounts, tickets and the rest in memory (AppApi, FaceApi,
 * State), and takes its network and content from metro-data.json beside it (Network). Gates are a stand-in
 * endpoint, POST /gate/scan on 8889 (Gate); Alipay, WeChat Pay and bank payments are billing stand-ins whose
 * pages never report payment; SMS codes are printed in the log, as no SMS gateway exists here.
 *
 * Start: mvn compile exec:java (main class MetroBackend), or MetroBackend.start() in-process (once per JVM; a
 * second class loader finding the ports taken uses the running one). Settings: metro.backend.home (the project
 * directory holding stubs/, default the working directory) and metro.backend.address (the loopback address it
 * binds, default 127.0.0.1; the hosts file must send the app's host names there).
 */
package com.example.metro.backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.example.boya.importproject.util.SM2Util;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.DynamicMBean;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MetroBackend {
    static final String HOST = "https://app.metro.example:8889";
    static final int HTTPS_PORT = 8889, FACE_PORT = 9004, FREEBY_PORT = 7101;
    private static final String KEY_PASSWORD = "metro-pass";
    private static final String MBEAN = "com.example.metro.backend:type=MetroBackend";

    /** A handled request: the JSON body (or an empty object), the query and the raw body. */
    static final class Req {
        final String path;
        final JSONObject body;
        final Map<String, String> query;

        Req(String path, JSONObject body, Map<String, String> query) {
            this.path = path;
            this.body = body;
            this.query = query;
        }

        String s(String key) {
            String v = body.getString(key);
            return v == null ? query.get(key) : v;
        }
    }

    /** An error answer: errorCode (or the gateway's error_code) and its message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A file answer (pages, images, the update package). */
    static final class Content {
        final String type;
        final byte[] bytes;

        Content(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Handler {
        Object handle(Req r) throws Exception;
    }

    private static MetroBackend instance;
    private static boolean elsewhere;

    final File home;
    final JSONObject data;
    final Network net;
    private final String privateKey;
    /** Every request and in-process call runs under this lock. */
    private final Object lock = new Object();
    State state;
    private Map<String, Handler> routes;
    private AppApi app;
    private Gate gate;

    private MetroBackend(File home) throws IOException {
        this.home = home;
        data = JSON.parseObject(new String(Files.readAllBytes(new File(home, "stubs/server/metro-data.json").toPath()), StandardCharsets.UTF_8));
        privateKey = data.getJSONObject("sm2").getString("privateKey");
        net = new Network(data);
        seed();
    }

    /** A fresh state: the seeded accounts of the data file and nothing else. */
    private void seed() {
        state = new State(data.getString("macKey"));
        app = new AppApi(this);
        gate = new Gate(this);
        routes = new HashMap<>();
        app.routes(routes);
        new FaceApi(this).routes(routes);
        routes.put("/gate/scan", r -> gate.scan(r.s("qrText"), r.s("stationCode"), r.s("direction")));
    }

    static void log(String message) {
        System.out.println("[metro-backend] " + message);
    }

    /** The plain text of an SM2-encrypted request field (SM2Util.encrypt/encryptFace to this backend's key). */
    JSONObject decrypt(String cipher) {
        String text = cipher == null ? null : SM2Util.decrypt(cipher, privateKey);
        if (text == null) {
            throw new Fail(1, "数据解密失败");
        }
        return JSON.parseObject(text);
    }

    String decryptText(String cipher) {
        return cipher == null ? null : SM2Util.decrypt(cipher, privateKey);
    }

    // ---- starting ----

    /**
     * Starts the three servers once per JVM. A second class loader (a second Robolectric sandbox) finds the ports
     * taken and leaves the running servers alone; the static calls below reach them through the platform MBean
     * server.
     */
    public static synchronized void start() {
        if (instance != null || elsewhere) {
            return;
        }
        try {
            File home = new File(System.getProperty("metro.backend.home", System.getProperty("user.dir")));
            MetroBackend b = new MetroBackend(home);
            b.listen();
            instance = b;
            MBeanServer mbs = ManagementFactory.getPlatformMBeanServer();
            ObjectName name = new ObjectName(MBEAN);
            if (!mbs.isRegistered(name)) {
                mbs.registerMBean(b.new Control(), name);
            }
            log("listening: https " + System.getProperty("metro.backend.address", "127.0.0.1") + ":" + HTTPS_PORT + ", face gateway http :" + FACE_PORT + ", student fares http :" + FREEBY_PORT);
        } catch (BindException e) {
            elsewhere = true;
            log("ports taken, using the backend already running in this JVM");
        } catch (Exception e) {
            throw new IllegalStateException("metro backend failed to start", e);
        }
    }

    private void listen() throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(home, "stubs/metro.p12"))) {
            ks.load(in, KEY_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, KEY_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        String address = System.getProperty("metro.backend.address", "127.0.0.1");
        HttpsServer https = HttpsServer.create(new InetSocketAddress(address, HTTPS_PORT), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer face = HttpServer.create(new InetSocketAddress(address, FACE_PORT), 0);
        HttpServer freeby = HttpServer.create(new InetSocketAddress(address, FREEBY_PORT), 0);
        for (HttpServer s : new HttpServer[]{https, face, freeby}) {
            final int port = s.getAddress().getPort();
            s.createContext("/", ex -> serve(port, ex));
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "metro-backend-" + port);
                t.setDaemon(true);
                return t;
            }));
        }
        try {
            https.start();
            face.start();
            freeby.start();
        } catch (RuntimeException e) {
            https.stop(0);
            face.stop(0);
            freeby.stop(0);
            throw e;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (instance == null) {
            System.exit(1);
        }
        Thread.currentThread().join();
    }

    // ---- serving ----

    private void serve(int port, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = new HashMap<>();
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    query.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                raw.write(buf, 0, n);
            }
        }
        String text = raw.toString("UTF-8").trim();
        boolean gateway = port == FACE_PORT;
        Object answer;
        int status = 200;
        try {
            JSONObject body = text.startsWith("{") ? JSON.parseObject(text) : new JSONObject();
            Req req = new Req(path, body, query);
            String key = (port == FREEBY_PORT ? "freeby:" : gateway ? "face:" : "") + path;
            synchronized (lock) {
                Handler h = routes.get(key);
                answer = h != null ? h.handle(req) : port == HTTPS_PORT ? app.content(req) : null;
            }
            if (answer == null) {
                status = 404;
                answer = error(gateway, 404, "no such endpoint: " + path);
            }
        } catch (Fail f) {
            answer = error(gateway, f.code, f.getMessage());
        } catch (Exception e) {
            log("error on " + path + ": " + e);
            status = 500;
            answer = error(gateway, 500, String.valueOf(e));
        }
        byte[] bytes;
        String type;
        if (answer instanceof Content) {
            bytes = ((Content) answer).bytes;
            type = ((Content) answer).type;
        } else {
            JSONObject j = (JSONObject) answer;
            if (!gateway && !j.containsKey("errorCode")) {
                j.put("errorCode", 0);
            }
            if (!gateway && !j.containsKey("errorMessage")) {
                j.put("errorMessage", "操作成功");
            }
            bytes = JSON.toJSONString(j, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject error(boolean gateway, int code, String message) {
        JSONObject j = new JSONObject(true);
        if (gateway) {
            j.put("error_code", code);
            j.put("error_msg", message);
        } else {
            j.put("errorCode", code);
            j.put("errorMessage", message);
            // the callers that read answers with Gson take BaseResult's field names
            j.put("ErrorCode", code);
            j.put("ErrorMessage", message);
        }
        return j;
    }

    // ---- in-process calls for tests (any class loader of this JVM) ----

    /** The last SMS code this backend "sent" to the phone number (register, password reset, bank signing). */
    public static String lastSmsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /**
     * A gate reads the QR text the app shows at a station: direction "in" or "out". Answers the gate's JSON
     * (errorCode 0 when the gate opens), as POST /gate/scan does.
     */
    public static String gateScan(String qrText, String stationCode, String direction) {
        return (String) call("gateScan", qrText, stationCode, direction);
    }

    /**
     * The serial number of the user's latest paid order, as the payment record the user keeps shows it (the
     * password reset by last order asks for it).
     */
    public static String lastOrderNo(String phone) {
        return (String) call("lastOrderNo", phone);
    }

    /** Ends every session of the phone number's user, so the app's next call answers errorCode 2. */
    public static void expireSessions(String phone) {
        call("expireSessions", phone);
    }

    /** Drops every change since the start: users, sessions, tickets, faces... back to the data file's seed. */
    public static void reset() {
        call("reset");
    }

    /** The balance in cents of the phone number's account (-1 for no such user). */
    public static int balance(String phone) {
        return (Integer) call("balance", phone);
    }

    private static Object call(String op, Object... args) {
        start();
        String[] sig = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            sig[i] = String.class.getName();
        }
        try {
            return ManagementFactory.getPlatformMBeanServer().invoke(new ObjectName(MBEAN), op, args, sig);
        } catch (Exception e) {
            throw new IllegalStateException("metro backend call " + op + " failed", e);
        }
    }

    /** The JVM-wide handle of the running backend, whichever class loader started it. */
    private final class Control implements DynamicMBean {
        @Override
        public Object invoke(String op, Object[] p, String[] sig) {
            synchronized (lock) {
                switch (op) {
                    case "lastSmsCode":
                        return state.lastCode.get((String) p[0]);
                    case "gateScan":
                        return JSON.toJSONString(gate.scanQuietly((String) p[0], (String) p[1], (String) p[2]));
                    case "lastOrderNo":
                        return app.lastOrder(state.users.get((String) p[0])).seqTxnNo;
                    case "expireSessions":
                        State.User u = state.users.get((String) p[0]);
                        if (u != null) {
                            state.sessions.values().removeIf(s -> s.userId.equals(u.userId));
                        }
                        return null;
                    case "reset":
                        seed();
                        log("state reset to the seeded data");
                        return null;
                    case "balance":
                        State.User b = state.users.get((String) p[0]);
                        return b == null ? -1 : b.balance;
                    default:
                        throw new IllegalArgumentException(op);
                }
            }
        }

        @Override
        public Object getAttribute(String attribute) {
            return null;
        }

        @Override
        public void setAttribute(Attribute attribute) {
        }

        @Override
        public AttributeList getAttributes(String[] attributes) {
            return new AttributeList();
        }

        @Override
        public AttributeList setAttributes(AttributeList attributes) {
            return new AttributeList();
        }

        @Override
        public MBeanInfo getMBeanInfo() {
            return new MBeanInfo(MetroBackend.class.getName(), "metro backend stand-in", null, null, null, null);
        }
    }
}
