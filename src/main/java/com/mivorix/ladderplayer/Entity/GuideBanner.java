/*
 * Wraps a drawable resource id as an XBanner item, reporting that int, boxed as an Integer,
 * through getXBannerUrl rather than a URL string.
 */
package com.mivorix.ladderplayer.Entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class GuideBanner extends SimpleBannerInfo {

    private int resId;

    public GuideBanner(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    @Override
    public Object getXBannerUrl() {
        return resId;
    }
}
