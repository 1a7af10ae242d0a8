/*
 * Wraps one image URL for the XBanner carousel, whose SimpleBannerInfo base asks getXBannerUrl for
 * the image to load, and adds a selected flag.
 */
package com.mivorix.ladderplayer.Entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

public class Banner extends SimpleBannerInfo {

    private String url;
    private boolean isSelected;

    public Banner(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }




    public void setUrl(String url) {
        this.url = url;
    }
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Returns the URL through the String-typed getXBannerUrl_2, so both methods always give the
     * same stored url.
     */
    @Override
    public Object getXBannerUrl() {
        return getXBannerUrl_2();
    }

    public String getXBannerUrl_2() {
        return url;
    }
}
