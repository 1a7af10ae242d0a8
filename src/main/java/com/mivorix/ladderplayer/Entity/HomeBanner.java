/*
 * Groups ten independent lists of BannerData, split by audience and placement (student, teacher,
 * master and agency banners, guides, propaganda and posters), into one object; each list stays
 * null until its setter runs. BannerData extends SimpleBannerInfo from the XBanner library, so an
 * item can be handed straight to that banner view, which reads its image through getXBannerUrl.
 * That method delegates to getXBannerUrl_2 and so returns banner_thumb. BannerData also implements
 * Serializable, so a single item can be serialized.
 */
package com.mivorix.ladderplayer.Entity;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

import java.io.Serializable;
import java.util.List;

public class HomeBanner {

    /**
     * Fields mix camelCase and snake_case names, and each getter and setter keeps its field's
     * exact spelling, so renaming one changes the property name that any name-based mapping sees.
     */
    private List<BannerData> studentBanner;
    private List<BannerData> studentGuide;
    private List<BannerData> studentPropaganda;
    private List<BannerData> teacherBanner;
    private List<BannerData> teacherGuide;
    private List<BannerData> teacherPropaganda;
    /**
     * The three poster lists are separate fields with no link to the matching banner, guide or
     * propaganda lists; filling one leaves the others null.
     */
    private List<BannerData> student_poster;
    private List<BannerData> teacher_poster;
    private List<BannerData> master_poster;
    private List<BannerData> agencyBanner;

    public List<BannerData> getStudentBanner() {
        return studentBanner;
    }

    public List<BannerData> getStudentGuide() {
        return studentGuide;
    }

    public List<BannerData> getStudentPropaganda() {
        return studentPropaganda;
    }

    public List<BannerData> getTeacherBanner() {
        return teacherBanner;
    }

    public List<BannerData> getTeacherGuide() {
        return teacherGuide;
    }

    public List<BannerData> getTeacherPropaganda() {
        return teacherPropaganda;
    }

    public List<BannerData> getStudent_poster() {
        return student_poster;
    }

    public List<BannerData> getTeacher_poster() {
        return teacher_poster;
    }

    public List<BannerData> getMaster_poster() {
        return master_poster;
    }

    public List<BannerData> getAgencyBanner() {
        return agencyBanner;
    }

    public void setStudentBanner(List<BannerData> studentBanner) {
        this.studentBanner = studentBanner;
    }

    public void setStudentGuide(List<BannerData> studentGuide) {
        this.studentGuide = studentGuide;
    }

    public void setStudentPropaganda(List<BannerData> studentPropaganda) {
        this.studentPropaganda = studentPropaganda;
    }

    public void setTeacherBanner(List<BannerData> teacherBanner) {
        this.teacherBanner = teacherBanner;
    }

    public void setTeacherGuide(List<BannerData> teacherGuide) {
        this.teacherGuide = teacherGuide;
    }

    public void setTeacherPropaganda(List<BannerData> teacherPropaganda) {
        this.teacherPropaganda = teacherPropaganda;
    }

    public void setStudent_poster(List<BannerData> student_poster) {
        this.student_poster = student_poster;
    }

    public void setTeacher_poster(List<BannerData> teacher_poster) {
        this.teacher_poster = teacher_poster;
    }

    public void setMaster_poster(List<BannerData> master_poster) {
        this.master_poster = master_poster;
    }

    public void setAgencyBanner(List<BannerData> agencyBanner) {
        this.agencyBanner = agencyBanner;
    }

    /**
     * Every field of this class is a String or an int, so all seven can be written when an item is
     * serialized.
     */
    public static class BannerData extends SimpleBannerInfo implements Serializable {

        private String banner_title;
        private String banner_url;
        private String banner_thumb;
        private String banner_body;
        private String banner_description;
        private String share_img_url;
        /**
         * type is an int code that stays 0 unless setType is called; its values are not defined in
         * this class.
         */
        private int type;

        public String getBanner_title() {
            return banner_title;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public String getBanner_thumb() {
            return banner_thumb;
        }

        public String getBanner_body() {
            return banner_body;
        }

        public String getBanner_description() {
            return banner_description;
        }

        public String getShare_img_url() {
            return share_img_url;
        }

        public int getType() {
            return type;
        }

        public void setBanner_title(String banner_title) {
            this.banner_title = banner_title;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public void setBanner_thumb(String banner_thumb) {
            this.banner_thumb = banner_thumb;
        }

        public void setBanner_body(String banner_body) {
            this.banner_body = banner_body;
        }

        public void setBanner_description(String banner_description) {
            this.banner_description = banner_description;
        }

        public void setShare_img_url(String share_img_url) {
            this.share_img_url = share_img_url;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Overrides the SimpleBannerInfo hook that the banner view uses to find an item's image.
         * It delegates to getXBannerUrl_2, so the image comes from banner_thumb, not banner_url.
         * For example, an item with banner_thumb set and banner_url null still yields an image.
         */
        @Override
        public Object getXBannerUrl() {
            return getXBannerUrl_2();
        }

        /**
         * Returns banner_thumb as a String, which getXBannerUrl widens to Object; when no thumb
         * was set, the null passes straight through to the banner.
         */
        public String getXBannerUrl_2() {
            return banner_thumb;
        }
    }
}
