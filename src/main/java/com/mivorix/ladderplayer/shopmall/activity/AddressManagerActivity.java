/*
 * Form for creating or editing one delivery address. Without extras it starts blank in add mode;
 * with an "address" extra it prefills the fields and splits the stored address at its first space
 * into the city label and the street. loadAreaData fetches the province/city/district tree and
 * flattens it into three index-aligned lists. The city picker is built from those lists on the
 * first city tap after they arrive. Save checks that the four fields are non-empty, then posts
 * them with the id only in edit mode, the address as "<city> <street>", and the default flag; the
 * screen closes only when the server replies "[]".
 */
package com.mivorix.ladderplayer.shopmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mivorix.ladderplayer.Entity.JsonBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.activity.common.BaseActivity;
import com.mivorix.ladderplayer.shopmall.entry.Address;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressManagerActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.right)
    TextView mRight;
    @BindView(R.id.edt_name)
    EditText mEdtName;
    @BindView(R.id.clear_name)
    ImageView mClearName;
    @BindView(R.id.edt_phone)
    EditText mEdtPhone;
    @BindView(R.id.clear_phone)
    ImageView mClearPhone;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.edt_address)
    EditText mEdtAddress;
    @BindView(R.id.clear_address)
    ImageView mClearAddress;
    @BindView(R.id.img_default)
    ImageView mImgDefault;

    /**
     * Built on the first city tap and reused for later taps.
     */
    private OptionsPickerView pickerView;
    /**
     * Index i of provinceList, cityList and districtList refers to the same province.
     */
    private List<JsonBean> provinceList = new ArrayList<>();
    /**
     * cityList.get(i) holds the city names of province i, in the server's order.
     */
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    /**
     * districtList.get(i).get(j) holds the districts of city j in province i.
     */
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();
    /**
     * Set together with mCity by the picker's selection callback.
     */
    private String selectedProvince;
    private String selectedCity;
    private String selectedDistrict;
    /**
     * True when the activity was started without extras; it decides whether save sends an id.
     */
    private boolean isNewAddress;
    /**
     * Kept as a String because the request parameters are a String-to-String map.
     */
    private String editingAddressId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manager;
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Any extras bundle means edit mode, which then expects a serialized Address under
        // "address".
        if (bundle == null) {
            mTitle.setText("新增地址");
            isNewAddress = true;
        } else {
            mTitle.setText("修改地址");
            isNewAddress = false;
            Address address = (Address) bundle.getSerializable("address");
            mEdtName.setText(address.getName());
            mEdtPhone.setText(address.getPhone());
            // stored as "<city> <street>"; the street itself may contain spaces
            String[] tempAddress = address.getAddress().split(" ", 2);
            mCity.setText(tempAddress[0]);
            mEdtAddress.setText(tempAddress[1]);
            // Appending "" turns the numeric id into its String form.
            editingAddressId = address.getId() + "";
        }

        mRight.setText("保存");
        mRight.setVisibility(View.VISIBLE);

        // The area tree is requested in both add and edit mode.
        loadAreaData();
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initListeners() {

    }

    private void loadAreaData() {
        // No loading indicator is shown for this request.
        boolean showLoading = false;
        String loadingTip = "請求地址";
        HttpRequest.getInstance().get(Constant.AREA, showLoading, loadingTip, new JsonCallback<ArrayList<JsonBean>>(this, true) {
            @Override
            public void onResponse(ArrayList<JsonBean> jsonBeans, int id) {

                // provinceList becomes the response list itself, so remove(0) also drops that
                // entry from the jsonBeans list the loop walks. The city and district lists built
                // below therefore stay aligned with provinceList.
                provinceList = jsonBeans;
                provinceList.remove(0);

                // For example, a province with 2 cities of 3 districts each adds a list of 2 names
                // to cityList and, to districtList, a list of 2 lists of 3 names each.
                for (int i = 0; i < jsonBeans.size(); i++) {
                    ArrayList<String> cityListItem = new ArrayList<>();
                    ArrayList<ArrayList<String>> districtListItem = new ArrayList<ArrayList<String>>();

                    for (int j = 0; j < jsonBeans.get(i).getCity().size(); j++) {
                        cityListItem.add(jsonBeans.get(i).getCity().get(j).getName());

                        ArrayList<String> districtListItemItem = new ArrayList<>();
                        // Copies the district names into a new list instead of keeping the bean's
                        // list.
                        districtListItemItem.addAll(jsonBeans.get(i).getCity().get(j).getArea());
                        districtListItem.add(districtListItemItem);
                    }
                    cityList.add(cityListItem);
                    districtList.add(districtListItem);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.right, R.id.clear_name, R.id.clear_phone, R.id.linear_city, R.id.clear_address, R.id.linear_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.right:
                // Fields are checked in this order; the first empty one shows a toast and stops
                // the save.
                String name = mEdtName.getText().toString();
                String phone = mEdtPhone.getText().toString();
                // Holds either the city part from the prefilled address or the text the picker
                // produced.
                String city = mCity.getText().toString();
                String address = mEdtAddress.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort(this, "请输入收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort(this, "请输入收货人联系方式");
                    return;
                }
                if (TextUtils.isEmpty(city)) {
                    ToastUtils.showShort(this, "请选择所在城市");
                    return;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.showShort(this, "请输入街道地址");
                    return;
                }
                saveAddress(name, phone, city, address);
                break;
            case R.id.clear_name:
                mEdtName.setText("");
                break;
            case R.id.clear_phone:
                mEdtPhone.setText("");
                break;
            case R.id.linear_city:
                // Until the area data has arrived, taps on the city row do nothing.
                if (provinceList == null || provinceList.isEmpty()) {
                    return;
                }
                if (pickerView == null) {
                    initPickerView();
                }
                pickerView.show();
                break;
            case R.id.clear_address:
                mEdtAddress.setText("");
                break;
            case R.id.linear_default:
                // The selected state of mImgDefault is the default-address flag that saveAddress
                // reads.
                if (mImgDefault.isSelected()) {
                    mImgDefault.setSelected(false);
                } else {
                    mImgDefault.setSelected(true);
                }
                break;
        }
    }

    private void saveAddress(String name, String phone, String city, String address) {
        HashMap<String, String> map = new HashMap<>();
        if (!isNewAddress) {
            // The id is sent only when editing, so the request either edits that address or adds a
            // new one.
            map.put("id", editingAddressId);
        }
        map.put("name", name);
        map.put("phone", phone);
        // Joined with one space to match the split in initView. For example, city "AB" and street
        // "C 1" are sent as "AB C 1", which splits back into "AB" and "C 1".
        map.put("address", city + " " + address);
        if (mImgDefault.isSelected()) {
            map.put("is_recommend", "1");
        } else {
            map.put("is_recommend", "0");
        }
        HttpRequest.getInstance().post(Constant.ADD_EDIT_ADDRESS, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Only a body of exactly "[]" counts as success here; any other body leaves the
                // form open with no toast from this method.
                if (!TextUtils.isEmpty(response) && response.equals("[]")) {
                    ToastUtils.showShort(AddressManagerActivity.this, "保存成功");
                    finish();
                }
            }
        });
    }

    private void initPickerView() {
        // context is the field inherited from BaseActivity.
        OptionsPickerBuilder pickerViewBuilder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes provinceList, option2 indexes that province's cities, and
                // options3 indexes that city's districts. A level with no entries contributes "".
                // For example, the indexes 1, 0, 2 produce province 1's name, then its first city,
                // then that city's third district, joined with no separator.
                String top = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "";
                String center = (cityList.size() > 0 && cityList.get(options1).size() > 0) ? cityList.get(options1).get(option2) : "";
                // Relies on districtList having the same length as cityList, which loadAreaData
                // ensures.
                String bottom = (cityList.size() > 0 && districtList.get(options1).size() > 0
                        && districtList.get(options1).get(option2).size() > 0) ? districtList.get(options1).get(option2).get(options3) : "";
                selectedProvince = top;
                selectedCity = center;
                selectedDistrict = bottom;
                String result = top + center + bottom;
                mCity.setText(result);
                // Only a picker choice sets this selected state; the label prefilled in edit mode
                // does not get it.
                mCity.setSelected(true);
            }
        });
        pickerViewBuilder.setTitleText("城市选择");
        // The cancel and submit buttons share the same ARGB color; the title and centre text use
        // opaque black.
        pickerViewBuilder.setCancelColor(0xfff65f46);
        pickerViewBuilder.setSubmitColor(0xfff65f46);
        pickerViewBuilder.setTitleColor(0xff000000);
        pickerViewBuilder.setTextColorCenter(0xff000000);
        pickerViewBuilder.setContentTextSize(18);
        pickerView = pickerViewBuilder.build();
        // The same list objects that loadAreaData filled are passed in, which is why the picker is
        // built only once provinceList is non-empty.
        pickerView.setPicker(provinceList, cityList, districtList);
    }

    @Override
    public void initData2() {

    }
}
