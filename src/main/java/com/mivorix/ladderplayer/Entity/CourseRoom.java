/*
 * Holds one course room record as plain mutable fields, each with a getter and setter, plus a
 * toString that prints all fifteen fields. Nothing here validates or links values: the ints
 * default to 0 and the String and Object fields to null until a setter or a field-binding library
 * fills them.
 */
package com.mivorix.ladderplayer.Entity;

public class CourseRoom {

    private int id;
    /**
     * room_id is a String while id above is an int, so they are two separate identifiers and
     * neither is derived from the other here.
     */
    private String room_id;
    private String courseid;
    private String room_name;
    private int room_type;
    private int main_video;
    private int main_audio;
    private int record_type;
    /**
     * Typed Object, like updated_at, action_user and action_time, so the getter promises no
     * concrete type. A caller must test the value with instanceof before casting, and null is a
     * legal value.
     */
    private Object video_url;
    /**
     * created_at is a String while updated_at below is an Object, so the two timestamps cannot go
     * through the same code path without a type check.
     */
    private String created_at;
    private Object updated_at;
    private int state;
    private int type;
    private Object action_user;
    private Object action_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getCourseid() {
        return courseid;
    }

    public void setCourseid(String courseid) {
        this.courseid = courseid;
    }

    public String getRoom_name() {
        return room_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public int getRoom_type() {
        return room_type;
    }

    public void setRoom_type(int room_type) {
        this.room_type = room_type;
    }

    public int getMain_video() {
        return main_video;
    }

    public void setMain_video(int main_video) {
        this.main_video = main_video;
    }

    public int getMain_audio() {
        return main_audio;
    }

    public void setMain_audio(int main_audio) {
        this.main_audio = main_audio;
    }

    public int getRecord_type() {
        return record_type;
    }

    public void setRecord_type(int record_type) {
        this.record_type = record_type;
    }

    public Object getVideo_url() {
        return video_url;
    }

    public void setVideo_url(Object video_url) {
        this.video_url = video_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public Object getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(Object updated_at) {
        this.updated_at = updated_at;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getAction_user() {
        return action_user;
    }

    public void setAction_user(Object action_user) {
        this.action_user = action_user;
    }

    public Object getAction_time() {
        return action_time;
    }

    public void setAction_time(Object action_time) {
        this.action_time = action_time;
    }

    @Override
    public String toString() {
        // Single-quoted fields are the String ones, while Object and int fields print bare. String
        // concatenation turns a null field into the text null rather than throwing.
        return "CourseRoom{" +
                "id=" + id +
                ", room_id='" + room_id + '\'' +
                ", courseid='" + courseid + '\'' +
                ", room_name='" + room_name + '\'' +
                ", room_type=" + room_type +
                ", main_video=" + main_video +
                ", main_audio=" + main_audio +
                ", record_type=" + record_type +
                ", video_url=" + video_url +
                ", created_at='" + created_at + '\'' +
                ", updated_at=" + updated_at +
                ", state=" + state +
                ", type=" + type +
                ", action_user=" + action_user +
                ", action_time=" + action_time +
                '}';
    }
}
