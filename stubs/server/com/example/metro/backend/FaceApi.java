/*
 * Face and student-fare parts of the backend stand-in (see MetroBackend): the face gateway the app calls on port
 * 9004 (tokens for the id and key the login hands out, faces kept per gateway user, an identify call matched only
 * against the face registered for that user: the same image, or for readable images a close average hash), the
 * app backend's face records (/app/jnController/...), and the student-fare service on port 7101, whose roster
 * comes from metro-data.json.
 */
package com.example.metro.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.metro.backend.MetroBackend.Fail;
import com.example.metro.backend.MetroBackend.Handler;
import com.example.metro.backend.MetroBackend.Req;
import com.example.metro.backend.State.Face;
import com.example.metro.backend.State.User;
import com.welravio.huteng.object_library.service.MD5;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

import javax.imageio.ImageIO;

final class FaceApi {
    private final MetroBackend b;
    private final State st;
    private final JSONObject data;

    FaceApi(MetroBackend b) {
        this.b = b;
        this.st = b.state;
        this.data = b.data;
    }

    void routes(Map<String, Handler> m) {
        m.put("face:/app/token", this::token);
        m.put("face:/app/face/list", this::list);
        m.put("face:/app/face/identify", this::identify);
        m.put("face:/app/face/add", this::add);
        m.put("face:/app/face/update", this::update);
        m.put("face:/app/face/status", this::status);
        m.put("face:/app/face/getImgS", this::image);
        m.put("face:/app/user/del", this::delete);
        m.put("/app/jnController/queryFaceIdByAccountId", this::record);
        m.put("/app/jnController/faceInfoRegister", this::register);
        m.put("/app/jnController/deleteFace", this::unregister);
        m.put("/app/jnController/queryPhoneNumByAccountID", this::phoneOf);
        m.put("freeby:/studentRegistration/entrance", r -> student(r, false));
        m.put("freeby:/studentRegistration/active", r -> student(r, true));
        m.put("freeby:/studentRegistration/modifyMobile", this::modifyMobile);
    }

    // ---- the face gateway ----

    private static JSONObject success() {
        JSONObject j = new JSONObject(true);
        j.put("error_code", 0);
        j.put("error_msg", "SUCCESS");
        return j;
    }

    private JSONObject token(Req r) {
        JSONObject gw = data.getJSONObject("faceGateway");
        String id = r.s("_id") != null ? r.s("_id") : r.s("id");
        if (!gw.getString("id").equals(id) || !gw.getString("key").equals(r.s("key"))) {
            throw new Fail(2, "人脸服务授权失败");
        }
        String token = st.hex(32).toLowerCase();
        st.faceTokens.put(token, State.now());
        return success().fluentPut("_token", token);
    }

    /** The request's access_token, checked; error 110 when it was never issued or is over a day old. */
    private String checkToken(Req r) {
        String token = r.query.get("access_token");
        Long issued = token == null ? null : st.faceTokens.get(token);
        if (issued == null || State.now() - issued > 86400000L) {
            throw new Fail(110, "Access token invalid or no longer valid");
        }
        return token;
    }

    private String userId(Req r) {
        String id = r.s("user_id");
        if (id == null || id.trim().isEmpty()) {
            throw new Fail(222001, "user_id is required");
        }
        return id.trim();
    }

    private static byte[] bytes(String base64) {
        try {
            byte[] b = base64 == null ? new byte[0] : Base64.getMimeDecoder().decode(base64);
            if (b.length > 0) {
                return b;
            }
        } catch (IllegalArgumentException e) {
            // answered below
        }
        throw new Fail(222201, "image format error");
    }

    /** 64-bit average hash of a readable image (8x8 grey cells above the mean), -1 when it cannot be read. */
    private static long hash(byte[] bytes) {
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(bytes));
            if (img == null) {
                return -1;
            }
            int[] grey = new int[64];
            long sum = 0;
            for (int i = 0; i < 64; i++) {
                int x = (i % 8) * img.getWidth() / 8, y = (i / 8) * img.getHeight() / 8;
                int rgb = img.getRGB(x, y);
                grey[i] = ((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3;
                sum += grey[i];
            }
            long h = 0;
            for (int i = 0; i < 64; i++) {
                h = h << 1 | (grey[i] * 64L > sum ? 1 : 0);
            }
            return h & Long.MAX_VALUE;
        } catch (IOException | RuntimeException e) {
            return -1;
        }
    }

