/*
 * Builds a one-row price range form: two number-only fields split the row width equally, with a
 * dash between them. getInputPrice turns what the user typed into one summary string.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.util.SizeUtils;

/**
 * Price range input (lowest, highest). getInputPrice gives "" when both are empty, "X以上" or
 * "X以下" when only one is set, else "low - high".
 */
public class InputPriceView extends LinearLayout {
    /**
     * Lowest-price field. It is created first, so it sits to the left of the dash.
     */
    private final EditText low;
    private final EditText high;

    public InputPriceView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = SizeUtils.dp2px(15);
        setPadding(pad, pad, pad, pad);
        // The order of the field calls sets the layout order: low field, then dash, then high
        // field.
        low = field(context, "最低价");
        TextView dash = new TextView(context);
        dash.setText(" - ");
        addView(dash);
        high = field(context, "最高价");
    }

    private EditText field(Context context, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        // TYPE_CLASS_NUMBER without the decimal or signed flags asks for a digits-only keyboard.
        edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        edit.setSingleLine(true);
        // Width 0 with weight 1 makes both fields share equally the space left after the dash.
        addView(edit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return edit;
    }

    public String getInputPrice() {
        // Both values are trimmed, so a field holding only spaces counts as empty. For example,
        // low "50" and high "200" give "50 - 200".
        String min = low.getText().toString().trim(), max = high.getText().toString().trim();
        if (min.isEmpty() && max.isEmpty()) {
            return "";
        }
        if (max.isEmpty()) {
            return min + "以上";
        }
        if (min.isEmpty()) {
            return max + "以下";
        }
        return min + " - " + max;
    }
}
