// Stand-in for okhttputils 2.6.x (com.zhy.http.okhttp, not served by any registry): only the members this app calls.
package com.zhy.http.okhttp.callback;

import java.io.File;

/** A callback that receives a downloaded file; the app names the type, nothing here creates one. */
public abstract class FileCallBack extends Callback<File> {
}
