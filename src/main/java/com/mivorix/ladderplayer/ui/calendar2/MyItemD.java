/*
 * Draws a pinned month title band over the top of the calendar list after its items are drawn. The
 * title comes from the month key of the first visible entry. The band is pushed upward as the next
 * month's header row scrolls into it.
 */
package com.mivorix.ladderplayer.ui.calendar2;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.util.SizeUtils;

public class MyItemD extends RecyclerView.ItemDecoration {
    Paint paint = new Paint();
    Paint colorPaint = new Paint();
    Paint linePaint = new Paint();

    public MyItemD() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);

        colorPaint.setColor(Color.parseColor("#666666"));
        colorPaint.setAntiAlias(true);//抗锯齿
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.parseColor("#f2f2f2"));
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getChildCount() <= 0) {
            return;
        }
        // 36dp converted to pixels with rounding; at density 3 this is 108.5, truncated to 108.
        int height = (int) (36 * parent.getContext().getResources().getDisplayMetrics().density + 0.5f);
        CalendarList.CalendarAdapter adapter = (CalendarList.CalendarAdapter) parent.getAdapter();
        View firstChild = parent.getChildAt(0);
        int adapterPosition = parent.getChildAdapterPosition(firstChild);
        DateBean dateBean = adapter.data.get(adapterPosition);
        String monthStr = dateBean.getMonthStr();
        String headerLabel = "";
        int headerTop = 0;
        // find the first visible month header, if any
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            // 2 is the value item_type_month holds; the loop stops at the first visible header
            // row.
            if (2 == parent.getChildViewHolder(view).getItemViewType()) {
                headerLabel = adapter.data.get(parent.getChildAdapterPosition(view)).getMonthStrDesc();
                headerTop = view.getTop();
                break;
            }
        }
        // Builds yyyy年MM月 from the yyyy-MM key, the same text a header holds in monthStrDesc, so a
        // match means the visible header is the month already shown.
        String monthLabel = monthStr.replace("-", "年") + "月";
        int top = 0;
        // With height 108, a header of another month at top 40 gives top = -(108 - 40) = -68, so
        // the band ends at 40 where that header begins. A header at 108 or lower leaves the band
        // at 0. With no header on screen the defaults give top = -108.
        if (headerLabel.equals(monthLabel) || headerTop >= height) {
            top = 0;
        } else {
            top = 0 - (height - headerTop);
        }

        c.drawRect(parent.getLeft(), top, parent.getRight(), top + height, paint);

        colorPaint.setTextAlign(Paint.Align.CENTER);
        colorPaint.setTextSize(SizeUtils.sp2px(17f));
        // The text is centred at half of the list's right edge, and its baseline sits halfway down
        // to the band's bottom edge, so it moves up with the band.
        int baseLine = (top + height) / 2;
        c.drawText(monthLabel, parent.getRight() / 2, baseLine, colorPaint);

    }
}
