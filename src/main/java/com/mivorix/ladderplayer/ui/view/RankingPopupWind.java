/*
 * A popup that dims the host activity, lists MoreRankingBean entries in a vertical RecyclerView
 * and turns a pair of arrow icons while it is open. showUp sets the activity window alpha to 0.5,
 * hides the outside arrow and turns both arrows to -45 degrees, and the dismiss listener set in
 * initView undoes all three. The context must be an Activity, because its window and window
 * manager are obtained by casting it.
 */
package com.mivorix.ladderplayer.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.MoreRankingBean;
import com.mivorix.ladderplayer.R;
import com.mivorix.ladderplayer.adapter.PopopRankingAdapter;
import com.mivorix.ladderplayer.util.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class RankingPopupWind extends PopupWindow {
    private Context mContext;
    private PopupWindow popupWindow;
    private View popView;
    private RelativeLayout popupwindRelative;
    private ImageView rankSelect, popRankSelect;
    private List<MoreRankingBean> rankingList;
    /**
     * Host activity window whose alpha is lowered to dim everything behind the popup.
     */
    private Window mWindow;

    private OnItemClickListener onItemClickListener;

    public RankingPopupWind(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // No arrow is passed here, so a new ImageView that is not in any layout receives the
        // animation and visibility calls; rankingList stays null on this path.
        this.rankSelect = new ImageView(mContext);

        initView();
    }

    public RankingPopupWind(Context context, List<MoreRankingBean> rankingList, ImageView rankSelect) {
        super(context);
        this.rankingList = rankingList;
        this.rankSelect = rankSelect;
        this.mContext = context;
        initView();
    }

    /**
     * 向上转动向下转动
     */
    private void rotateArrowOpen() {

        // Turns from 0 to -45 degrees about the view's centre, and fillAfter keeps the arrow at
        // -45 after the 500 ms run instead of snapping back.
        RotateAnimation an = new RotateAnimation(0, -45, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setFillAfter(true);
        an.setDuration(500);
        popRankSelect.startAnimation(an);
        rankSelect.startAnimation(an);
    }


    /**
     * 向下转动向上转动
     */
    private void ammVersa() {

        // Reverses rotateArrowOpen, from -45 back to 0, in a shorter 300 ms that speeds up toward
        // the end.
        RotateAnimation an = new RotateAnimation(-45, 0, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        an.setFillAfter(true);
        an.setDuration(300);
        an.setInterpolator(new AccelerateInterpolator());
        rankSelect.startAnimation(an);
        popRankSelect.startAnimation(an);
    }

    private void initView() {

        mWindow = ((Activity) mContext).getWindow();
        popView = LayoutInflater.from(mContext).inflate(R.layout.more_headpopwind_layout, null);

        RecyclerView recyclerView = popView.findViewById(R.id.rv_headicon);
        popRankSelect = popView.findViewById(R.id.iv_rankselect);


        popupwindRelative = popView.findViewById(R.id.popwindRelative);

        popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(popView);

        BaseQuickAdapter<MoreRankingBean, BaseViewHolder> adapter = new PopopRankingAdapter(rankingList);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);

        // A fully transparent background, together with focusable and outside-touchable, lets a
        // touch outside the popup or the back key dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true); // popWind获取事件的焦点
        setOutsideTouchable(true);
        update();

        setOnDismissListener(new OnDismissListener() { // 设置关闭事件

            public void onDismiss() {

                // Restores full opacity after showUp dimmed the activity to 0.5.
                setBackgroundAlpha(1f);

                ammVersa();

                // The outside arrow, hidden while the popup is open, comes back once the popup
                // closes.
                rankSelect.setVisibility(View.VISIBLE);
            }
        });

        popRankSelect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (onItemClickListener != null) {
                    // i is the adapter position and selects the matching bean from rankingList;
                    // the popup closes only when a listener is registered.
                    onItemClickListener.onItemClick(i, rankingList.get(i));
                    dismiss();
                }

            }
        });

    }

    public void setBackgroundAlpha(float alpha1) {
        // Reads the current window attributes, changes only alpha and writes them back, where 1 is
        // fully opaque.
        WindowManager.LayoutParams attr = mWindow.getAttributes();
        attr.alpha = alpha1;
        mWindow.setAttributes(attr);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showUp(View v) {

        float alpha = 0.5f;
        setBackgroundAlpha(alpha);

        WindowManager windowManager = ((Activity) mContext).getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();

        LogUtil.d("屏幕高宽", "width = " + defaultDisplay.getWidth() + ",height = " + defaultDisplay.getHeight());

        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // End and bottom gravity with zero offsets place the popup against the bottom-right corner
        // of the window holding v.
        showAtLocation(v, Gravity.END | Gravity.BOTTOM, 0, 0);
        rankSelect.setVisibility(View.INVISIBLE);
        rotateArrowOpen();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, MoreRankingBean bean);
    }
}
