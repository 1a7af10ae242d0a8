// Stand-in for XBanner 1.7.x (com.stx.xhb.androidx, not served by any registry): only the members this app calls.
package com.stx.xhb.androidx.entity;

public interface BaseBannerInfo {
    Object getXBannerUrl();
}
