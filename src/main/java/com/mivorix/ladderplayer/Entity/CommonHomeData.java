/*
 * Holds one row of a multi-type list. getItemType reports the view type that
 * BaseRecyclerViewAdapterHelper's multi-item adapters read to pick a layout. The other fields
 * carry a title, a show-more flag, an int tag and seven independent lists of entries. Nothing in
 * the class links a list to an item type, so whoever builds an instance sets the type and fills
 * the matching list together; the lists left unset stay null.
 */
package com.mivorix.ladderplayer.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CommonHomeData implements MultiItemEntity {
    /**
     * Starts at 0, so an instance whose setItemType is never called is treated as type 0 by the
     * adapter.
     */
    private  int  itemType=0;


    private  int tags;
    private String title;
    private boolean showMore;
    /**
     * Each list below is stored and returned by reference without copying, so a caller that edits
     * a returned list changes this object as well.
     */
    private List<HomeRankData> mHomeRankData;
    private List<HomeTeacherData> mHomeTeacherData;
    private List<HomeData> mFixDate;
    private List<HomeBanner.BannerData>  mBannerData;
    private List<InstitutionDynamic.DataBean>  mDynamics;
    private List<SignTaskEntity> mTaskEntities;
    private List<HomeTeacherInfo> mHomeTeacherInfos;

    public List<HomeTeacherInfo> getHomeTeacherInfos() {
        return mHomeTeacherInfos;
    }

    public void setHomeTeacherInfos(List<HomeTeacherInfo> homeTeacherInfos) {
        mHomeTeacherInfos = homeTeacherInfos;
    }

    public List<SignTaskEntity> getTaskEntities() {
        return mTaskEntities;
    }

    public void setTaskEntities(List<SignTaskEntity> taskEntities) {
        mTaskEntities = taskEntities;
    }

    public List<InstitutionDynamic.DataBean> getDynamics() {
        return mDynamics;
    }

    public void setDynamics(List<InstitutionDynamic.DataBean> dynamics) {
        mDynamics = dynamics;
    }



    public List<HomeBanner.BannerData> getBannerData() {
        return mBannerData;
    }

    public void setBannerData(List<HomeBanner.BannerData> bannerData) {
        mBannerData = bannerData;
    }
    public List<HomeData> getFixDate() {
        return mFixDate;
    }

    public void setFixDate(List<HomeData> fixDate) {
        mFixDate = fixDate;
    }


    public List<HomeTeacherData> getmHomeTeacherData() {
        return mHomeTeacherData;
    }

    public void setmHomeTeacherData(List<HomeTeacherData> mHomeTeacherData) {
        this.mHomeTeacherData = mHomeTeacherData;
    }

    public List<HomeRankData> getHomeRankData() {
        return mHomeRankData;
    }

    public void setHomeRankData(List<HomeRankData> homeRankData) {
        mHomeRankData = homeRankData;
    }


    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    /**
     * Fulfils MultiItemEntity by returning the field directly; the value changes only through
     * setItemType, and nothing checks it against the lists that are filled.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
