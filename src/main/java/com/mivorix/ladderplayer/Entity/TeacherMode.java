/*
 * Carries a room id, two account strings and two integer modes in a mutable bean; each field is
 * set on its own, and nothing here checks that the values agree.
 */
package com.mivorix.ladderplayer.Entity;

public class TeacherMode {

    private String roomId;

    private String teacherAccount;

    private String account;

    /**
     * This is a primitive int, so an unset mode reads as 0 and cannot be told apart from an
     * explicit 0; the same holds for classMode.
     */
    private int codeMode;

    private int classMode;

    public String getAccount() {
        return account;
    }

    public int getClassMode() {
        return classMode;
    }

    public int getCodeMode() {
        return codeMode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getTeacherAccount() {
        return teacherAccount;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setClassMode(int classMode) {
        this.classMode = classMode;
    }

    public void setCodeMode(int codeMode) {
        this.codeMode = codeMode;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setTeacherAccount(String teacherAccount) {
        this.teacherAccount = teacherAccount;
    }

    /**
     * Strings are printed inside quotes and the two modes are printed bare, so a fresh instance
     * shows roomId='null' and codeMode=0.
     */
    @Override
    public String toString() {
        return "TeacherMode{" +
                "roomId='" + roomId + '\'' +
                ", teacherAccount='" + teacherAccount + '\'' +
                ", account='" + account + '\'' +
                ", codeMode=" + codeMode +
                ", classMode=" + classMode +
                '}';
    }
}
