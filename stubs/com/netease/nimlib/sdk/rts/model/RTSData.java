// Stand-in for the NetEase IM SDK's RTSData (not served by any registry): what a successful joinSession hands back.
package com.netease.nimlib.sdk.rts.model;

public class RTSData {
}
