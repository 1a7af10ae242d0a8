// Stand-in for the NetEase IM SDK's TeamFieldEnum (not served by any registry): only the members this app uses.
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    ICON
}
