/*
 * A TextView sized to the tight bounds of its text's glyphs instead of the usual padded line box.
 */
package com.mivorix.ladderplayer.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 无padding的textview
 */
public class NoPaddingTextView extends AppCompatTextView {

    private Rect minRect;

    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText().toString();
        // minRect is filled by onMeasure, which runs before drawing. Its left and top are offsets
        // from the origin at the baseline, top usually negative, so drawing at (-left, -top) puts
        // the glyphs' corner at the view's corner; a top of -30 puts the baseline at y 30. The
        // text is drawn as one line and super.onDraw is not called.
        int left = minRect.left;
        int top = minRect.top;
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());

        canvas.drawText(text, -left, -top, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //调用父类的方法。计算出文字的宽和高。
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (minRect == null) {
            minRect = new Rect();
        }
        //得到用此画笔写出这些文字的最小矩形（最小的长和宽），并储存到rect中
        getPaint().getTextBounds(getText().toString(),
                0, getText().length(), minRect);
        //按照文字的最小长和宽设置TextView的宽和高。
        setMeasuredDimension(minRect.width(), minRect.height());
    }
}
