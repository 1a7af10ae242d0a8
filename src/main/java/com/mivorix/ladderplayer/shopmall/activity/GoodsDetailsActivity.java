/*
 * Shows one shop item: a banner of its images, its name, its point price, a quantity stepper and
 * an HTML description in a WebView. initView reads the item id and the user's points from the
 * intent extras and starts a POST for the item. The response fills goodsPoints, logoUrl, goodsId
 * and the image lists, which the click handlers and the banner listener read later.
 * updateExchangeButton compares the user's points with a price to enable or disable the exchange
 * button. It runs once with the unit price on load and again whenever the quantity changes.
 * Exchange passes the item, quantity and total to SureExchangeActivity.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.activity.common.PreviewImageActivity;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.stx.xhb.androidx.XBanner;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 商品详情
 */

public class GoodsDetailsActivity extends BaseActivity {

	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.BottomBanner)
	XBanner mBottomBanner;
	@BindView(R.id.PriceGoods)
	TextView mGoodsPrice;
	@BindView(R.id.AddGoods)
	TextView mAddGoods;
	@BindView(R.id.NumGoods)
	TextView mGoodsNum;
	@BindView(R.id.ReduceGoods)
	TextView mReduceGoods;
	@BindView(R.id.NameGoods)
	TextView mGoodsName;
	@BindView(R.id.exchange)
	TextView mExchange;
	@BindView(R.id.webview)
	WebView mWebView;

	private String token;
	private String logoUrl;
	private String goodsId;
	/**
	 * Point price per unit as text from the server; it is null until the details response arrives,
	 * and the click handlers do nothing while it is empty.
	 */
	private String goodsPoints;
	/**
	 * Units chosen with the stepper; starts at 1 and the minus handler never takes it below 1.
	 */
	private int quantity = 1;
	/**
	 * User's point balance as text from the extras, parsed as a double each time the button state
	 * is updated.
	 */
	private String userPoints;
	/**
	 * Filled in step with imageUrls from the same image string: this list feeds the banner, and
	 * imageUrls is handed to the image preview.
	 */
	private List<HomeBanner.BannerData> bannerData;
	private List<String> imageUrls;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_goods_details;
	}

	@Override
	public void initView() {
		mTitle.setText("商品详情");
		Bundle bundle = getIntent().getExtras();
		String goodsId = bundle.getString("goods_id");
		userPoints = bundle.getString("points");

		// Shows the starting quantity of 1 before any details arrive.
		mGoodsNum.setText(quantity + "");

		bannerData = new ArrayList<>();
		imageUrls = new ArrayList<>();

		loadGoodsDetails(goodsId);

		// 获取webSettings对象
		WebSettings webSettings = mWebView.getSettings();

		//设置JavaScript能够执行
		webSettings.setJavaScriptEnabled(true);

		//设置WebView是否支持Zoom
		webSettings.setSupportZoom(false);
		//设置WebView是否支持使用屏幕控件或手势进行缩放
		webSettings.setBuiltInZoomControls(false);
		//设置WebView是否显示缩放图标
		webSettings.setDisplayZoomControls(false);
	}

	@Override
	public void initListeners() {

		mBottomBanner.loadImage(new XBanner.XBannerAdapter() {
			@Override
			public void loadBanner(XBanner banner, Object model, View view, int position) {
				HomeBanner.BannerData data = (HomeBanner.BannerData) model;
				ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, data.getXBannerUrl_2(), (ImageView) view);
			}
		});
		mBottomBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
			@Override
			public void onItemClick(XBanner banner, Object model, View view, int position) {
				Bundle bundle = new Bundle();
				// The cast holds because initView creates imageUrls as an ArrayList; the preview
				// receives the whole list plus the tapped position so it can open on that image.
				bundle.putStringArrayList("images", (ArrayList<String>) imageUrls);
				bundle.putInt("position", position);
				launchActivityWithAnimation(context, PreviewImageActivity.class, bundle, R.anim.scale_in, R.anim.scale_out);
			}
		});
	}

	@Override
	public void initData2() {

	}

	@Override
	public void loadData() {

	}

	@OnClick({R.id.ImgForward, R.id.AddGoods, R.id.ReduceGoods, R.id.exchange})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.ImgForward://返回
				finish();
				break;

			case R.id.AddGoods:// 数量自增1
				// Ignored until the price has loaded, because the check uses quantity times unit
				// price; e.g. 3 units at 150 points test the button against 450.0.
				if (!TextUtils.isEmpty(goodsPoints)) {
					quantity = quantity + 1;
					mGoodsNum.setText(quantity + "");
					updateExchangeButton(quantity * Double.parseDouble(goodsPoints));
				}
				break;

			case R.id.ReduceGoods:// 数量自减1
				// Stops at 1: pressing minus at quantity 1 leaves everything unchanged.
				if (!TextUtils.isEmpty(goodsPoints) && quantity != 1) {
					quantity = quantity - 1;
					mGoodsNum.setText(quantity + "");
					updateExchangeButton(quantity * Double.parseDouble(goodsPoints));
				}
				break;

			case R.id.exchange:// 立即兑换
				if (!TextUtils.isEmpty(goodsPoints)) {
					Bundle bundle = new Bundle();
					bundle.putString("logo", logoUrl);
					bundle.putString("title", mGoodsName.getText().toString());
					bundle.putString("price", goodsPoints);
					bundle.putString("goods_id", goodsId);
					// The total is a double, so a price of 150 and a quantity of 2 are passed on
					// as the string 300.0.
					double total = quantity * Double.parseDouble(goodsPoints);
					bundle.putInt("num", quantity);
					bundle.putString("total", total + "");
					launchActivityWithExtras(this, SureExchangeActivity.class, bundle);
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		if (mWebView != null) {
			mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			mWebView.clearHistory();
			mWebView.destroy();
		}
		super.onDestroy();
	}

	private void loadGoodsDetails(String id) {
		token = SPUtils.getInstance().getString("token");
		// Sends the item id and a token from HttpRequest as form parameters; the parsing below
		// runs in the response callback.
		OkHttpUtils.post().url(Constant.SHOP_GOODS_DETAILS)
				.addParams("id", id)
				.addParams("token", HttpRequest.getInstance().getToken(true))
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				ToastUtils.showShort(GoodsDetailsActivity.this, "请求出错了，请重新尝试");
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					JSONObject json = new JSONObject(response);
					// errcode 0 marks success; any other value shows the server's errmsg instead.
					if (json.getInt("errcode") == 0) {
						JSONObject data = json.getJSONObject("data");
						mGoodsName.setText(data.getString("title"));
						logoUrl = data.getString("logo");

						goodsPoints = data.getString("points");
						mGoodsPrice.setText(goodsPoints);
						// Checks the button against one unit's price; quantity is still 1 here
						// because the stepper ignores clicks while goodsPoints is empty.
						updateExchangeButton(Double.parseDouble(goodsPoints));

						goodsId = data.getString("id");
						String image = data.getString("image");
						if (!TextUtils.isEmpty(image)) {
							// Strips backslashes, quotes and square brackets so an array-style
							// string becomes a comma-separated list; e.g. ["a.jpg","b.jpg"]
							// becomes a.jpg,b.jpg and splits into two URLs.
							String[] images = image.replace("\\", "").replace("]\"", "")
									.replace("\"[", "").replace("\"", "")
									.replace("[", "").replace("]", "").split(",");
							for (int j = 0; j < images.length; j++) {
								imageUrls.add(images[j]);
								HomeBanner.BannerData bannerData1 = new HomeBanner.BannerData();
								bannerData1.setBanner_thumb(images[j]);
								bannerData.add(bannerData1);
							}
							// Reached only when the image string is non-empty, so an item without
							// images leaves the banner without data.
							mBottomBanner.setBannerData(bannerData);
						}

						String text = data.getString("content");
						// The content field is rendered as a UTF-8 HTML document with no base URL.
						mWebView.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
					} else {
						ToastUtils.showShort(GoodsDetailsActivity.this, json.getString("errmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The button is disabled only when the user's points are below the price, so an equal amount
	 * still enables it; e.g. 300 points against 300.0 shows 兑换 and stays clickable, while 299
	 * shows 积分不足.
	 */
	private void updateExchangeButton(Double price) {
		if (Double.valueOf(Double.parseDouble(userPoints)) < price) {
			mExchange.setText("积分不足");
			mExchange.setTextColor(0XFF666666);
			mExchange.setBackgroundResource(R.drawable.bg_button_disabled);
			mExchange.setClickable(false);
		} else {
			mExchange.setText("兑换");
			mExchange.setTextColor(0XFFFFFFFF);
			mExchange.setBackgroundResource(R.drawable.bg_button_enabled);
			mExchange.setClickable(true);
		}
	}
}
