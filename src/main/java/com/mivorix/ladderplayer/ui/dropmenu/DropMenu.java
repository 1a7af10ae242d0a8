/*
 * Lays out a fixed-height tab bar above a frame that stacks the content view, a dimming mask and a
 * frame of panels, one per tab, with at most one panel showing at a time. The index in current
 * ties the open tab to its panel, which is found by the same index among the panel frame's
 * children. open and closeAllMenu keep that index, the panel and mask visibility, and the tab's
 * arrow and colour in step, and they report each change to the callback. setDropDownMenu builds
 * the tabs and rebuilds everything on each call.
 */
package com.mivorix.ladderplayer.ui.dropmenu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivorix.ladderplayer.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of tabs above a content view. A tab that can drop down opens its panel over the content
 * (a tap on the dimmed rest closes it); every tab tap is reported to the callback.
 */
public class DropMenu extends LinearLayout {
    private final LinearLayout tabBar;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout panels;
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<String> defaultTitles = new ArrayList<>();
    private List<TabMenuBean> tabs = new ArrayList<>();
    /**
     * Holds -1 while no panel is open.
     */
    private int current = -1;
    private OnDropDownMenuCallBack callBack;

    public DropMenu(Context context) {
        this(context, null);
    }

    public DropMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        // The bar is 44dp high; the frame below takes all the remaining height through weight 1.
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44)));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mask = new View(context);
        mask.setBackgroundColor(0x88000000);
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllMenu();
            }
        });
        // The mask and the panel frame join the view tree only in setDropDownMenu.
        panels = new FrameLayout(context);
        panels.setBackgroundColor(Color.WHITE);
        panels.setVisibility(GONE);
    }

    public void setDropDownMenu(List<TabMenuBean> tabMenus, List<View> popupViews, View contentView) {
        // Closing must come before the panels are removed, since it looks up the open panel by
        // index.
        closeAllMenu();
        // The list is kept by reference, so later title changes write into the caller's
        // TabMenuBean objects.
        tabs = tabMenus;
        tabBar.removeAllViews();
        tabViews.clear();
        defaultTitles.clear();
        panels.removeAllViews();
        container.removeAllViews();
        for (int i = 0; i < tabMenus.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(GravityType.getGravity(SimpleDropMenuGravity.center.getGravity()));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setSingleLine(true);
            tab.setEllipsize(TextUtils.TruncateAt.END);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTab(position);
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tab);
            defaultTitles.add(tabMenus.get(i).getTitle());
            // A missing panel gets an empty placeholder, so panel i always matches tab i for
            // getChildAt.
            View panel = i < popupViews.size() ? popupViews.get(i) : new View(getContext());
            panel.setVisibility(GONE);
            panels.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            render(i);
        }
        // They are added in this order so the panels draw over the mask and the mask draws over
        // the content.
        container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        container.addView(panels, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    private void render(int i) {
        TabMenuBean bean = tabs.get(i);
        TextView tab = tabViews.get(i);
        // Drop-down tabs show ▲ while open and ▼ otherwise; the title is highlighted when it is
        // selected or open.
        tab.setText(bean.getTitle() + (bean.isCanDropDown() ? (i == current ? " ▲" : " ▼") : ""));
        tab.setTextColor(bean.isSelected() || i == current ? 0xFFF65F46 : 0xFF333333);
        tab.setVisibility(bean.isVisibile() ? VISIBLE : GONE);
    }

    private void onTab(int position) {
        // Read before anything changes. Tapping the open tab closes it, and so does tapping a tab
        // that cannot drop down.
        boolean wasOpen = position == current;
        if (callBack != null) {
            callBack.onTabClick(position, tabs.get(position).getTitle());
        }
        if (!tabs.get(position).isCanDropDown() || wasOpen) {
            closeAllMenu();
        } else {
            open(position);
        }
    }

    private void open(int position) {
        int old = current;
        if (old != -1 && old != position) {
            panels.getChildAt(old).setVisibility(GONE);
            // current is reset before render so the old tab draws as closed; the old tab's close
            // is reported before the new tab's open.
            current = -1;
            render(old);
            notifyStatus(old, false);
        }
        current = position;
        panels.getChildAt(position).setVisibility(VISIBLE);
        panels.setVisibility(VISIBLE);
        mask.setVisibility(VISIBLE);
        render(position);
        notifyStatus(position, true);
    }

    public void closeAllMenu() {
        // With nothing open there is no change and no callback.
        if (current == -1) {
            return;
        }
        int old = current;
        current = -1;
        panels.getChildAt(old).setVisibility(GONE);
        panels.setVisibility(GONE);
        mask.setVisibility(GONE);
        render(old);
        notifyStatus(old, false);
    }

    private void notifyStatus(int position, boolean open) {
        if (callBack != null) {
            callBack.onTabMenuStatusChanged(position, open);
        }
    }

    /** Titles the open tab; selected marks it as filtered. */
    public void refreshTabTitle(boolean selected, String title) {
        // Ignored while nothing is open; the open panel stays open.
        if (current != -1) {
            setTitle(current, title, selected);
        }
    }

    /** Titles the tab at position; an empty title brings back its first one. */
    public void refreshTabTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            // Out-of-range positions are ignored; an empty title also clears the tab's selected
            // mark.
            setTitle(position, title, !TextUtils.isEmpty(title));
        }
    }

    private void setTitle(int position, String title, boolean selected) {
        TabMenuBean bean = tabs.get(position);
        // defaultTitles holds the titles as first set, so a later rename never loses the way back.
        bean.setTitle(TextUtils.isEmpty(title) ? defaultTitles.get(position) : title);
        bean.setSelected(selected);
        render(position);
    }

    public void setOnDropDownMenuCallBack(OnDropDownMenuCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnDropDownMenuCallBack {
        void onTabMenuStatusChanged(int position, boolean isOpen);

        void onTabClick(int position, String tabText);
    }
}
