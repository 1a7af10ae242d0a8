/*
 * Lets the user page through master-class poster banners and open a preview of the one on screen.
 * initView reads the course id from the "master_course" extra and calls loadBanners, which fills
 * the shared banners list and hands it to the XBanner. initListeners sets the image loader and
 * records the selected page in currentPage. The preview click joins the current banner's URL with
 * the course id and opens TestActivity.
 */
package com.mivorix.ladderplayer.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.SelectMCourseDetails;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.stx.xhb.androidx.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MasterPosterActivity extends BaseActivity {


    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.banner)
    XBanner mBanner;

    /**
     * Created empty in initView before the request, so a preview click before the response arrives
     * finds it empty and does nothing.
     */
    private List<HomeBanner.BannerData> banners;
    /**
     * Starts at 0 and changes only in onPageSelected, so previewing before any swipe uses the
     * first banner.
     */
    private int currentPage;
    private String masterCourseId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_master_poster;
    }

    @Override
    public void loadData() {

    }

    private void loadBanners() {
        HashMap<String, String> params = new HashMap<>();
        params.put("banner_type", "58");
        HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, params, new JsonCallback<HomeBanner>(this, false) {
            @Override
            public void onResponse(HomeBanner response, int id) {
                super.onResponse(response, id);
                // Appends to the existing list and gives the same list to the banner.
                banners.addAll(response.getMaster_poster());
                mBanner.setBannerData(banners);
            }
        });
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initView() {
        mTitle.setText("海报选择");
        mRight.setText("预览");
        mRight.setTextColor(getResources().getColor(R.color.theme_blue));
        mRight.setVisibility(View.VISIBLE);

        banners = new ArrayList<>();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBanner.setLayoutParams(layoutParams);
        // The extras must hold a serialised SelectMCourseDetails under "master_course".
        masterCourseId = ((SelectMCourseDetails) getIntent().getExtras().getSerializable("master_course")).getId();

        loadBanners();
    }

    @OnClick({R.id.iv_back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.right:
                if (banners.isEmpty()) {
                    break;
                }
                // The course id is joined with no separator: a banner URL "base" and id "42" give
                // "base42".
                String url = banners.get(currentPage).getBanner_url() + masterCourseId;
                Bundle b = new Bundle();
                b.putString("url", url);
                launchActivityWithExtras(this, TestActivity.class, b);
                break;
        }
    }

    @Override
    public void initListeners() {
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                HomeBanner.BannerData bannerData = (HomeBanner.BannerData) model;
                // Loads each banner's second image with 12dp corners converted to pixels.
                ImageLoaderUtil.getInstance().loadRoundImageNo(context, bannerData.getXBannerUrl_2(), (ImageView) view, SizeUtils.dp2px(12.0f));
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPage = i;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
