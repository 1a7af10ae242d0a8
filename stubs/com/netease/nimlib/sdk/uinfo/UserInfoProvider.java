// Stand-in for the NetEase IM SDK's UserInfoProvider (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface UserInfoProvider {
    /** The account's profile; null when there is none. */
    UserInfo getUserInfo(String account);
}