    private static boolean matches(Face f, byte[] image) {
        long h = hash(image);
        return f.hash >= 0 && h >= 0 ? Long.bitCount(f.hash ^ h) <= 6 : Arrays.equals(f.image, image);
    }

    private JSONObject list(Req r) {
        checkToken(r);
        Face f = st.faces.get(userId(r));
        JSONArray l = new JSONArray();
        if (f != null) {
            l.add(new JSONObject(true).fluentPut("face_token", Long.toHexString(f.hash)).fluentPut("status", f.status));
        }
        return success().fluentPut("face_list", l);
    }

    private JSONObject identify(Req r) {
        checkToken(r);
        String uid = userId(r);
        byte[] image = bytes(r.s("image"));
        Face f = st.faces.get(uid);
        if (f == null || !matches(f, image)) {
            throw new Fail(222207, "match user is not found");
        }
        JSONArray users = new JSONArray();
        // The score is always 96.0 in this stub, whatever images are sent, unlike a real face
        // identification service, which reports a similarity score measured from the submitted
        // face.
        users.add(new JSONObject(true).fluentPut("user_id", uid).fluentPut("score", 96.0));
        return success().fluentPut("user_id", uid).fluentPut("user_list", users);
    }

    private JSONObject add(Req r) {
        checkToken(r);
        String uid = userId(r);
        byte[] image = bytes(r.s("image"));
        for (Face f : st.faces.values()) {
            if (f.userId.equals(uid) || matches(f, image)) {
                JSONObject j = new JSONObject(true);
                j.put("error_code", 6);
                j.put("error_msg", "face already registered");
                j.put("faceid_exists", f.userId);
                return j;
            }
        }
        Face f = new Face();
        f.userId = uid;
        f.image = image;
        f.hash = hash(image);
        st.faces.put(uid, f);
        MetroBackend.log("face registered for gateway user " + uid);
        return success().fluentPut("face_token", Long.toHexString(f.hash));
    }

    private Face face(Req r) {
        Face f = st.faces.get(userId(r));
        if (f == null) {
            throw new Fail(223103, "user is not exist");
        }
        return f;
    }

    private JSONObject update(Req r) {
        checkToken(r);
        Face f = face(r);
        f.image = bytes(r.s("image"));
        f.hash = hash(f.image);
        return success();
    }

    private JSONObject status(Req r) {
        checkToken(r);
        Face f = face(r);
        if (!"ENABLE".equals(r.s("status")) && !"DISABLE".equals(r.s("status"))) {
            throw new Fail(222002, "status must be ENABLE or DISABLE");
        }
        f.status = r.s("status");
        return success();
    }

    /** The registered image; facedetail is SM2 of user id + path + token + time stamp (yyyyMMddHHmmss). */
    private JSONObject image(Req r) {
        String token = checkToken(r);
        Face f = face(r);
        String detail = b.decryptText(r.s("facedetail"));
        if (detail == null || !detail.startsWith(f.userId + "/app/face/getImgS" + token)) {
            throw new Fail(222300, "facedetail check failed");
        }
        return success().fluentPut("image", Base64.getEncoder().encodeToString(f.image));
    }

    private JSONObject delete(Req r) {
        checkToken(r);
        if (st.faces.remove(userId(r)) == null) {
            throw new Fail(223103, "user is not exist");
        }
        return success();
    }

    // ---- the app backend's face records ----

    private User account(String accountId) {
        User u = accountId == null ? null : st.userByAccount(accountId);
        if (u == null) {
            throw new Fail(1, "账户不存在");
        }
        return u;
    }

    private JSONObject faceResult(User u, String message) {
        return AppApi.ok(message).fluentPut("accountId", u.accountId).fluentPut("faceId", u.faceId).fluentPut("status", u.faceStatus);
    }

    private JSONObject record(Req r) {
        User u = account(r.s("accountId"));
        if (u.faceId == null) {
            throw new Fail(1, "未注册人脸");
        }
        return faceResult(u, "查询成功");
    }

