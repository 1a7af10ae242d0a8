/*
 * An InputFilter that caps a text field at max characters, cutting typed or pasted input to what
 * still fits and toasting the configurable prefix, the limit and 字 whenever it cuts.
 */
package com.mivorix.ladderplayer.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input to max characters and toasts "<content><max>字" when text is cut.
 */
public class MaxTextLengthFilter implements InputFilter {
    private final int max;
    private final Context context;
    private String content = "最多可输入";

    public MaxTextLengthFilter(int max, Context context) {
        this.max = max;
        this.context = context;
    }

    public MaxTextLengthFilter setContent(String content) {
        this.content = content;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Room left once the replaced range is removed; for example, max 10 with 8 characters in
        // dest and 2 of them selected gives 10 - 6 = 4.
        int keep = max - (dest.length() - (dend - dstart));
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.showShort(context, content + max + "字");
        // No room at all rejects the whole insertion with an empty string; a null return, as
        // above, accepts the source unchanged.
        if (keep <= 0) {
            return "";
        }
        keep += start;
        // Dropping a trailing high surrogate avoids splitting a surrogate pair, which would leave
        // half an emoji in the field; if only that half fitted, nothing is inserted.
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) {
                return "";
            }
        }
        return source.subSequence(start, keep);
    }
}
