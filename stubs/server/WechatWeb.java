// Stand-in for WeChat's web service (a sign-in service, not obtainable here): the two calls the app makes with the
// placeholder app id and secret of wxapi/WXEntryActivity, sns/oauth2/access_token and sns/userinfo. The access token
// and openid are derived from the code the WeChat app hands over; nothing here passes a payment.
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

class WechatWeb {
    private final Map<String, String> tokens = new HashMap<>(); // issued access token -> openid
    private final String avatar;

    WechatWeb(String avatar) {
        this.avatar = avatar;
    }

    synchronized JSONObject answer(String path, Map<String, String> p) {
        if (path.equals("sns/oauth2/access_token") && !p.getOrDefault("code", "").isEmpty()) {
            String openid = "o" + BackendServer.sha("openid " + p.get("code")).substring(0, 27);
            String token = BackendServer.sha("token " + p.get("code"));
            tokens.put(token, openid);
            return BackendServer.obj("access_token", token, "expires_in", 7200, "refresh_token", BackendServer.sha(token),
                    "openid", openid, "scope", "snsapi_userinfo", "unionid", unionid(openid));
        }
        String openid = tokens.get(p.get("access_token"));
        if (path.equals("sns/userinfo") && openid != null && openid.equals(p.get("openid")))
            return BackendServer.obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "sex", 0,
                    "province", "", "city", "", "country", "", "headimgurl", avatar, "privilege", new JSONArray(),
                    "unionid", unionid(openid));
        return BackendServer.obj("errcode", path.equals("sns/userinfo") ? 40001 : 40029,
                "errmsg", path.equals("sns/userinfo") ? "invalid credential, access_token is invalid" : "invalid code");
    }

    private static String unionid(String openid) {
        return "u" + BackendServer.sha("unionid " + openid).substring(0, 27);
    }
}