    /** method 1 registers or updates (the gateway must hold the user's face), 2 turns it on or off. */
    private JSONObject register(Req r) {
        User u = account(r.s("accountId"));
        String gatewayUser = "20" + u.accountId.substring(2);
        if (!gatewayUser.equals(r.s("bdFaceId")) || !st.faces.containsKey(gatewayUser)) {
            throw new Fail(1, "人脸库中没有该账户的人脸");
        }
        if ("2".equals(r.s("method"))) {
            if (u.faceId == null) {
                throw new Fail(1, "未注册人脸");
            }
            u.faceStatus = r.s("status");
            st.faces.get(gatewayUser).status = "1".equals(u.faceStatus) ? "ENABLE" : "DISABLE";
            return faceResult(u, "1".equals(u.faceStatus) ? "刷脸乘车已开启" : "刷脸乘车已关闭");
        }
        String faceId = r.s("faceId");
        if (faceId == null || !u.accountId.endsWith(faceId)) {
            throw new Fail(1, "人脸编号有误");
        }
        u.faceId = faceId;
        u.bdFaceId = gatewayUser;
        u.faceStatus = r.s("bdStatus") != null ? r.s("bdStatus") : "1";
        return faceResult(u, "人脸注册成功");
    }

    private JSONObject unregister(Req r) {
        User u = account(r.s("accountId"));
        for (String m : st.studentActive.keySet()) {
            if (u.phone.equals(st.studentMobiles.get(m)) && st.studentActive.get(m)[1].after(new Date())) {
                throw new Fail(1, "免费乘车期间人脸信息不可注销");
            }
        }
        u.faceId = null;
        u.faceStatus = null;
        u.bdFaceId = null;
        return AppApi.ok("人脸已注销");
    }

    private JSONObject phoneOf(Req r) {
        User u = account(r.s("acctId"));
        String p = u.phone;
        return AppApi.ok("该人脸已被手机号为" + p.substring(0, 3) + "****" + p.substring(7) + "的账号注册，如有疑问请联系客服");
    }

    // ---- student fares ----

    private JSONObject studentOf(String id) {
        for (Object o : data.getJSONArray("students")) {
            if (((JSONObject) o).getString("idCardNum").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** entrance (active false) answers the student record of the mobile number; active starts the free rides. */
    private JSONObject student(Req r, boolean activate) {
        String mobile = r.s("mobile");
        String id = null;
        for (Map.Entry<String, String> e : st.studentMobiles.entrySet()) {
            if (e.getValue().equals(mobile)) {
                id = e.getKey();
            }
        }
        JSONObject remarks = data.getJSONObject("remarks");
        if (id == null) {
            JSONObject j = AppApi.ok("未查询到该手机号的学生登记信息，如已更换手机号请先修改").fluentPut("remark", remarks.getString("freeby"));
            return j.fluentPut("errorCode", 1);
        }
        JSONObject s = studentOf(id);
        Date[] period = st.studentActive.get(id);
        if (activate) {
            User u = st.users.get(mobile);
            if (u == null || u.faceId == null) {
                throw new Fail(1, "请先使用该手机号注册账号并完成人脸注册");
            }
            if (period != null && period[1].after(new Date())) {
                throw new Fail(1, "已激活，无需重复激活");
            }
            Date start = new Date();
            period = new Date[]{start, new Date(start.getTime() + data.getLongValue("freeRideDays") * 86400000L)};
            st.studentActive.put(id, period);
            MetroBackend.log("student fares active for " + mobile);
        }
        JSONObject j = AppApi.ok(s.getString("name") + "同学（" + s.getString("school") + "）");
        j.put("isActived", period == null ? 0 : period[1].after(new Date()) ? 1 : 2);
        j.put("startTime", period == null ? null : period[0]);
        j.put("endTime", period == null ? null : period[1]);
        j.put("remark", remarks.getString("freeby"));
        j.put("cancelRemark", remarks.getString("freebyCancel"));
        j.put("activeWindow", "激活后" + data.getIntValue("freeRideDays") + "天内有效");
        j.put("checkStr", MD5.md52(id.substring(12) + mobile));
        return j;
    }

    private JSONObject modifyMobile(Req r) {
        String id = r.s("idCardNum") == null ? "" : r.s("idCardNum").trim().toUpperCase();
        JSONObject s = studentOf(id);
        if (s == null || !s.getString("name").equals(r.s("name") == null ? null : r.s("name").trim())
                || !st.studentMobiles.get(id).equals(r.s("originMobile"))) {
            throw new Fail(1, "学生信息核对失败，请检查姓名、证件号和原手机号");
        }
        String mobile = r.s("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}") || st.studentMobiles.containsValue(mobile)) {
            throw new Fail(1, "新手机号有误或已被登记");
        }
        st.studentMobiles.put(id, mobile);
        return AppApi.ok("手机号修改成功");
    }
}
