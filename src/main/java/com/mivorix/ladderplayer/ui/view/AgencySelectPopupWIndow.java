/*
 * A popup that collects a search keyword and a province/city/area choice and hands them to
 * listeners when the user confirms or clears. The constructor inflates the layout, finds its
 * views, requests the region list through HttpRequest and wires the click handlers. The
 * three-level picker is built only when that request's callback delivers data, so until then
 * tapping the city field does nothing. The picker callback writes the chosen province, city and
 * area into fields, and the clear and confirm handlers later read or reset those fields.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivorix.ladderplayer.Entity.JsonBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.Constant;
import com.mivorix.ladderplayer.util.HttpRequest;
import com.mivorix.ladderplayer.util.JsonCallback;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AgencySelectPopupWIndow extends PopupWindow {
    private OptionsPickerView mPvOptions;
    private EditText mEditText;
    private EditText mEdtCity;

    private LinearLayout mLinearLayout;
    /**
     * Three lists kept in step by index: options2Items.get(i) holds the city names of province i,
     * and options3Items.get(i).get(c) holds the area names of city c in that province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private View mImg;
    /**
     * Selection state shared by the picker callback and the button handlers; all three are null
     * until a pick or a clear.
     */
    private String provice;
    private String mCity;
    private String area;

    public void setOnClearChooiceListener(
            OnClearChooiceListener onClearChooiceListener) {
        this.mOnClearChooiceListener = onClearChooiceListener;
    }

    public void setOnSureChooiceListener(
            OnSureChooiceListener mOnSureChooiceListener) {
        this.mOnSureChooiceListener = mOnSureChooiceListener;
    }

    private OnClearChooiceListener mOnClearChooiceListener;
    private OnSureChooiceListener mOnSureChooiceListener;
    private TimePickerView mPvTime;

    private AgencySelectPopupWIndow mSelectPopupWIndow;
    private TextView mCancel;
    private TextView mSure;
    private Activity mContext;

    public AgencySelectPopupWIndow(Activity context) {
        super(context);
        mContext = context;
        View contentView = View.inflate(context, R.layout.pop_chooice_agency, null);
        initView(contentView);

        initJsonData();

        initEvent();


    }

    /**
     * The pattern formats to minute precision, and a new formatter is built on each call.
     */
    private String formatDate(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    private void initEvent() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing resets the keyword, the stored region and the city field, then notifies
                // with an empty keyword and the three empty region strings.
                mEditText.setText("");
                provice="";mCity="";area="";
                mEdtCity.setText("");
                if (mOnClearChooiceListener != null)
                    mOnClearChooiceListener.onClearChooice("",provice,mCity,area);
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String edtKeyWord = mEditText.getText().toString();
                // When no province was picked, or the nationwide entry 全国 was picked, all three
                // region values are emptied so the listener receives empty strings instead of a
                // partial region.
                if (TextUtils.isEmpty(provice) || provice.equals("全国")) {
                    provice ="";mCity="";area="";
                }
                if (mOnSureChooiceListener != null)
                    mOnSureChooiceListener.onSureChooice(edtKeyWord,provice,mCity,area);
            }
        });
        mEdtCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //城市选择器
                if (mPvOptions != null)
                    mPvOptions.show();
            }
        });
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initJsonData() {
        HttpRequest.getInstance().get(Constant.AREA, false, "請求地址", new JsonCallback<ArrayList<JsonBean>>(mContext, true) {
                    @Override
                    public void onResponse(ArrayList<JsonBean> bean, int id) {
                        // The second and third level lists are appended to rather than cleared, so
                        // they line up with options1Items only because this runs once from the
                        // constructor, starting from empty lists.
                        options1Items = bean;

                        for (int i = 0; i < bean.size(); i++) {//遍历省份
                            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
                            ArrayList<ArrayList<String>> hanzhou_Area_List = new ArrayList<>();//该省所有城市的地区列表

                            for (int c = 0; c < bean.get(i).getCity().size(); c++) {//遍历该省份的所有城市
                                String CityName = bean.get(i).getCity().get(c).getName();

                                CityList.add(CityName);//添加城市

                                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                                // The area names are copied into a new list for each city.
                                City_AreaList.addAll(bean.get(i).getCity().get(c).getArea());
                                hanzhou_Area_List.add(City_AreaList);//添加该城市所有地区数据
                            }
                            options2Items.add(CityList);
                            options3Items.add(hanzhou_Area_List);
                        }

                        // The picker can only be built here, after all three lists are filled.
                        showPickerView();
                    }
                }
        );

    }

    private void initView(View contentView) {
        mEditText = (EditText) contentView.findViewById(R.id.edt_search_content);
        mEdtCity = (EditText) contentView.findViewById(R.id.edt_city);
        mLinearLayout = (LinearLayout) contentView.findViewById(R.id.ll_city);
        mImg = contentView.findViewById(R.id.img_close);
        mCancel = (TextView) contentView.findViewById(R.id.tv_clear_chooice);
        mSure = (TextView) contentView.findViewById(R.id.tv_sure_find);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // A background drawable is set alongside outside-touchable and focusable so that a touch
        // outside can dismiss the window.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);

        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        setAnimationStyle(R.style.popstyles);
    }
    private void clearChooice() {
    }

    public void show(View anchor) {
        // Drops below the anchor, shifted 128 pixels to the right with no vertical offset.
        showAsDropDown(anchor, 128, 0);
    }

    private void showPickerView() {// 构建城市选择器
        OptionsPickerBuilder builder = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String pickerViewText = options1Items.size() > 0 ?
                        options1Items.get(options1).getPickerViewText() : "";

                String cityName = options2Items.size() > 0
                        && options2Items.get(options1).size() > 0 ?
                        options2Items.get(options1).get(options2) : "";

                // The first check tests options2Items rather than options3Items, which works
                // because both are filled in the same loop and have the same size.
                String areaName = options2Items.size() > 0 && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0 ?
                        options3Items.get(options1).get(options2).get(options3) : "";

                provice = pickerViewText;
                mCity = cityName;
                area = areaName;

                // The three names are joined with no separator, so province A, city B and area C
                // show as "ABC".
                mEdtCity.setText(pickerViewText + cityName + areaName);
                mEdtCity.setSelected(true);
            }
        });

        builder.setTitleText("城市选择");
        builder.setCancelColor(0xFFF65F46);
        builder.setSubmitColor(0xFFF65F46);
        // Using mLinearLayout as decor view places the picker inside the popup's own layout rather
        // than on the activity's root.
        builder.setDecorView(mLinearLayout);
        builder.setTitleColor(0xFF000000);
        builder.setTextColorCenter(0xFF000000);
        builder.setContentTextSize(18);


        mPvOptions = builder.build();
        /*加载所有数据*/
        mPvOptions.setPicker(options1Items, options2Items, options3Items);

    }

    /**
     * Receives an empty keyword and the emptied province, city and area after a clear.
     */
    public interface OnClearChooiceListener {

        void onClearChooice(String complaints, String provice, String city, String area);

    }

    /**
     * Receives the keyword text and the province, city and area, which are emptied when no real
     * province was chosen.
     */
    public interface OnSureChooiceListener {
        void onSureChooice(String complaints, String provice, String city, String area);

    }


}
