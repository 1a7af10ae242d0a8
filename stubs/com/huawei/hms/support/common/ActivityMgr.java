// Stand-in for Huawei HMS push base (com.huawei.hms.support.common, vendor repository only): only the members this app calls.
package com.huawei.hms.support.common;

import android.app.Application;

public enum ActivityMgr {
    INST;

    /** No push service runs here: nothing is kept. */
    public void init(Application app) {
    }
}
