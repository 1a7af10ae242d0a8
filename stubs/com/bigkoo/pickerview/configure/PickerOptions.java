// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/** The settings a builder collects for its picker view. */
public class PickerOptions {
    public Context context;
    public ViewGroup decorView;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean isDialog;
    public boolean cancelable = true;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorTitle = Color.BLACK;
    public int textColorCenter = 0xFF2A2A2A;
    public int textSizeContent = 18;
}
