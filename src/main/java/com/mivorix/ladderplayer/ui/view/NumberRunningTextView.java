/*
 * Parses the given text as a BigDecimal and runs a one-second animation. Each frame shows target
 * times the animated fraction, cut down to the target's number of decimals, and the last frame
 * shows the exact target. Each call cancels the running animation first, so two counts never write
 * the text at once.
 */
package com.mivorix.ladderplayer.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts up from 0 to the amount it is given, keeping the amount's decimals.
 * Text that is no number is shown as it is.
 */
public class NumberRunningTextView extends AppCompatTextView {
    private ValueAnimator animator;

    public NumberRunningTextView(Context context) {
        super(context);
    }

    public NumberRunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content) {
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal target;
        try {
            // A NullPointerException from null content, or a NumberFormatException from text that
            // is no number, is caught here, and the content is set unchanged.
            target = new BigDecimal(content.trim());
        } catch (RuntimeException e) {
            setText(content);
            return;
        }
        // Negative scales, as in 1E+3, are raised to 0, so the count shows whole numbers ending in
        // 1000.
        final int scale = Math.max(0, target.scale());
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The final frame uses the target itself to avoid float error. For example, 12.50
                // at fraction 0.5 shows 6.25, and smaller fractions are rounded down.
                BigDecimal value = animation.getAnimatedFraction() >= 1f ? target
                        : target.multiply(new BigDecimal(animation.getAnimatedFraction()));
                setText(value.setScale(scale, RoundingMode.DOWN).toPlainString());
            }
        });
        animator.start();
    }
}
