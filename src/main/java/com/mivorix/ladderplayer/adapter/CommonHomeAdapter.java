/*
 * Builds the home feed as a multi-type list: each CommonHomeData row is bound by its view type,
 * and within a type its tags value picks the variant. Type 1 rows show an auto-playing banner
 * whose size and background depend on the tag. Type 4 rows show a single title text, and type 3
 * rows are inflated without any binding. Type 2 rows host a nested RecyclerView whose layout
 * manager and child adapter are chosen by tags 1001 to 1006. Clicks from banners, nested lists and
 * the "look more" link go to three optional listeners set by the host, each given the outer row's
 * layout position read at click time.
 */
package com.mivorix.ladderplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorix.ladderplayer.Entity.CommonHomeData;
import com.mivorix.ladderplayer.Entity.HomeBanner;
import com.mivorix.ladderplayer.ui.view.SectionDecoration;
import com.mivorix.ladderplayer.util.ImageLoaderUtil;
import com.mivorix.ladderplayer.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nim.musiceducation.R;
import com.stx.xhb.androidx.XBanner;

import java.util.List;

public class CommonHomeAdapter extends BaseMultiItemQuickAdapter<CommonHomeData, BaseViewHolder> {

    /**
     * Optional callbacks; every click handler checks for null first, so any of them may be left
     * unset.
     */
    public OnBannerClickListener bannerClickListener;
    public OnChildRecyclerClickListener childRecyclerClickListener;
    public OnLookMoreListener lookMoreListener;

