/*
 * Builds a shareable invitation poster. It shows the user's name and avatar, a locally generated
 * QR code for a registration link with the referral code, and a second QR code for a download
 * link. loadBanner fetches poster backgrounds by user type into bannerList, which the banner's
 * page-change and click listeners index by position. Applying a poster's thumbnail as the
 * background of mImgPicture changes what captureView later snapshots from mRealPicture. That
 * snapshot is shared to WeChat, saved to the gallery, or posted as a sticky StickEvent before
 * InvitationPreviewActivity opens.
 */
package com.mivorix.ladderplayer.activity.common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.StickEvent;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.FileUtils;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.WxRelevantUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.netease.nim.musiceducation.AuthPreferences;
import com.stx.xhb.androidx.XBanner;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推广海报
 */
public class InvitationActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img_right)
    ImageView mImgRight;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.img_picture)
    ImageView mImgPicture;
    @BindView(R.id.user_image)
    CircleImageView mUserImage;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.user_code)
    ImageView mUserCode;
    @BindView(R.id.app_address)
    ImageView mAppAddress;
    @BindView(R.id.real_picture)
    RelativeLayout mRealPicture;
    @BindView(R.id.banner)
    XBanner mBanner;

    /**
     * Referral QR code created once in initView and shown in mUserCode.
     */
    private Bitmap qrBitmap;
    private List<Bitmap> posterBitmaps;

    /**
     * Index of the page last selected by swiping, written only by onPageSelected.
     */
    private int currentPosition = 0;
    /**
     * Filled by loadBanner's response; the banner listeners call get with the XBanner page index,
     * so the order here must match the order passed to setBannerData.
     */
    private List<HomeBanner.BannerData> bannerList;
    /**
     * Cached profile read in initView; it supplies the referral code, username and avatar URL.
     */
    private RegisterData userInfo;


    /**
     * Latest capture of mRealPicture, replaced on every share or save click.
     */
    private Bitmap shareBitmap;

    /**
     * Posts an empty parameter map to SHARE_POSTER and leaves the response to JsonCallback's base
     * handling; onShareEvent calls it after a "shareSuccess" string event.
     */
    private void loadSharePoster() {
        HttpRequest.getInstance().post(Constant.SHARE_POSTER, new HashMap<String, String>(), new JsonCallback<String>(this, false) {
            @Override
            public void onResponse(String s, int id) {
                super.onResponse(s, id);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // Created before loadBanner runs, so its response can append to the list.
        bannerList = new ArrayList<>();

        mTitle.setText("推广海报");

        mRight.setText("邀请明细");
        mRight.setTextColor(getResources().getColor(R.color.blue_popup));
        mRight.setVisibility(View.VISIBLE);


        userInfo = SPUtils.getInstance().getUserInfo();

        //二维码
        final String code = userInfo.getReferral_code();
        mUserName.setText(userInfo.getUsername());

        ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, userInfo.getImage(), mUserImage);

        // Both codes ask for a 46dp square, but createQrCode trims the quiet zone, so the bitmap
        // can be smaller than requested; on any encoding failure it returns null.
        qrBitmap = createQrCode("https://www.app.example/app/regist?tcode=" + code, SizeUtils.dp2px(46.0F), SizeUtils.dp2px(46.0F));
        mUserCode.setImageBitmap(qrBitmap);

        // Fixed download link that does not depend on the user.
        Bitmap codeBitmap = createQrCode("https://www.app.example/download", SizeUtils.dp2px(46.0F), SizeUtils.dp2px(46.0F));
        mAppAddress.setImageBitmap(codeBitmap);

        posterBitmaps = new ArrayList<>();

        // An existing rxPermissions instance is reused; a new one is created only when none is
        // set.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.setLogging(true);


        // 56 老师海报 57 学生海报
        loadBanner(AuthPreferences.getKeyUserType() == 1 ? "56" : "57");
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
        // Each page draws getXBannerUrl_2, while selection and clicks load getBanner_thumb into
        // the poster background, so the two URLs can differ.
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner xBanner, Object model, View view, int position) {
                HomeBanner.BannerData data = (HomeBanner.BannerData) model;
                ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, data.getXBannerUrl_2(), (ImageView) view);
            }
        });

        mBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentPosition = i;
                // The thumbnail loads asynchronously; until onResourceReady fires, the poster
                // keeps the previous background.
                Glide.with(InvitationActivity.this).load(bannerList.get(i).getBanner_thumb()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The drawable is set as the view's background rather than as its image
                        // content.
                        mImgPicture.setWillNotDraw(true);
                        mImgPicture.setBackground(resource);
                    }
                });
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        mBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner xBanner, Object o, View view, int i) {
                // The capture runs only after the clicked page's thumbnail is ready, so the
                // snapshot contains the new background and not the old one.
                Glide.with(InvitationActivity.this).load(bannerList.get(i).getBanner_thumb()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mImgPicture.setWillNotDraw(true);
                        mImgPicture.setBackground(resource);
                        Bitmap bitmap = captureView(mRealPicture);
                        StickEvent event = new StickEvent(bitmap);
                        // A sticky post lets InvitationPreviewActivity receive the bitmap even
                        // though it subscribes after this post; captureView may return null, and
                        // the event then carries null.
                        EventBus.getDefault().postSticky(event);
                        launchActivity(InvitationActivity.this, InvitationPreviewActivity.class);
                    }
                });
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(String event) {
        if (event.equals("shareSuccess")) {
            loadSharePoster();
        }
    }


    @OnClick({R.id.img_close, R.id.right, R.id.wx_friend, R.id.wx_timeline, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                //点击关闭按钮
                finishCurrent();
                break;
            case R.id.right:
                //邀请明细
                launchActivity(this, RecommendActivity.class);
                break;
            case R.id.wx_friend:
                //分享到微信好友
                shareBitmap = null;
                shareBitmap = captureView(mRealPicture);
                // The friend and timeline cases pass the same capture and differ only in the
                // integer passed to shareImgToWx.
                WxRelevantUtils.getInstance().shareImgToWx(this, 2, shareBitmap);
                break;
            case R.id.wx_timeline:
                //分享到微信朋友圈
                shareBitmap = null;
                shareBitmap = captureView(mRealPicture);
                WxRelevantUtils.getInstance().shareImgToWx(this, 1, shareBitmap);
                break;
            case R.id.save:
                //保存到相册
                shareBitmap = null;
                shareBitmap = captureView(mRealPicture);
                FileUtils.saveBitmap(this, shareBitmap);
                ToastUtils.showShort(InvitationActivity.this, "已保存至相册");
                break;
        }
    }

    /**
     * The type "57" selects the student poster list, and any other value selects the teacher list;
     * a null list adds nothing. Results are appended to bannerList, which is never cleared.
     * setBannerData is called even when the list is empty, and the early return stops get(0) from
     * running on an empty list.
     */
    private void loadBanner(String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("banner_type", type);
        HttpRequest.getInstance().post(Constant.GET_HOME_BANNER, map, new JsonCallback<HomeBanner>(this, false) {
            @Override
            public void onResponse(HomeBanner homeBanner, int id) {
                super.onResponse(homeBanner, id);
                if (type.equals("57")) {
                    //学生海报
                    if (homeBanner.getStudent_poster() != null) {
                        bannerList.addAll(homeBanner.getStudent_poster());
                    }
                }else {
                    //老师海报
                    if (homeBanner.getTeacher_poster() != null) {
                        bannerList.addAll(homeBanner.getTeacher_poster());
                    }
                }
                mBanner.setBannerData(bannerList);
                if (bannerList.isEmpty()) {
                    return;
                }
                // Applying the first poster here means a capture before any swipe still has a
                // background.
                Glide.with(InvitationActivity.this).load(bannerList.get(0).getBanner_thumb()).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        mImgPicture.setWillNotDraw(true);
                        mImgPicture.setBackground(resource);
                    }
                });
            }
        });
    }

    //要截图的布局
    public static Bitmap captureView(View view) {
        //设置view允许被获取
        view.setDrawingCacheEnabled(true);
        //执行截图命令
        view.buildDrawingCache(true);
        //获取截图对象
        Bitmap bitmap = view.getDrawingCache();
        Bitmap returnBitmap = null;
        // getDrawingCache can return null, for example when the view has zero width or height; the
        // method then returns null and skips disabling the cache.
        if (bitmap != null) {
            // The result is created from the cache before caching is switched off.
            returnBitmap = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
        }

        return returnBitmap;
    }


    /**
     * Encodes str as UTF-8 with error-correction level H and a one-module margin, trims the
     * encoded matrix to its dark region, and paints dark modules opaque black and the rest opaque
     * white. The result therefore has the enclosing rectangle's size, not widthPix by heightPix.
     * Any exception yields null.
     */
    public static Bitmap createQrCode(String str, int widthPix, int heightPix) {
        try {
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hashtable.put(EncodeHintType.MARGIN, 1);

            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix matrix = trimMatrix(writer.encode(str, BarcodeFormat.QR_CODE, widthPix, heightPix, hashtable));

            int width = matrix.getWidth();
            int height = matrix.getHeight();
            // Pixels are stored row-major: with width 38, the module at x=2, y=1 goes to index
            // 1*38+2 = 40.
            int[] pixels = new int[width * height];

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals width because the pixel array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception ex) {

        }
        return null;
    }

    //裁剪掉二维码四周的空白
    private static BitMatrix trimMatrix(BitMatrix bitMatrix) {
        // Entries 0 and 1 are the source offset, and entries 2 and 3 are the new size.
        // {4, 4, 38, 38} copies a 38x38 block starting at (4, 4).
        int[] rectangle = bitMatrix.getEnclosingRectangle();
        int width = rectangle[2];
        int height = rectangle[3];

        // The new matrix is sized to the enclosing rectangle; with {4, 4, 38, 38} the loops copy
        // source (4..41, 4..41) into (0..37, 0..37).
        BitMatrix newMatrix = new BitMatrix(width, height);
        newMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                // The rectangle's offset shifts each destination coordinate back into the source
                // matrix.
                if (bitMatrix.get(i + rectangle[0], j + rectangle[1])) {
                    newMatrix.set(i, j);
                }
            }
        }

        return newMatrix;
    }
}
