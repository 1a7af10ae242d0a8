/*
 * Carries an account, two int mode codes and two user-id strings, and toString gives a one-line
 * dump of all five.
 */
package com.mivorix.ladderplayer.Entity;

public class MasterClassCommand {

    private String account;
    private int codeMode;
    private int classMode;
    private String syncUserId;
    private String tableUserId;

    public String getAccount() {
        return account;
    }

    public int getCodeMode() {
        return codeMode;
    }

    public int getClassMode() {
        return classMode;
    }

    public String getSyncUserId() {
        return syncUserId;
    }

    public String getTableUserId() {
        return tableUserId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCodeMode(int codeMode) {
        this.codeMode = codeMode;
    }

    public void setClassMode(int classMode) {
        this.classMode = classMode;
    }

    public void setSyncUserId(String syncUserId) {
        this.syncUserId = syncUserId;
    }

    public void setTableUserId(String tableUserId) {
        this.tableUserId = tableUserId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and ints are not, and a null string prints as null
        // inside the quotes. Example: account "a1", codeMode 1, classMode 2 and both ids null give
        // MasterClassCommand{account='a1', codeMode=1, classMode=2, syncUserId='null',
        // tableUserId='null'}.
        return "MasterClassCommand{account='" + account + "', codeMode=" + codeMode + ", classMode=" + classMode
                + ", syncUserId='" + syncUserId + "', tableUserId='" + tableUserId + "'}";
    }
}
