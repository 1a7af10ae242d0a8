/*
 * Shows one points-exchange record, passed in as a serialized ExchangeNote.DataBean under the
 * "note" extra. initView maps the numeric state to trade and logistics status texts and fills the
 * time, goods image, title, points cost and quantity. It then shows the carrier row and the
 * tracking-number row only for non-empty values. Without extras, only the screen title is set.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.entry.ExchangeNote;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;

public class ExchangeDetailsActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.trade_status)
    TextView mTradeStatus;
    @BindView(R.id.trade_time)
    TextView mTradeTime;
    @BindView(R.id.goods_img)
    ImageView mGoodsImg;
    @BindView(R.id.goods_name)
    TextView mGoodsName;
    @BindView(R.id.goods_price)
    TextView mGoodsPrice;
    @BindView(R.id.goods_num)
    TextView mGoodsNum;
    @BindView(R.id.logistics_status)
    TextView mLogisticsStatus;
    @BindView(R.id.express)
    TextView mExpress;
    @BindView(R.id.express_number)
    TextView mExpressNumber;
    @BindView(R.id.relative_express)
    RelativeLayout mRelativeExpress;
    @BindView(R.id.relative_number)
    RelativeLayout mRelativeNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        mTitle.setText("兑换详情");
        Bundle bundle = getIntent().getExtras();
        // Without extras, every detail view keeps its layout default.
        if (bundle != null) {
            ExchangeNote.DataBean note = (ExchangeNote.DataBean) bundle.getSerializable("note");
            // Only states 0, 2, 3 and 4 are mapped. Any other value leaves the trade status at its
            // layout default, and the logistics text is then decided only by the carrier check
            // below.
            int state = note.getState();
            if (state == 2) {
                mLogisticsStatus.setText("等待发货");
                mTradeStatus.setText("交易成功");
            } else if (state == 0) {
                mTradeStatus.setText("交易失败");
                mLogisticsStatus.setText("已取消");
            } else if (state == 3) {
                mLogisticsStatus.setText("已发货");
                mTradeStatus.setText("交易成功");
            } else if (state == 4) {
                mLogisticsStatus.setText("完成");
                mTradeStatus.setText("交易成功");
            }

            mTradeTime.setText(note.getCreated_at());
            ImageLoaderUtil.getInstance().loadNormalImageNoPe(context, note.getGoods_logo(), mGoodsImg);
            mGoodsName.setText(note.getGoods_title());
            // The cost is shown as negative points; for example, count_points 500 gives "-500积分".
            mGoodsPrice.setText("-" + note.getCount_points() + "积分");
            // For example, goods_num 2 is shown as "x2".
            mGoodsNum.setText("x" + note.getGoods_num());

            // Except for states 0 and 4, this overrides the logistics text set from the state.
            // A non-empty carrier title then shows 已发货, otherwise 等待发货.
            boolean keepStateText = state == 0 || state == 4;
            if (TextUtils.isEmpty(note.getLogistics_title())) {
                if (!keepStateText) {
                    mLogisticsStatus.setText("等待发货");
                }
                mRelativeExpress.setVisibility(View.GONE);
            } else {
                if (!keepStateText) {
                    mLogisticsStatus.setText("已发货");
                }
                mExpress.setText(note.getLogistics_title());
                mRelativeExpress.setVisibility(View.VISIBLE);
            }

            // The tracking-number row is shown or hidden independently of the carrier row, so
            // either one can appear alone.
            if (TextUtils.isEmpty(note.getLogistics_no())) {
                mRelativeNumber.setVisibility(View.GONE);
            } else {
                mExpressNumber.setText(note.getLogistics_no());
                mRelativeNumber.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData2() {

    }

    /**
     * Back is the only bound view; it closes the screen without setting a result.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
