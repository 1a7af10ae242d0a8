/*
 * Confirms a points exchange: it shows the goods passed in by the caller, loads the user's
 * shipping addresses, picks the recommended one, and submits the order. The address can be chosen
 * or changed in AddressActivity, whose result under request code 1001 replaces the selection.
 * addressId and addressIdText are set together each time an address is picked. The exchange button
 * uses addressIdText to decide whether an address exists, and on success it opens
 * ExchangeSuccessActivity and closes this page.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.entry.Address;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 订单确认
 */
public class SureExchangeActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.choiceAddress)
    TextView mChooiceAddress;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.relative_address)
    RelativeLayout mRelativeAddress;
    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goos_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.total_integral)
    TextView mTotalIntegral;
    @BindView(R.id.exchange)
    TextView mExchange;

    //商品id
    private String goodsId;
    //选中的地址id
    private int addressId;
    //选中的地址id
    private String addressIdText;
    //需要兑换的数量
    private int exchangeCount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sure_address;
    }

    @Override
    public void initView() {
        mTitle.setText("订单确认");
        // All six extras (logo, title, price, num, goods_id, total) come from the launching page;
        // price and total are read as strings, and num as an int.
        Bundle bundle = getIntent().getExtras();
        String img = bundle.getString("logo");
        ImageLoaderUtil.getInstance().loadNormalImageNoPe(this, img, mGoodsImg);
        mGoodsName.setText(bundle.getString("title"));
        mGoodsPrice.setText(bundle.getString("price") + "积分");
        exchangeCount = bundle.getInt("num");
        goodsId = bundle.getString("goods_id");
        mGoodsNum.setText("x" + exchangeCount);
        // total is cut at its first '.', so "120.00" becomes "120" and only the whole part is
        // shown.
        String total = bundle.getString("total");
        if (total.contains("."))
            total = total.substring(0, total.indexOf("."));
        mTotalIntegral.setText(total);

        loadAddressList();
    }

    @Override
    public void initData2() {

    }

    @Override
    public void loadData() {

    }

    /**
     * 加载收货地址
     */
    private void loadAddressList() {
        HttpRequest.getInstance()
                .get(Constant.GET_ADDRESS_LIST, new HashMap(), new JsonCallback<List<Address>>(this, false) {
            @Override
            public void onResponse(List<Address> response, int id) {
                super.onResponse(response, id);
                // An empty list shows the choose-address prompt instead of the address block.
                if (response.size() == 0) {
                    mChooiceAddress.setVisibility(View.VISIBLE);
                    mRelativeAddress.setVisibility(View.GONE);
                } else {
                    boolean hasChoice = false;
                    // Scans every address without stopping, so if several have is_recommend 1 the
                    // last one wins. If none do, the prompt is shown and no id is set.
                    for (int i = 0; i < response.size(); i++) {
                        Address address = response.get(i);
                        if (address.getIs_recommend() == 1) {
                            hasChoice = true;
                            addressId = address.getId();
                            addressIdText = "" + addressId;
                            mChooiceAddress.setVisibility(View.GONE);
                            mRelativeAddress.setVisibility(View.VISIBLE);
                            mName.setText(address.getName());
                            String phone = address.getPhone();
                            // Masks the middle of the phone number by keeping the first 3
                            // characters and everything from index 7, so "13812345678" gives
                            // "138****5678".
                            phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                            mPhone.setText(phone);
                            mAddress.setText(address.getAddress());
                        }
                    }

                    if (!hasChoice) {
                        mChooiceAddress.setVisibility(View.VISIBLE);
                        mRelativeAddress.setVisibility(View.GONE);
                    } else {
                        mChooiceAddress.setVisibility(View.GONE);
                        mRelativeAddress.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by both address clicks; the picked Address comes back as
        // the Serializable extra "address".
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();

            if (bundle != null) {
                Address address = (Address) bundle.getSerializable("address");
                addressId = address.getId();
                addressIdText = "" + addressId;
                mChooiceAddress.setVisibility(View.GONE);
                mRelativeAddress.setVisibility(View.VISIBLE);

                mName.setText(address.getName());
                String phone = address.getPhone();
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                mPhone.setText(phone);
                mAddress.setText(address.getAddress());
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.back, R.id.choiceAddress, R.id.relative_address, R.id.exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.choiceAddress:
                // With no address yet, AddressActivity opens without an id; when opened from the
                // shown address block, it is also passed the current addressId.
                launchActivityForResult(1001, this, AddressActivity.class);
                break;
            case R.id.relative_address:
                Bundle bundle = new Bundle();
                bundle.putInt("addressId", addressId);
                launchActivityForResult(1001, this, AddressActivity.class, bundle);
                break;
            case R.id.exchange:
                // addressIdText is null until a recommended or picked address sets it, so this
                // check blocks submitting without an address.
                if (TextUtils.isEmpty(addressIdText)) {
                    ToastUtils.showShort(this, "请选择收获地址哦");
                } else
                    submitExchange(addressIdText, exchangeCount, goodsId);
                break;
        }
    }

    /**
     * 提交兑换
     *
     * @param exchangeCount 兑换个数
     */
    private void submitExchange(String addressId, int exchangeCount, String goodsId) {
        // The order is posted as three string fields, with exchangeCount and the address id
        // converted to text.
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_id", goodsId);
        map.put("num", "" + exchangeCount);
        map.put("address_id", addressId);
        HttpRequest.getInstance().post(Constant.SURE_EXCHANGE, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                if (!TextUtils.isEmpty(response)) {
                    // Only a body of exactly "[]" counts as success here; any other body leaves
                    // the page open.
                    if (response.equals("[]")) {
                        launchActivity(SureExchangeActivity.this, ExchangeSuccessActivity.class);
                        finish();
                    }
                }
            }
        });


    }

}