    public CommonHomeAdapter(List<CommonHomeData> data) {
        super(data);

        // Each view type number maps a row to one layout; type 3 has no case in convert, so its
        // layout is shown exactly as inflated.
        addItemType(1, R.layout.item_home_banner);

        addItemType(2, R.layout.item_home_grid_list);

        addItemType(3, R.layout.item_home_title);

        addItemType(4, R.layout.item_home_news_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CommonHomeData item) {

        switch (holder.getItemViewType()) {

            //banner信息
            case 1:

                // Each bind hands the banner the current row's data list and restarts auto play,
                // so a recycled holder does not keep another row's slides.
                XBanner xBanner = holder.getView(R.id.banner);
                xBanner.setBannerData(item.getBannerData());
                xBanner.startAutoPlay();
                // Tag 2 gives a 100dp white banner with no top margin, tag 1 a 160dp banner, and
                // tag 3 a 100dp banner pushed down 15dp, both on the banner background color;
                // other tags keep the layout's size and only set that color. The cast requires the
                // banner's parent to be a LinearLayout.
                if (item.getTags() == 2) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) xBanner.getLayoutParams();
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = SizeUtils.dp2px(100);
                    linearParams.topMargin = 0;
                    xBanner.setLayoutParams(linearParams);
                    xBanner.setBackgroundColor(mContext.getColor(R.color.white));
                } else if (item.getTags() == 1) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) xBanner.getLayoutParams();
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = SizeUtils.dp2px(160);
                    xBanner.setLayoutParams(linearParams);
                    xBanner.setBackgroundColor(mContext.getColor(R.color.banner_bg));
                } else if (item.getTags() == 3) {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) xBanner.getLayoutParams();
                    linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    linearParams.height = SizeUtils.dp2px(100);
                    linearParams.topMargin = SizeUtils.dp2px(15);
                    xBanner.setLayoutParams(linearParams);
                    xBanner.setBackgroundColor(mContext.getColor(R.color.banner_bg));
                } else {
                    xBanner.setBackgroundColor(mContext.getColor(R.color.banner_bg));
                }
                // The model is cast to HomeBanner.BannerData, so the list from getBannerData must
                // hold only that type; each image loads with 12dp rounded corners.
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        HomeBanner.BannerData bannerData = (HomeBanner.BannerData) model;
                        ImageLoaderUtil.getInstance().loadRoundImageNo(mContext, bannerData.getXBannerUrl_2(),
                                (ImageView) view, SizeUtils.dp2px(12));
                    }
                });

                xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        if (bannerClickListener != null) {
                            // getLayoutPosition is read when the click happens, not at bind time,
                            // so the row index stays right after rows above it are inserted or
                            // removed.
                            bannerClickListener.onBannerClick(holder.getLayoutPosition(), position);
                        }
                    }
                });
                break;

            case 4:
                holder.setText(R.id.recycler_dynamic_item_tv, item.getTitle());
                break;

            case 2:

                // Every bind creates a new layout manager and child adapter, so the nested list
                // only ever shows the current row's data.
                RecyclerView recyclerView = holder.getView(R.id.recyclerViewCommon);
                RelativeLayout jump = holder.getView(R.id.jump);
                TextView title = holder.getView(R.id.common_title_tv);
                TextView lookMore = holder.getView(R.id.look_more);
                // A recycled holder may still show another section's header, title row and fixed
                // height, so each bind starts from the layout's own state.
                holder.getView(R.id.common_recycler_header).setVisibility(View.GONE);
                jump.setVisibility(View.GONE);
                lookMore.setVisibility(View.GONE);
                recyclerView.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;

                // Tags 1001 and 1006 leave the title row hidden after the reset above, while 1002
                // to 1005 show it with their own title text.
                if (item.getTags() == 1001) {
                    //Grid
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));

                    // Three columns, so seven entries from getFixDate fill rows of 3, 3 and 1.
                    HomeAdapter gridLayoutAdapter = new HomeAdapter(R.layout.item_home_grid,item.getFixDate());
                    recyclerView.setAdapter(gridLayoutAdapter);

                    bindChildClick(gridLayoutAdapter, holder);

                } else if (item.getTags() == 1002) {
                    //排行榜
                    View headerView = holder.getView(R.id.common_recycler_header);

                    headerView.setVisibility(View.VISIBLE);

                    // The ranking list gets a fixed 188dp height, overriding the WRAP_CONTENT
                    // reset above; the cast requires the RecyclerView's parent to be a
                    // RelativeLayout.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
                    params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    params.height = SizeUtils.dp2px(188);
                    recyclerView.setLayoutParams(params);

                    jump.setVisibility(View.VISIBLE);
                    lookMore.setVisibility(View.VISIBLE);
                    title.setText("排行榜");

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                    // This adapter is not passed to bindChildClick, so taps on ranking entries are
                    // not forwarded to childRecyclerClickListener.
                    HomeRankAdapter homeRankAdapter = new HomeRankAdapter(item.getHomeRankData());
                    recyclerView.setAdapter(homeRankAdapter);

                    headerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

                } else if (item.getTags() == 1003) {
                    //升级指引
                    jump.setVisibility(View.VISIBLE);
                    title.setText("升级指引");

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

                    DailyTaskAdapter dailyTaskAdapter = new DailyTaskAdapter(item.getTaskEntities(),false,SizeUtils.dp2px(50));
                    recyclerView.setAdapter(dailyTaskAdapter);

                    bindChildClick(dailyTaskAdapter, holder);

                } else if (item.getTags() == 1004) {
                    //最新老师 layout
                    jump.setVisibility(View.VISIBLE);
                    title.setText("最新老师");

                    // Teachers scroll sideways in a single horizontal row.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));

                    HomeTeacherAdapter homeTeacherAdapter = new HomeTeacherAdapter(item.getHomeTeacherInfos());
                    recyclerView.setAdapter(homeTeacherAdapter);

                    bindChildClick(homeTeacherAdapter, holder);

                } else if (item.getTags() == 1005) {
                    //最新资讯 layout
                    jump.setVisibility(View.VISIBLE);
                    title.setText("最新资讯");
                    lookMore.setVisibility(View.VISIBLE);

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    // Decorations survive recycling, so the count check keeps a rebind from
                    // stacking a second divider on the same RecyclerView.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new DividerItemDecoration(mContext,
                                DividerItemDecoration.VERTICAL));
                    }

                    HomeNewsAdapter newsAdapter = new HomeNewsAdapter(item.getDynamics(),false);
                    recyclerView.setAdapter(newsAdapter);

                    bindChildClick(newsAdapter, holder);

                } else if (item.getTags() == 1006) {
                    //老师 grid
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    // The same count check applies here, so the two-column spacing decoration is
                    // added only once per RecyclerView.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new SectionDecoration(2, SizeUtils.dp2px(15),
                                true));
                    }
                    TeacherHomeAdapter teacherHomeAdapter = new TeacherHomeAdapter(item.getmHomeTeacherData());
                    recyclerView.setAdapter(teacherHomeAdapter);

                    bindChildClick(teacherHomeAdapter, holder);

                }

                // The click listener is attached only if "look more" is visible at this point.
                // Visibility comes from the 1002 and 1005 branches.
                if (lookMore.getVisibility() == View.VISIBLE) {
                    // A new listener replaces the old one on every bind in which the link is
                    // visible.
                    lookMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (lookMoreListener != null) {
                                lookMoreListener.onLookMore(holder.getLayoutPosition());
                            }
                        }
                    });
                }
                break;

        }
    }

    /**
     * 子列表的条目点击，转发给外层监听
     *
     * @param baseAdapter
     * @param holder
     */
    private void bindChildClick(BaseQuickAdapter baseAdapter, BaseViewHolder holder) {
        // Pairs the outer row's layout position, read at click time, with the tapped entry's index
        // inside the child adapter, and replaces any item listener the child adapter already had.
        baseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (childRecyclerClickListener != null) {
                    childRecyclerClickListener.onChildRecyclerClick(holder.getLayoutPosition(), position);
                }
            }
        });
    }


    public interface OnBannerClickListener {
        void onBannerClick(int layoutPosition, int bannerPosition);
    }

    public void setOnBannerClickListener(OnBannerClickListener bannerClickListener) {
        this.bannerClickListener = bannerClickListener;
    }

    public interface OnChildRecyclerClickListener {
        /**
         * position is the outer row's layout position and childPosition is the entry index within
         * the nested adapter.
         */
        void onChildRecyclerClick(int position, int childPosition);
    }

    public void setOnChildRecyclerClickListener(OnChildRecyclerClickListener childRecyclerClickListener) {
        this.childRecyclerClickListener = childRecyclerClickListener;
    }

    public interface OnLookMoreListener {
        void onLookMore(int layoutPosition);
    }

    public void setOnLookMoreListener(OnLookMoreListener lookMoreListener) {
        this.lookMoreListener = lookMoreListener;
    }
}
