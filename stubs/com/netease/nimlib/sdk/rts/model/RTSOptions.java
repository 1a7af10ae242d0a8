// Stand-in for the NetEase IM SDK's RTSOptions (not served by any registry): only the members this app calls.
package com.netease.nimlib.sdk.rts.model;

public class RTSOptions {
    private boolean recordAudioTun;
    private boolean recordDataTun;

    public RTSOptions setRecordAudioTun(boolean record) {
        recordAudioTun = record;
        return this;
    }

    public RTSOptions setRecordDataTun(boolean record) {
        recordDataTun = record;
        return this;
    }
}
