// Stand-in for the NetEase IM SDK's RTSTunnelType (not served by any registry): only the members this app uses.
package com.netease.nimlib.sdk.rts.constant;

public enum RTSTunnelType {
    AUDIO, DATA
}
