/*
 * Lists the user's saved addresses, either for browsing or, when started with any extras, for
 * picking one. initView builds the recycler over addressList, and the adapter holds that same
 * list. onResume relies on initView having created both. On each resume it empties the list and
 * refetches from the server, so changes made in AddressManagerActivity show up on return. The
 * response refills addressList, and in select mode only the entry whose id equals the passed
 * addressId is marked chosen. Tapping a row returns that Address as the "address" extra with
 * RESULT_OK; the edit button and the right title button open AddressManagerActivity.
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.adapter.AddressAdapter;
import com.mivorix.ladderplayer.shopmall.entry.Address;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.common_recycler)
    RecyclerView mCommonRecycler;
    @BindView(R.id.refreshlayout)
    SmartRefreshLayout mRefreshlayout;
    @BindView(R.id.material_header)
    ClassicsHeader mMaterialHeader;
    @BindView(R.id.txt_tips)
    TextView mTxtTips;
    @BindView(R.id.linear_no_order)
    LinearLayout mLinearNoOrder;

    /**
     * Wraps addressList itself, so rows only change when the list is mutated and
     * notifyDataSetChanged is called afterwards.
     */
    private AddressAdapter addressAdapter;
    private List<Address> addressList;
    /**
     * True whenever the launching intent carries any extras bundle at all, not only when
     * "addressId" is present.
     */
    private boolean selectMode;
    /**
     * Read with Bundle.getInt, so a missing "addressId" key yields 0.
     */
    private int selectedAddressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initView() {
        mTitle.setText("我的地址");
        mRight.setText("添加新地址");
        // Style 0 is Typeface.NORMAL, so the right-hand label is drawn without bold.
        mRight.setTypeface(null, 0);
        mRight.setVisibility(View.VISIBLE);

        addressList = new ArrayList<>();

        // Pull-to-refresh and load-more are both off; the only reload path is onResume.
        mRefreshlayout.setEnableRefresh(false);
        mRefreshlayout.setEnableLoadMore(false);

        mCommonRecycler.setLayoutManager(new LinearLayoutManager(this));
        mCommonRecycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        addressAdapter = new AddressAdapter(addressList);
        mCommonRecycler.setAdapter(addressAdapter);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectMode = true;
            selectedAddressId = bundle.getInt("addressId");
        } else {
            selectMode = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before fetching because the response is appended, so rows from the previous
        // visit would otherwise be duplicated.
        addressList.clear();
        addressAdapter.notifyDataSetChanged();
        loadAddressList();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The result is set whether or not selectMode is on; the caller receives the whole
                // serialized Address under "address".
                Intent resultIntent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("address", addressList.get(position));
                resultIntent.putExtras(bundle);
                AddressActivity.this.setResult(RESULT_OK, resultIntent);
                finish();
            }
        });

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit button in a row reacts. It opens the editor with the address so the
                // form is pre-filled.
                if (view.getId() == R.id.tv_update) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addressList.get(position));
                    launchActivityWithExtras(AddressActivity.this, AddressManagerActivity.class, bundle);
                }
            }
        });
    }

    private void loadAddressList() {
        HashMap<String, String> map = new HashMap<>();
        // The request has no parameters.
        HttpRequest.getInstance().get(Constant.GET_ADDRESS_LIST, map, new JsonCallback<List<Address>>(this, false) {
            @Override
            public void onResponse(List<Address> response, int id) {
                super.onResponse(response, id);
                // On an empty reply addressList stays empty, as onResume cleared it, and the
                // placeholder replaces the list.
                if (response.size() == 0) {
                    mLinearNoOrder.setVisibility(View.VISIBLE);
                    mTxtTips.setText("还没有添加过收货地址哦，快去添加吧~");
                    mCommonRecycler.setVisibility(View.GONE);
                } else {
                    mLinearNoOrder.setVisibility(View.GONE);
                    mCommonRecycler.setVisibility(View.VISIBLE);
                    for (int i = 0; i < response.size(); i++) {
                        Address address = response.get(i);
                        // Outside select mode the choice flag is left as the server sent it. For
                        // example, with selectedAddressId 7, only the address with id 7 gets true
                        // and all others false.
                        if (selectMode) {
                            if (selectedAddressId == address.getId()) {
                                address.setChooice(true);
                            } else {
                                address.setChooice(false);
                            }
                        }
                        addressList.add(address);
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData2() {

    }

    /**
     * Back finishes without setting a result. The right button opens the editor with no extras,
     * which AddressManagerActivity treats as a new address.
     */
    @OnClick({R.id.back, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                launchActivity(this, AddressManagerActivity.class);
                break;
        }
    }
}
