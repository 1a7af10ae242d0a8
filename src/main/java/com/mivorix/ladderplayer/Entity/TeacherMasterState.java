/*
 * Groups a course id with a list of MasterClassCommand entries. The list is held by reference, so
 * a caller that changes it after setTeacherMasters also changes this object.
 */
package com.mivorix.ladderplayer.Entity;

import java.util.List;

public class TeacherMasterState {
    private String courseID;
    private List<MasterClassCommand> teacherMasters;
    private TeacherMode teacherMode;

    public String getCourseID() {
        return courseID;
    }

    public List<MasterClassCommand> getTeacherMasters() {
        return teacherMasters;
    }

    public void setCourseID(String courseId) {
        this.courseID = courseId;
    }

    /**
     * Stores the given list itself, not a copy; null is accepted, and toString then prints
     * teacherMasters=null.
     */
    public void setTeacherMasters(List<MasterClassCommand> teacherMasters) {
        this.teacherMasters = teacherMasters;
    }

    @Override
    public String toString() {
        return "TeacherMasterState{" +
                "courseID='" + courseID + '\'' +
                ", teacherMasters=" + teacherMasters +
                '}';
    }

}
