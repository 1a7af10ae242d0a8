// Stand-in for the NetEase IM UI kit's NimHttpClient (not served by any registry): only the members this app calls.
// Nothing in this app sends requests through it; init keeps the context.
package com.netease.nim.uikit.common.http;

import android.content.Context;

public class NimHttpClient {
    private static final NimHttpClient INSTANCE = new NimHttpClient();
    private Context context;

    public static NimHttpClient getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
