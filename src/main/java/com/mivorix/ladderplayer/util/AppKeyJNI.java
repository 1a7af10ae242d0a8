/*
 * Exposes one native string, loading the native library when the class initializes.
 */
package com.mivorix.ladderplayer.util;

public class AppKeyJNI {
    /**
     * 获取String
     */
    public static native String getString();


    static {
        System.loadLibrary("native-lib");
    }
}
