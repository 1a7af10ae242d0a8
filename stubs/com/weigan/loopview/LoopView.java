// Stand-in for LoopView 0.2.x (com.weigan.loopview, not served by any registry): only the members this app calls.
// A looping wheel of strings, built on the framework NumberPicker.
package com.weigan.loopview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class LoopView extends NumberPicker {
    private OnItemSelectedListener listener;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (listener != null) listener.onItemSelected(newVal);
            }
        });
    }

    public void setItems(List<String> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? null : items.toArray(new String[0]));
        setWrapSelectorWheel(true);
    }

    public void setCurrentPosition(int position) {
        setValue(position);
    }

    public int getSelectedItem() {
        return getValue();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
