/*
 * Models a schedule response: a time string, a list of date strings, a list of CourseBean entries
 * and a list of MasterClass entries. The outer class only groups these lists and does not link a
 * date to the entries under it, so any grouping by day happens in the caller. CourseBean
 * implements the list adapter library's MultiItemEntity, so a multi-type adapter can pick a row
 * layout from its itemType, while MasterClass is a plain record. Every member of all three classes
 * is a direct accessor with no checks, and strings and lists stay null until set.
 */
package com.mivorix.ladderplayer.Entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class AttendCourse {

    /**
     * A single string kept apart from the date list; nothing here parses it or relates it to the
     * entries in date.
     */
    private String time;
    /**
     * Each date is stored as text in list order; no sorting or parsing happens here, so the order
     * is whatever the setter received.
     */
    private List<String> date;
    /**
     * Null until setCourse; the setter keeps the caller's list itself, so an adapter given the
     * same list sees later edits to it.
     */
    private List<CourseBean> course;
    private List<MasterClass> masterclass;

    public List<CourseBean> getCourse() {
        return course;
    }

    public List<String> getDate() {
        return date;
    }

    public List<MasterClass> getMasterclass() {
        return masterclass;
    }

    public String getTime() {
        return time;
    }

    public void setCourse(List<CourseBean> course) {
        this.course = course;
    }

    public void setDate(List<String> date) {
        this.date = date;
    }

    public void setMasterclass(List<MasterClass> masterclass) {
        this.masterclass = masterclass;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Prints the three lists through their elements' own toString, which both nested classes
     * override, so the output shows every entry field.
     */
    @Override
    public String toString() {
        return "AttendCourse{" +
                "time='" + time + '\'' +
                ", date=" + date +
                ", course=" + course +
                ", masterclass=" + masterclass +
                '}';
    }

    /**
     * Shares courseid, room_id, the start and end times, info, state, system_before_time,
     * course_from and course_minute with CourseBean, but adds c_name, title, id, teacher_id,
     * teacher_name, photo, order_no and referral_code, and has no itemType, so it cannot feed a
     * multi-type adapter directly.
     */
    public static class MasterClass {

        private String c_name;
        private String courseid;
        /**
         * room_id is a string on both nested classes, and this class does no lookup with it.
         */
        private String room_id;
        private String courseendtime;
        private String title;
        private String info;
        private String id;
        private String referral_code;
        /**
         * State is text, not an enum; this class accepts any value and gives none a meaning.
         */
        private String state;
        private String teacher_id;
        /**
         * Start and end times are strings with no parsing here, and course_minute is stored
         * separately, so times an hour apart with course_minute 45 would be kept exactly as given.
         */
        private String coursestarttime;
        private String photo;
        private String order_no;
        private String teacher_name;
        private String system_before_time;
        /**
         * Both ints default to 0 when never set, so by itself this class cannot tell a real 0 from
         * a missing value.
         */
        private int course_from;
        private int course_minute;

        public String getC_name() {
            return c_name;
        }

        public int getCourse_from() {
            return course_from;
        }

        public int getCourse_minute() {
            return course_minute;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getId() {
            return id;
        }

        public String getInfo() {
            return info;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getPhoto() {
            return photo;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getState() {
            return state;
        }

        public String getSystem_before_time() {
            return system_before_time;
        }

        public String getTeacher_id() {
            return teacher_id;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public String getTitle() {
            return title;
        }

        public void setC_name(String c_name) {
            this.c_name = c_name;
        }

        public void setCourse_from(int course_from) {
            this.course_from = course_from;
        }

        public void setCourse_minute(int course_minute) {
            this.course_minute = course_minute;
        }

        public void setCourseendtime(String courseendtime) {
            this.courseendtime = courseendtime;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setReferral_code(String referral_code) {
            this.referral_code = referral_code;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setSystem_before_time(String system_before_time) {
            this.system_before_time = system_before_time;
        }

        public void setTeacher_id(String teacher_id) {
            this.teacher_id = teacher_id;
        }

        public void setTeacher_name(String teacher_name) {
            this.teacher_name = teacher_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lists every field in declaration order, with strings quoted and the two ints bare.
         */
        @Override
        public String toString() {
            return "MasterClass{" +
                    "c_name='" + c_name + '\'' +
                    ", courseid='" + courseid + '\'' +
                    ", room_id='" + room_id + '\'' +
                    ", courseendtime='" + courseendtime + '\'' +
                    ", title='" + title + '\'' +
                    ", info='" + info + '\'' +
                    ", id='" + id + '\'' +
                    ", referral_code='" + referral_code + '\'' +
                    ", state='" + state + '\'' +
                    ", teacher_id='" + teacher_id + '\'' +
                    ", coursestarttime='" + coursestarttime + '\'' +
                    ", photo='" + photo + '\'' +
                    ", order_no='" + order_no + '\'' +
                    ", teacher_name='" + teacher_name + '\'' +
                    ", system_before_time='" + system_before_time + '\'' +
                    ", course_from=" + course_from +
                    ", course_minute=" + course_minute +
                    '}';
        }
    }

    /**
     * Implements MultiItemEntity so the adapter library can ask getItemType for each row and
     * choose a layout; all other fields are plain data.
     */
    public static class CourseBean implements MultiItemEntity {

        /**
         * Student and teacher each have a code, name and image held as separate strings; nothing
         * here ties a code to its name.
         */
        private String stundentCode;
        private String teacherCode;
        private String stundentName;
        private String stundentImage;
        private String teacherName;
        private String teacherImage;
        private String coursestarttime;
        private String courseendtime;
        private String classify_name;
        /**
         * Kept as text like the other times; nothing here parses it.
         */
        private String system_before_time;
        private String info;
        private String state;
        private String courseid;
        private String room_id;
        /**
         * Separate from the outer AttendCourse.time; each entry carries its own time string, and
         * the two are never compared here.
         */
        private String time;
        /**
         * A String type separate from the int itemType; setting one does not change the other, so
         * a caller that derives itemType from type must call setItemType itself.
         */
        private String type;
        /**
         * Starts at 0, so every CourseBean reports view type 0 unless setItemType is called; a
         * multi-type adapter looks up its row layout by this value, so each value used must have a
         * layout registered there.
         */
        private int itemType = 0;
        /**
         * As in MasterClass, both default to 0 when unset.
         */
        private int course_from;
        private int course_minute;

        public String getClassify_name() {
            return classify_name;
        }

        public int getCourse_from() {
            return course_from;
        }

        public int getCourse_minute() {
            return course_minute;
        }

        public String getCourseendtime() {
            return courseendtime;
        }

        public String getCourseid() {
            return courseid;
        }

        public String getCoursestarttime() {
            return coursestarttime;
        }

        public String getInfo() {
            return info;
        }

        /**
         * Required by MultiItemEntity; returns the stored itemType without deriving it from type
         * or state.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getRoom_id() {
            return room_id;
        }

        public String getState() {
            return state;
        }

        public String getStundentCode() {
            return stundentCode;
        }

        public String getStundentImage() {
            return stundentImage;
        }

        public String getStundentName() {
            return stundentName;
        }

        public String getSystem_before_time() {
            return system_before_time;
        }

        public String getTeacherCode() {
            return teacherCode;
        }

        public String getTeacherImage() {
            return teacherImage;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTime() {
            return time;
        }

        public String getType() {
            return type;
        }

        public void setClassify_name(String classify_name) {
            this.classify_name = classify_name;
        }

        public void setCourse_from(int course_from) {
            this.course_from = course_from;
        }

        public void setCourse_minute(int course_minute) {
            this.course_minute = course_minute;
        }

        public void setCourseendtime(String courseendtime) {
            this.courseendtime = courseendtime;
        }

        public void setCourseid(String courseid) {
            this.courseid = courseid;
        }

        public void setCoursestarttime(String coursestarttime) {
            this.coursestarttime = coursestarttime;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        /**
         * The only way to change what getItemType reports, since otherwise the field stays at 0.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStundentCode(String stundentCode) {
            this.stundentCode = stundentCode;
        }

        public void setStundentImage(String stundentImage) {
            this.stundentImage = stundentImage;
        }

        public void setStundentName(String stundentName) {
            this.stundentName = stundentName;
        }

        public void setSystem_before_time(String system_before_time) {
            this.system_before_time = system_before_time;
        }

        public void setTeacherCode(String teacherCode) {
            this.teacherCode = teacherCode;
        }

        public void setTeacherImage(String teacherImage) {
            this.teacherImage = teacherImage;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Includes itemType along with every data field, which helps when checking which layout an
         * entry will get.
         */
        @Override
        public String toString() {
            return "CourseBean{" +
                    "stundentCode='" + stundentCode + '\'' +
                    ", teacherCode='" + teacherCode + '\'' +
                    ", stundentName='" + stundentName + '\'' +
                    ", stundentImage='" + stundentImage + '\'' +
                    ", teacherName='" + teacherName + '\'' +
                    ", teacherImage='" + teacherImage + '\'' +
                    ", coursestarttime='" + coursestarttime + '\'' +
                    ", courseendtime='" + courseendtime + '\'' +
                    ", classify_name='" + classify_name + '\'' +
                    ", system_before_time='" + system_before_time + '\'' +
                    ", info='" + info + '\'' +
                    ", state='" + state + '\'' +
                    ", courseid='" + courseid + '\'' +
                    ", room_id='" + room_id + '\'' +
                    ", time='" + time + '\'' +
                    ", type='" + type + '\'' +
                    ", itemType=" + itemType +
                    ", course_from=" + course_from +
                    ", course_minute=" + course_minute +
                    '}';
        }
    }
}
