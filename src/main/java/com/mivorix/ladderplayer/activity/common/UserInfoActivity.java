/*
 * Profile-completion screen: it reads the stored user record (JSON under the "user" key in
 * SPUtils), pre-fills avatar, nickname, sex, birthday, region and address, and lets each field be
 * edited through dialogs, pickers or CommonEditActivity before posting everything to
 * MODIFY_USERINFO. The intent's flag decides the button text, whether the nickname is prefilled,
 * and where control goes after saving. Picked avatar files are uploaded first, and the returned
 * address is kept in portraitUrl for the submit; otherwise the old image is resent. Region choices
 * come from the AREA endpoint, which is fetched into three index-linked lists before the picker is
 * shown. Validation reads the displayed texts, so placeholder texts act as "not set" markers.
 */
package com.mivorix.ladderplayer.activity.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import com.mivorix.ladderplayer.R;

import com.mivorix.ladderplayer.Entity.JsonBean;
import com.mivorix.ladderplayer.Entity.RegisterData;
import com.mivorix.ladderplayer.Entity.UploadImage;
import com.mivorix.ladderplayer.ui.dialog.PhotoDialog;
import com.mivorix.ladderplayer.ui.view.CircleImageView;
import com.mivorix.ladderplayer.util.ActivityLauncher;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.mivorix.ladderplayer.util.JsonUtils;
import com.mivorix.ladderplayer.util.SPUtils;
import com.mivorix.ladderplayer.util.StringUtils;
import com.mivorix.ladderplayer.util.TimeUtils;
import com.mivorix.ladderplayer.util.ToastUtils;
import com.mivorix.ladderplayer.util.db.UserMsgDao;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*****************
 * 完成用户信息
 */
public class UserInfoActivity extends BaseActivity {

