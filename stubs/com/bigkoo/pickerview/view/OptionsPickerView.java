// Stand-in for Android-PickerView 4.1.x (com.bigkoo.pickerview, not served by any registry): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.lang.reflect.Method;
import java.util.List;

/** Up to three linked wheels: the second lists options2[first], the third options3[first][second]. */
public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 3; i++) {
            final int index = i;
            pickers[i] = addWheel();
            pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (index == 0) fill(1, 0);
                    if (index <= 1) fill(2, 0);
                }
            });
        }
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        fill(0, 0);
        fill(1, 0);
        fill(2, 0);
    }

    private List<?> items(int wheel) {
        int i1 = pickers[0].getValue();
        if (wheel == 0) return options1;
        if (wheel == 1) return options2 != null && i1 < options2.size() ? options2.get(i1) : null;
        if (options3 == null || i1 >= options3.size()) return null;
        List<List<T>> second = options3.get(i1);
        int i2 = pickers[1].getValue();
        return second != null && i2 < second.size() ? second.get(i2) : null;
    }

    private void fill(int wheel, int value) {
        List<?> list = items(wheel);
        NumberPicker picker = pickers[wheel];
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(list == null || list.isEmpty() ? 0 : list.size() - 1);
        if (list == null || list.isEmpty()) {
            picker.setVisibility(wheel == 0 ? View.VISIBLE : View.GONE);
            return;
        }
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) texts[i] = text(list.get(i));
        picker.setDisplayedValues(texts);
        picker.setWrapSelectorWheel(false);
        picker.setValue(value);
        picker.setVisibility(View.VISIBLE);
    }

    /** An item's getPickerViewText() when it has one, else its toString(). */
    private static String text(Object item) {
        if (item == null) return "";
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (ReflectiveOperationException e) {
            return item.toString();
        }
    }

    @Override
    protected void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(pickers[0].getValue(),
                    pickers[1].getValue(), pickers[2].getValue(), null);
        }
    }
}
