/*
 * Keeps organized notifications in notification_record, one row each with an autoincremented id.
 * insertAll writes a batch in one transaction and stores each new row id back into its record, and
 * update and delete later find the row by that id. getDbCount counts rows. getAll returns a
 * Flowable that reads every row, newest id first, when subscribed. values maps a record's fields
 * to columns and leaves id out, so SQLite assigns it.
 */
package com.d.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.entity.NotificationRecord;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** The organized notifications. */
public class NotiRecordDao {
    static final String TABLE = "notification_record";
    /**
     * AUTOINCREMENT never reuses a deleted id, so newer rows always get larger ids and "id DESC"
     * lists the newest first.
     */
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT, title TEXT, content TEXT,"
            + " is_check INTEGER NOT NULL DEFAULT 0, type INTEGER NOT NULL DEFAULT 0)";

    private final SQLiteOpenHelper helper;

    public NotiRecordDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insertAll(NotificationRecord... records) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (NotificationRecord record : records) {
                // db.insert returns the new row id, or -1 when the row fails to insert; that
                // record then holds -1 and the loop goes on.
                record.setId(db.insert(TABLE, null, values(record)));
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back, so an exception inside
            // the loop leaves none of the batch stored, although ids already set on earlier
            // records stay in memory.
            db.endTransaction();
        }
    }

    public void update(NotificationRecord record) {
        // Every column except id is rewritten from the record; an id that matches no row changes
        // nothing.
        helper.getWritableDatabase().update(TABLE, values(record), "id = ?",
                new String[]{String.valueOf(record.getId())});
    }

    public void delete(NotificationRecord record) {
        helper.getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(record.getId())});
    }

    public int getDbCount() {
        // queryNumEntries runs a COUNT(*) over the whole table, and its long result is cast to
        // int.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
    }

    /** All records, newest first, read when subscribed. */
    public Flowable<List<NotificationRecord>> getAll() {
        // Emits a single list and completes; it does not follow later changes to the table, so
        // callers subscribe again to refresh.
        return Flowable.fromCallable(() -> {
            List<NotificationRecord> list = new ArrayList<>();
            try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, "id DESC")) {
                while (c.moveToNext()) {
                    NotificationRecord r = new NotificationRecord();
                    r.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                    r.setPackageName(c.getString(c.getColumnIndexOrThrow("package_name")));
                    r.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                    r.setContent(c.getString(c.getColumnIndexOrThrow("content")));
                    // is_check is stored as 0 or 1, and any non-zero value reads back as checked.
                    r.setCheck(c.getInt(c.getColumnIndexOrThrow("is_check")) != 0);
                    r.setType(c.getInt(c.getColumnIndexOrThrow("type")));
                    list.add(r);
                }
            }
            return list;
        });
    }

    private static ContentValues values(NotificationRecord record) {
        ContentValues v = new ContentValues();
        v.put("package_name", record.getPackageName());
        v.put("title", record.getTitle());
        v.put("content", record.getContent());
        v.put("is_check", record.isCheck() ? 1 : 0);
        v.put("type", record.getType());
        return v;
    }
}
