// Stand-in for the NetEase IM SDK's SessionTypeEnum (not served by any registry): only the members this app uses.
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P
}
