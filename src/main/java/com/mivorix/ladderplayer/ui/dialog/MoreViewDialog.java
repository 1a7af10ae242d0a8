/*
 * Builds a popup menu of four buttons whose taps all go to one MoreOnClickListener, after which
 * the popup closes. The brush button's selected state mirrors the flag given at construction.
 * show() waits 200 ms, measures the menu at its natural size and then places it: its right edge
 * sits 15 dp from the screen's right edge, and its top sits 15 dp above the anchor view's top.
 */
package com.mivorix.ladderplayer.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.util.SizeUtils;

public class MoreViewDialog extends PopupWindow implements View.OnClickListener {

    private View view;
    /**
     * Read only once, in initView, to set the brush button's selected state. Changing it later
     * does not affect the menu.
     */
    private boolean isOpenBrush;
    private Context context;
    private Button studentsBrushMenu;
    private Button coursewareMenu;
    private Button mirrorSelectedMenu;
    private Button refreshCoursewareMenu;

    private MoreOnClickListener clickListener;

    public MoreViewDialog(Context context, boolean isOpenBrush) {
        super(context);
        this.isOpenBrush = isOpenBrush;
        this.context = context;
        initView();
    }

    private void initView() {
        view = View.inflate(context, R.layout.more_menu_dialog_layout, null);
        studentsBrushMenu = view.findViewById(R.id.students_brush_menu);
        coursewareMenu = view.findViewById(R.id.courseware_menu);
        refreshCoursewareMenu = view.findViewById(R.id.refresh_courseware_menu);
        mirrorSelectedMenu = view.findViewById(R.id.mirror_selected_menu);

        setContentView(view);
        studentsBrushMenu.setOnClickListener(this::onClick);
        coursewareMenu.setOnClickListener(this::onClick);
        refreshCoursewareMenu.setOnClickListener(this::onClick);
        mirrorSelectedMenu.setOnClickListener(this::onClick);

        studentsBrushMenu.setSelected(isOpenBrush);
    }

    /**
     * Taps made while no listener is set are ignored and leave the popup open. With a listener,
     * the tapped button is passed through and the popup closes.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
            dismiss();
        }
    }

    public void setClickListener(MoreOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void show(View viewClick) {
        // A Handler built without a Looper uses the calling thread's, so show() must be called
        // from a thread that has one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int [] location = new int[2];
                viewClick.getLocationOnScreen(location);
                // UNSPECIFIED specs let the content report its natural size, which the position
                // math needs before the popup is on screen.
                view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                int width = view.getMeasuredWidth();//控件的宽度
                int height = view.getMeasuredHeight();//控件的高度
                // The context given to the constructor must be an Activity, or the cast on the
                // next line throws ClassCastException.
                DisplayMetrics metric = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);

                final int widthPixels = metric.widthPixels;//以像素为单位的屏幕宽度
                final int heightPixels = metric.heightPixels;//以像素为单位的屏幕高度

                // For example, a 1080 px wide screen, a 300 px wide menu and 15 dp at density 3
                // (45 px) give toLeft = 1080 - 300 - 45 = 735.
                int toLeft = widthPixels - width - SizeUtils.dp2px(15);

                // An anchor whose top is at y = 500 px gives toTop = 500 - 45 = 455 at density 3,
                // so the menu starts slightly above the anchor.
                int toTop = location[1]-(SizeUtils.dp2px(15));

                showAtLocation(view, Gravity.NO_GRAVITY,toLeft,toTop);
            }
        },200);

    }

    public interface MoreOnClickListener{
        void onClick(View view);
    }
}
