/*
 * Keeps a search history in the SQLite table "records", opened through RecordSQLiteOpenHelper.
 * addRecords deletes any row with the same name before it inserts, so each name is stored once.
 * getRecordsList reads the names back in ascending _id order, and deleteAllRecords empties the
 * table.
 */
package com.mivorix.ladderplayer.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history in the "records" table, oldest first; a repeated search moves to the end.
 */
public class RecordsDao {
    private final RecordSQLiteOpenHelper helper;

    public RecordsDao(Context context) {
        helper = new RecordSQLiteOpenHelper(context);
    }

    public void addRecords(String record) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deleting first keeps names unique: searching "a", then "b", then "a" leaves two rows, b
        // and then a.
        db.delete("records", "name = ?", new String[]{record});
        ContentValues values = new ContentValues();
        values.put("name", record);
        db.insert("records", null, values);
    }

    public List<String> getRecordsList() {
        List<String> records = new ArrayList<>();
        // The try-with-resources closes the cursor even if reading fails. An empty table gives an
        // empty list, never null.
        try (Cursor cursor = helper.getReadableDatabase().query("records", new String[]{"name"},
                null, null, null, null, "_id ASC")) {
            while (cursor.moveToNext()) {
                records.add(cursor.getString(0));
            }
        }
        return records;
    }

    public void deleteAllRecords() {
        helper.getWritableDatabase().delete("records", null, null);
    }
}