    /**
     * Province level of the region picker; cityList and districtList are filled alongside it in
     * loadAreaData, so cityList.get(p).get(c) is a city of province p and
     * districtList.get(p).get(c) holds that city's areas.
     */
    private List<JsonBean> areaList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> districtList = new ArrayList<>();

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.img)
    CircleImageView mImg;
    @BindView(R.id.input_nick_name)
    TextView mInputNickName;
    @BindView(R.id.txt_sex)
    TextView mTxtSex;
    @BindView(R.id.input_birthday)
    TextView mInputBirthday;
    @BindView(R.id.input_city)
    TextView mInputCity;
    @BindView(R.id.input_address)
    TextView mInputAddress;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.skip)
    TextView mSkip;

    /**
     * Taken from the intent extras: 1001 and 1003 show the next-step button and continue to
     * ChooiceIdentityActivity after saving; 1002 and 1003 always prefill the nickname; any other
     * value shows the save button and returns a result instead.
     */
    private int flag;
    private Bundle extras;
    private String username;
    /**
     * Stored user record; submit reads its imToken and, after a successful post, writes the edited
     * fields back into it and into SPUtils.
     */
    private RegisterData userData;
    private String phone;
    /**
     * Address returned by the last successful avatar upload or portrait result; when empty, submit
     * falls back to oldImage.
     */
    private String portraitUrl;
    private PhotoDialog sexDialog;
    private String referralCode;
    /**
     * Region parts sent separately on submit, while mInputCity shows them concatenated; set from
     * the stored record or from the picker.
     */
    private String province, city, area;
    private TimePickerView birthdayPicker;
    private PhotoDialog portraitDialog;
    /**
     * Avatar URL from the stored record; shown in the avatar dialog and resent when no new
     * portrait was chosen.
     */
    private String oldImage;
    /**
     * Passed to the file upload; derived from the stored phone's prefix at the end of initView.
     */
    private String uploadType;
    private List<LocalMedia> selectedMedia;

    @Override
    public void initView() {
        // The launching intent must carry extras; a missing "flag" reads as 0 and takes the
        // save-button branch.
        extras = getIntent().getExtras();
        flag = extras.getInt("flag");
        // Both branches set the same title and hide the skip link; only the button label differs.
        if (flag == 1001 || flag == 1003) {
            mTitle.setText(R.string.user_info_title);
            mBtnCommit.setText(R.string.next_step);
            mSkip.setVisibility(View.GONE);
        } else {
            mTitle.setText(R.string.user_info_title);
            mBtnCommit.setText(R.string.info_save);
            mSkip.setVisibility(View.GONE);
        }
        // Without a stored "user" string, userData stays null and none of the prefill below runs.
        if (!TextUtils.isEmpty(SPUtils.getInstance().getString("user"))) {
            userData = JsonUtils.fromJson(SPUtils.getInstance().getString("user"), RegisterData.class);
        }
        if (userData != null) {
            oldImage = userData.getImage();
            referralCode = userData.getReferral_code();
            if (TextUtils.isEmpty(oldImage)) {
                mImg.setImageResource(R.mipmap.ic_default_avatar);
            } else {
                ImageLoaderUtil.getInstance().loadCircleImage(this, oldImage, mImg);
            }
            // In state 3 the nickname view stays enabled but cannot be clicked or focused; the
            // avatar dialog is also blocked in that state.
            if (SPUtils.getInstance().getInt("state") == 3) {
                mInputNickName.setEnabled(true);
                mInputNickName.setClickable(false);
                mInputNickName.setFocusable(false);
            }
            // Outside flags 1002 and 1003, the nickname is prefilled only when a login_type is
            // stored.
            if (flag != 1002 && flag != 1003) {
                if (!TextUtils.isEmpty(SPUtils.getInstance().getString("login_type"))) {
                    username = userData.getUsername();
                    mInputNickName.setText(userData.getUsername());
                }
            } else {
                username = userData.getUsername();
                mInputNickName.setText(userData.getUsername());
            }

            // Region is shown only when a province is stored; setSelected(true) marks fields that
            // hold real values rather than placeholders.
            if (!TextUtils.isEmpty(userData.getProvince())) {
                province = userData.getProvince();
                city = userData.getCity();
                area = userData.getArea();
                mInputCity.setText(userData.getProvince() + userData.getCity() + userData.getArea());
                mInputCity.setSelected(true);
            } else {
                mInputCity.setText(R.string.please_choose);
            }
            if (!TextUtils.isEmpty(userData.getAddress())) {
                mInputAddress.setText(userData.getAddress());
                mInputAddress.setSelected(true);
            } else {
                mInputAddress.setText(R.string.input_address_hint);
            }
            if (!TextUtils.isEmpty(userData.getBirthday())) {
                mInputBirthday.setText(userData.getBirthday());
                mInputBirthday.setSelected(true);
            } else {
                mInputBirthday.setText(R.string.please_choose);
            }
            // Only sex 1 shows 男; every other value, including an unset 0, shows 女, and submit
            // maps that text back to "2".
            if (userData.getSex() == 1) {
                mTxtSex.setText("男");
            } else {
                mTxtSex.setText("女");
            }
            mTxtSex.setSelected(true);

        }
        selectedMedia = new ArrayList<>();
        String userPhone = SPUtils.getInstance().getString("userPhone");
        phone = UserMsgDao.getInstance(this).queryPhone(userPhone);
        // Only a "t" prefix gives uploadType "2"; "s" or any other prefix gives "1".
        if (phone.startsWith("s")) {
            uploadType = "1";
        } else if (phone.startsWith("t")) {
            uploadType = "2";
        } else {
            uploadType = "1";
        }
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initData2() {

    }

    @Override
    public void initListeners() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their previous values.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //地址
                case 2:
                    // Request code 2 comes from the address editor launched in onViewClicked.
                    String address = data.getStringExtra("address");
                    mInputAddress.setText(address);
                    mInputAddress.setSelected(true);
                    break;
                //选头像
                case 3:
                    // The portrait result is read under the "protrait" key and becomes the URL
                    // sent on submit.
                    portraitUrl = data.getStringExtra("protrait");
                    ImageLoaderUtil.getInstance().loadCircleImage(this, portraitUrl, mImg);
                    break;
                //修改昵称
                case 1:
                    String name = data.getStringExtra("name");
                    mInputNickName.setText(name);
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    selectedMedia = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectedMedia) {
                        File file;
                        // On API 29 and above the Android Q copy path is used whatever else was
                        // done to the image; below that, the compressed file wins over the cropped
                        // one, which wins over the original.
                        if (Build.VERSION.SDK_INT >= 29) {
                            file = new File(media.getAndroidQToPath());
                        } else if (media.isCompressed()) {
                            file = new File(media.getCompressPath());
                        } else if (media.isCut()) {
                            file = new File(media.getCutPath());
                        } else {
                            file = new File(media.getPath());
                        }
                        // Each selected file is uploaded on its own, so with several files
                        // portraitUrl ends up holding whichever upload response arrives last.
                        uploadPortrait(file);
                    }
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image picker's cached files for this context when the screen closes.
        PictureFileUtils.deleteCacheDirFile(context, PictureMimeType.ofImage());
    }


    @OnClick({R.id.txt_back, R.id.skip, R.id.info_portrait_layout, R.id.info_birthday_layout, R.id.info_city_layout, R.id.txt_sex, R.id.info_address_layout, R.id.btn_commit})
    public void onViewClicked(View view) {
        // Filled only for the address case; the other branches ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //头像选择
            case R.id.info_portrait_layout:
                // In state 3 tapping the avatar does nothing.
                if (SPUtils.getInstance().getInt("state") != 3) {
                    // The dialog is built once and reused; oldImage is handed to it before every
                    // show.
                    if (portraitDialog == null) {
                        int column;
                        boolean white = true;
                        boolean bools = true;
                        column = 3;
                        portraitDialog = new PhotoDialog(this, column, mImg, white, bools);
                        portraitDialog.setOldPortraitUrl(oldImage);
                        portraitDialog.show();
                    } else {
                        portraitDialog.setOldPortraitUrl(oldImage);
                        portraitDialog.show();
                    }
                }
                break;
            //性别
            case R.id.txt_sex:
                if (sexDialog == null) {
                    sexDialog = new PhotoDialog(this, "sex", mTxtSex);
                    sexDialog.show();
                } else {
                    sexDialog.show();
                }

                break;
            //生日
            case R.id.info_birthday_layout:
                if (birthdayPicker == null) {
                    // Picker spans 1 January of the year a hundred years back through today and
                    // opens on today; with Calendar's zero-based months, 0 is January.
                    final Calendar selectedDate = Calendar.getInstance();
                    int year = selectedDate.get(Calendar.YEAR);
                    int month = selectedDate.get(Calendar.MONTH);
                    int dayOfMonth = selectedDate.get(Calendar.DAY_OF_MONTH);
                    Calendar currentDate = Calendar.getInstance();
                    currentDate.set(year, month, dayOfMonth);
                    Calendar startCal = Calendar.getInstance();
                    startCal.set(year - 100, 0, 1);
                    Calendar endCal = Calendar.getInstance();
                    endCal.set(year, month, dayOfMonth);
                    TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            // The chosen date is shown as yyyy-MM-dd, and that same text is what
                            // submit sends as the birthday.
                            mInputBirthday.setText(formatDate(date));
                            mInputBirthday.setSelected(true);
                        }
                    });
                    // Shows the year, month and day wheels; hour, minute and second are hidden.
                    builder.setType(new boolean[]{true, true, true, false, false, false});
                    builder.setCancelColor(-630970);
                    builder.setSubmitColor(-630970);
                    builder.setDate(currentDate);
                    builder.setRangDate(startCal, endCal);
                    birthdayPicker = builder.build();
                    birthdayPicker.show();
                } else {
                    birthdayPicker.show();
                }
                break;
            //城市
            case R.id.info_city_layout:
                // The region list is fetched again on every tap, and the picker opens only after
                // the response arrives.
                loadAreaData();
                break;
            //地址
            case R.id.info_address_layout:
                bundle.putInt("inputType", 1001);
                // Text starting with 请输入 is treated as the placeholder and not passed, so the
                // editor opens empty.
                if (!mInputAddress.getText().toString().startsWith("请输入"))
                    bundle.putString("address", mInputAddress.getText().toString());
                // The edited address returns to onActivityResult under request code 2.
                ActivityLauncher.launcherResult(2, this, CommonEditActivity.class, bundle);
                break;
            //提交
            case R.id.btn_commit:
                submitUserInfo();
                break;
            case R.id.txt_back:
                finish();
                break;
            case R.id.skip:
                ActivityLauncher.activityLauncher(this, ChooiceIdentityActivity.class);
                finish();
                break;
        }
    }

    private void loadAreaData() {
        HttpRequest.getInstance().get(Constant.AREA, false, "請求地址", new JsonCallback<ArrayList<JsonBean>>(this, true) {
            @Override
            public void onResponse(ArrayList<JsonBean> res, int id) {
                // areaList and res are the same list, so dropping its first entry also removes it
                // from the loop below, keeping the three picker levels aligned by index.
                areaList = res;
                areaList.remove(0);
                // For each province, collects its city names and, for each city, a copy of its
                // area names.
                for (int i = 0; i < res.size(); i++) {
                    ArrayList<String> cityList_item = new ArrayList<>();
                    ArrayList<ArrayList<String>> district_item = new ArrayList<>();
                    //该省的城市列表（第二极）
                    for (int c = 0; c < res.get(i).getCity().size(); c++) {
                        cityList_item.add(res.get(i).getCity().get(c).getName());
                        ArrayList<String> area_item = new ArrayList<>();
                        area_item.addAll(res.get(i).getCity().get(c).getArea());
                        //将该城市的所有地区列表取出放入地区集合中
                        district_item.add(area_item);
                    }
                    cityList.add(cityList_item);
                    districtList.add(district_item);
                }
                showCityPicker();
            }
        });
    }

    /**
     * Checks nickname, birthday, region and address in that order; the first failure shows a toast
     * and returns without posting anything.
     */
    private void submitUserInfo() {
        Map<String, String> map = new HashMap<>();
        // An image is always sent: the new portrait when one was uploaded, otherwise the stored
        // one.
        if (!StringUtils.isEmpty(portraitUrl)) {
            map.put("image", portraitUrl);
        } else {
            map.put("image", oldImage);
        }
        final String nickname = mInputNickName.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showShort(this, "请输入用户名");
            return;
        }
        map.put("username", nickname);
        if (!StringUtils.isEmpty(referralCode)) {
            map.put("referral_code", referralCode);
        }
        final String sex = mTxtSex.getText().toString();
        if (sex.equals("男")) {
            map.put("sex", "1");
        } else {
            map.put("sex", "2");
        }
        final String birthday = mInputBirthday.getText().toString();
        // A birthday text that is empty or still contains 选择 (the "please choose" placeholder)
        // counts as unset.
        if (StringUtils.isEmpty(birthday) || birthday.contains("选择")) {
            showToast("请选择出生年月日");
            return;
        }
        map.put("birthday", birthday);
        final String city = mInputCity.getText().toString();
        // The local city holds the displayed text; the region fields come from this.city and its
        // siblings, which only get sent when non-empty.
        if (StringUtils.isEmpty(city) || city.contains("选择")) {
            showToast("请选择省市区");
            return;
        } else {
            if (!StringUtils.isEmpty(province)) {
                map.put("province", province);
            }
            if (!StringUtils.isEmpty(this.city)) {
                map.put("city", this.city);
            }
            if (!StringUtils.isEmpty(area)) {
                map.put("area", area);
            }
        }
        final String address = mInputAddress.getText().toString();
        // An address that is empty or still starts with the 请输入 hint prefix counts as missing.
        if (StringUtils.isEmpty(address) || address.startsWith("请输入")) {
            showToast("请输入地址");
            return;
        } else {
            map.put("address", address);
        }
        // Dereferences userData, so submitting relies on a stored user record having been loaded
        // in initView.
        map.put("imToken", userData.getImToken());
        HttpRequest.getInstance().post(Constant.MODIFY_USERINFO, map, new JsonCallback<String>(this, true) {
            @Override
            public void onResponse(String response, int id) {
                super.onResponse(response, id);
                // Only a non-empty response counts as success; the record is then updated with
                // exactly the values that were posted and saved back to SPUtils.
                if (!TextUtils.isEmpty(response)) {
                    if (sex.equals("男")) {
                        userData.setSex(1);
                    } else {
                        userData.setSex(2);
                    }
                    userData.setBirthday(birthday);
                    userData.setProvince(province);
                    userData.setCity(UserInfoActivity.this.city);
                    userData.setArea(area);
                    userData.setAddress(address);
                    userData.setUsername(nickname);
                    if (!StringUtils.isEmpty(portraitUrl)) {
                        userData.setImage(portraitUrl);
                    } else {
                        userData.setImage(oldImage);
                    }
                    // updateTime is filled in only when it is missing; an existing value is kept.
                    if (StringUtils.isEmpty(userData.getUpdateTime())) {
                        userData.setUpdateTime(TimeUtils.date2String(new Date()));
                    }
                    SPUtils.getInstance().setUserInfo(userData);
                    // Flags 1001 and 1003 continue to ChooiceIdentityActivity; any other flag
                    // returns RESULT_OK with refresh=true to the caller; both paths then finish.
                    if (flag == 1001 || flag == 1003) {
                        launchActivity(UserInfoActivity.this, ChooiceIdentityActivity.class);
                    } else {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("refresh", true);
                        setResult(RESULT_OK, resultIntent);
                    }
                    finish();
                }
            }
        });
    }

    //显示城市联动
    private void showCityPicker() {
        OptionsPickerBuilder builder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province_ = areaList.size() > 0 ? areaList.get(options1).getPickerViewText() : "";
                String city_ = (cityList.size() > 0 && cityList.get(options1).size() > 0) ? cityList.get(options1).get(options2) : "";
                String area_ = (cityList.size() > 0 && districtList.get(options1).size() > 0 && districtList.get(options1).get(options2).size() > 0) ? districtList.get(options1).get(options2).get(options3) : "";
                province = province_;
                city = city_;
                area = area_;
                String val = province_ + city_ + area_;
                mInputCity.setText(val);
                mInputCity.setSelected(true);
            }
        });
        builder.setTitleText("城市选择");
        builder.setTitleColor(Color.BLACK);
        builder.setTextColorCenter(Color.BLACK);
        builder.setContentTextSize(20);
        OptionsPickerView pvOptions = builder.build();
        // The three lists are linked by index: the second level is chosen by the first selection,
        // the third by the first two.
        pvOptions.setPicker(areaList, cityList, districtList);
        pvOptions.show();
    }

    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    private void uploadPortrait(File file) {
        HttpRequest.getInstance().postFileFormBody(Constant.UPLOAD_FILE, file, uploadType, new JsonCallback<UploadImage>(this, true) {
            @Override
            public void onResponse(UploadImage response, int id) {
                super.onResponse(response, id);
                // A null response leaves portraitUrl untouched, so submit keeps the previous
                // value.
                if (response == null)
                    return;
                //照片
                Glide.with(UserInfoActivity.this).load(response.getAddress()).into(mImg);
                // The returned address becomes the avatar sent by submitUserInfo.
                portraitUrl = response.getAddress();
            }

        });
    }


}
