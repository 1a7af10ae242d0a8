/*
 * Maps one row of the ORMLite table user_msg to an object with a generated id and two string
 * columns, read and written through plain accessors.
 */
package com.mivorix.ladderplayer.Entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "user_msg")
public class UserMsg {
    /**
     * generatedId lets ORMLite assign the id when the row is created, so a new object's id_user
     * stays 0 until then; with no columnName given, the column takes the field's name.
     */
    @DatabaseField(generatedId = true)
    private int id_user;//记录id
    /**
     * Stored in the column named photo but read and written through getAccount and setAccount, so
     * database queries must use the name photo.
     */
    @DatabaseField(columnName = "photo")
    private String acctount;//头像
    @DatabaseField(columnName = "identity")
    private String identity;//身份
    public String getAccount() {
        return acctount;
    }

    public int getId_user() {
        return id_user;
    }

    public String getIdentity() {
        return identity;
    }

    public void setAccount(String acctount) {
        this.acctount = acctount;
    }

    public void setId_user(int id_user) {
        this.id_user = id_user;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    @Override
    public String toString() {
        // The printed label is photo, matching the column name rather than the accessor name.
        return "UserMsg{" +
                "id_user=" + id_user +
                ", photo='" + acctount + '\'' +
                ", identity='" + identity + '\'' +
                '}';
    }
}
