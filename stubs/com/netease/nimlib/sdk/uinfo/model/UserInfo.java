// Stand-in for the NetEase IM SDK's UserInfo (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.uinfo.model;

public interface UserInfo {
    String getName();
}
