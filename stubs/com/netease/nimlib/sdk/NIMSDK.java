// Stand-in for the NetEase IM SDK's NIMSDK (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;

public class NIMSDK {
    public static AuthService getAuthService() {
        return NIMClient.getService(AuthService.class);
    }
}
