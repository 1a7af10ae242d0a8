package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BackendServerTest {
    private static BackendServer server;

    @BeforeClass
    public static void start() throws Exception {
        server = new BackendServer(0);
        server.start();
    }

    @AfterClass
    public static void stop() {
        server.stop();
    }

    private static JSONObject call(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2)
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + "api/v1/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static String b64(byte[] b) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private static String token(JSONObject user, int role) throws Exception {
        String claims = JSON.toJSONString(JSON.parseObject("{}").fluentPut("id", user.getString("id"))
                .fluentPut("phone", user.getString("phone")).fluentPut("invite", user.getString("referral_code"))
                .fluentPut("role", role).fluentPut("exp", System.currentTimeMillis() / 1000 + 3600));
        String body = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64(claims.getBytes(StandardCharsets.UTF_8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("ladderplayer-dev".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return body + "." + b64(mac.doFinal(body.getBytes(StandardCharsets.UTF_8)));
    }

    private static JSONObject register(String phone) throws Exception {
        assertEquals(0, call("user/sendCode", "phone", phone, "name", "register").getIntValue("errcode"));
        JSONObject r = call("user/register", "phone", phone, "code", server.lastCode(phone), "password", "secret1");
        assertEquals(0, r.getIntValue("errcode"));
        return r.getJSONObject("data");
    }

    /** A teacher with two free half-hour slots tomorrow at 10:00 and a student who booked them. */
    private static String[] booked(String tPhone, String sPhone) throws Exception {
        JSONObject t = register(tPhone);
        String tt = token(t, 2);
        call("teacher/apply", "token", tt, "truename", "王老师", "category_id", "11", "category_name", "钢琴",
                "big_money", "100", "small_money", "50", "from", "");
        assertTrue(server.approveTeacher(tPhone));
        String day = LocalDate.now().plusDays(1).toString();
        call("teacher/issueTime", "token", tt, "one_price", "100", "harf_price", "50",
                "date", "[\"" + day + " 10:00:00\",\"" + day + " 10:30:00\"]");
        String st = token(register(sPhone), 1);
        String course = "[{\"date\":\"" + day + "\",\"start_time\":\"10:00:00\",\"course_minute\":\"50\"}]";
        JSONObject o = call("order/createSubscribe", "token", st, "teacher_id", t.getString("id"), "course", course);
        assertEquals(0, o.getIntValue("errcode"));
        return new String[]{t.getString("id"), course, o.getJSONObject("data").getString("order_no"), st};
    }

    @Test
    public void loginIsRefusedWithAWrongPasswordOrCode() throws Exception {
        register("13900000001");
        assertEquals("密码错误", call("user/login", "phone", "13900000001", "password", "wrong").getString("errmsg"));
        call("user/sendCode", "phone", "13900000001", "name", "login");
        String wrong = server.lastCode("13900000001").equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", call("user/login", "phone", "13900000001", "code", wrong).getString("errmsg"));
        JSONObject ok = call("user/login", "phone", "13900000001", "code", server.lastCode("13900000001"));
        assertEquals(0, ok.getIntValue("errcode"));
        assertEquals("13900000001", ok.getJSONObject("data").getString("phone"));
    }

    @Test
    public void bookingATakenTimeIsRefused() throws Exception {
        String[] b = booked("13900000002", "13900000003");
        String other = token(register("13900000004"), 1);
        JSONObject check = call("subscribe/check", "token", other, "teacher_id", b[0], "course", b[1]);
        assertEquals(1, check.getJSONObject("data").getJSONArray("teacher").size());
        JSONObject again = call("order/createSubscribe", "token", other, "teacher_id", b[0], "course", b[1]);
        assertEquals("所选时间已被预约，请重新选择", again.getString("errmsg"));
    }

    @Test
    public void walletPaymentBeyondTheBalanceIsRefusedAndPagingStops() throws Exception {
        String[] b = booked("13900000005", "13900000006");
        assertEquals("余额不足", call("order/pay", "token", b[3], "order_no", b[2], "type", "2").getString("errmsg"));
        JSONObject wx = call("order/pay", "token", b[3], "order_no", b[2], "type", "1").getJSONObject("data");
        assertTrue(wx.getString("prepayid").startsWith("wx"));
        JSONObject page1 = call("order/list", "token", b[3], "page", "1").getJSONObject("data");
        assertEquals("-2", page1.getJSONArray("data").getJSONObject(0).getString("state"));
        assertTrue(call("order/list", "token", b[3], "page", "2").getJSONObject("data").getJSONArray("data").isEmpty());
    }
}
