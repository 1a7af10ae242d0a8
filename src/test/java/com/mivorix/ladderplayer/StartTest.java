package com.mivorix.ladderplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mivorix.ladderplayer.activity.common.AgreementActivity;
import com.mivorix.ladderplayer.activity.common.GuideActivity;
import com.mivorix.ladderplayer.activity.common.LoginRegisterActivity;
import com.stx.xhb.androidx.XBanner;

import org.junit.Test;

/** J1, J2: the app starts from its launcher with no stored login. */
public class StartTest extends AppTestBase {

    @Test
    public void firstStartShowsGuideThenAgreementThenLogin() {
        GuideActivity guide = follow(launch(), GuideActivity.class);
        XBanner banner = guide.findViewById(R.id.m_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick(); // only the last page leaves the guide
        }

        AgreementActivity agreement = follow(guide, AgreementActivity.class);
        agreement.findViewById(R.id.agreement_agree).performClick();
        follow(agreement, LoginRegisterActivity.class);
    }
}
