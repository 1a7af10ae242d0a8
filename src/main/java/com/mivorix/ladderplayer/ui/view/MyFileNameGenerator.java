package com.mivorix.ladderplayer.ui.view;

import android.text.TextUtils;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;

public class MyFileNameGenerator implements FileNameGenerator {
    private static final int MAX_EXTENSION_LENGTH = 4; //文件后缀名最大长度

    @Override
    public String generate(String url) {
        String extension = getExtension(url); //获取文件名后缀
        int lastIndexOf = url.lastIndexOf('.');//最后一个点的位置
        // A long URL whose last dot is past index 18 keeps the 18 characters before the dot
        // plus the suffix, prefixed by the MD5 of the rest of the URL. For example,
        // "…/abcdefghijklmnopqr.mp4" becomes "<md5 of the rest>abcdefghijklmnopqr.mp4".
        if (url.length()>18 && lastIndexOf>18) {
            return ProxyCacheUtils.computeMD5(url.substring(0, lastIndexOf - 18)) + url.substring(lastIndexOf- 18);
        }
        String name = ProxyCacheUtils.computeMD5(url); //生产文件名,以存储
        return !TextUtils.isEmpty(extension) ? name + "." + extension : name;
    }

    //获取文件名后缀
    private String getExtension(String url) {
        int dotIndex = url.lastIndexOf('.');
        int slashIndex = url.lastIndexOf('/');//取当前一级url的最后一位/的位置
        // The suffix is kept only if the dot comes after the last '/' and at most 4 characters
        // follow it. "a/b.mp4" gives "mp4", while "a.b/c" and "x.abcde" give "".
        return dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + MAX_EXTENSION_LENGTH > url.length() ?
                url.substring(dotIndex + 1, url.length()) : "";
    }
}
