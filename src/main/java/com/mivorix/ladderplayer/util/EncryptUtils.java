package com.mivorix.ladderplayer.util;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the client-side request token: an HS256 JWT over {id, phone, invite, role, exp}.
 * The key is the setting "ladderplayer.jwt.key"; the backend checks it with the same setting.
 */
public class EncryptUtils {
    private static final long VALID_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * @param role 1 student, 2 teacher
     * @return the token, also stored under SP "token" with its expiry millis under "time"
     */
    public static String JWTGenerate(String id, String phone, String invite, int role) {
        long expMillis = System.currentTimeMillis() + VALID_MILLIS;
        Map<String, Object> claims = new LinkedHashMap<>();
        claims.put("id", id);
        claims.put("phone", phone);
        claims.put("invite", invite);
        claims.put("role", role);
        claims.put("exp", expMillis / 1000);
        String content = encode("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + encode(JSON.toJSONString(claims).getBytes(StandardCharsets.UTF_8));
        String token;
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = System.getProperty("ladderplayer.jwt.key", "ladderplayer-dev");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            token = content + "." + encode(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
        SPUtils.getInstance().put("token", token);
        SPUtils.getInstance().put("time", expMillis);
        return token;
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }
}
