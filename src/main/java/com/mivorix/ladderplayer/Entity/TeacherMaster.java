/*
 * Holds three boolean flags, a course id and an account string in a mutable bean with plain
 * getters and setters; toString renders all five fields on one line.
 */
package com.mivorix.ladderplayer.Entity;

public class TeacherMaster {
    /**
     * The explicit false matches the default; isOpenPrivacy() and setOpenPrivacy() both map to
     * this field, so JavaBeans introspection sees the property as openPrivacy.
     */
    private boolean isOpenPrivacy = false;
    /**
     * No initializer here, but a boolean field still starts false, like the other two flags, until
     * setRemoteAudioMuted is called.
     */
    private boolean remoteAudioMuted;
    /**
     * The getter isComeIntoPower() and the setter setComeIntoPower() both map to this field, so
     * the bean property is named comeIntoPower.
     */
    private boolean isComeIntoPower = false;
    private String courseID;
    private String account;

    public String getAccount() {
        return account;
    }

    public String getCourseID() {
        return courseID;
    }

    public boolean isComeIntoPower() {
        return isComeIntoPower;
    }

    public boolean isOpenPrivacy() {
        return isOpenPrivacy;
    }

    public boolean isRemoteAudioMuted() {
        return remoteAudioMuted;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setComeIntoPower(boolean comeIntoPower) {
        isComeIntoPower = comeIntoPower;
    }

    public void setCourseID(String courseId) {
        this.courseID = courseId;
    }

    public void setOpenPrivacy(boolean openPrivacy) {
        isOpenPrivacy = openPrivacy;
    }

    public void setRemoteAudioMuted(boolean remoteAudioMuted) {
        this.remoteAudioMuted = remoteAudioMuted;
    }

    @Override
    public String toString() {
        return "TeacherMasterState{" +
                "isOpenPrivacy=" + isOpenPrivacy +
                ", remoteAudioMuted=" + remoteAudioMuted +
                ", isComeIntoPower=" + isComeIntoPower +
                ", courseID='" + courseID + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
