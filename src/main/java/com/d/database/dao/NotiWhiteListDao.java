/*
 * Keeps one row per app in notification_white_list, keyed by package name, with is_check marking
 * apps whose notifications are hidden. insertAll upserts a batch in one transaction, and update
 * and delete find rows by package name. getAll emits every row, and checkIsIgnore emits an app's
 * row only when it is checked. Both reads go through query, which sorts by app_name and maps each
 * cursor row to an item.
 */
package com.d.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.entity.NotificationWhiteList;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

/** The organizer's app list: one row an app, checked = its notifications are hidden. */
public class NotiWhiteListDao {
    static final String TABLE = "notification_white_list";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (package_name TEXT PRIMARY KEY NOT NULL, app_name TEXT, is_check INTEGER NOT NULL DEFAULT 0)";

    private final SQLiteOpenHelper helper;

    public NotiWhiteListDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insertAll(NotificationWhiteList... lists) {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (NotificationWhiteList item : lists) {
                // CONFLICT_REPLACE turns a package that is already stored into an overwrite, so
                // insertAll also resets an app's name and check flag.
                db.insertWithOnConflict(TABLE, null, values(item), SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful this rolls the whole batch back, so a failure
            // partway through keeps none of it.
            db.endTransaction();
        }
    }

    public void update(NotificationWhiteList item) {
        // Unlike insertAll, update adds nothing for a package that has no row yet.
        helper.getWritableDatabase().update(TABLE, values(item), "package_name = ?",
                new String[]{item.getPackageName()});
    }

    public void delete(NotificationWhiteList... lists) {
        // Each delete runs on its own with no shared transaction, so a failure partway through
        // keeps the deletions before it.
        SQLiteDatabase db = helper.getWritableDatabase();
        for (NotificationWhiteList item : lists) {
            db.delete(TABLE, "package_name = ?", new String[]{item.getPackageName()});
        }
    }

    public Flowable<List<NotificationWhiteList>> getAll() {
        // Every row, checked or not, in app_name order, read once per subscription.
        return Flowable.fromCallable(() -> query(null, null));
    }

    /** The app's row if its notifications are to be hidden, else empty. */
    public Maybe<NotificationWhiteList> checkIsIgnore(String packageName) {
        return Maybe.fromCallable(() -> {
            // package_name is the primary key, so at most one row can match.
            List<NotificationWhiteList> list = query("package_name = ? AND is_check = 1", new String[]{packageName});
            // A null from the callable makes the Maybe complete empty instead of emitting, which
            // is how an app that isn't hidden is reported.
            return list.isEmpty() ? null : list.get(0);
        });
    }

    private List<NotificationWhiteList> query(String selection, String[] args) {
        List<NotificationWhiteList> list = new ArrayList<>();
        // app_name uses SQLite's default BINARY order: null names come first and uppercase letters
        // sort before lowercase.
        try (Cursor c = helper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "app_name")) {
            while (c.moveToNext()) {
                NotificationWhiteList item = new NotificationWhiteList();
                item.setPackageName(c.getString(c.getColumnIndexOrThrow("package_name")));
                item.setAppName(c.getString(c.getColumnIndexOrThrow("app_name")));
                item.setCheck(c.getInt(c.getColumnIndexOrThrow("is_check")) != 0);
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Shared by insertAll and update, so both write all three columns, including package_name.
     */
    private static ContentValues values(NotificationWhiteList item) {
        ContentValues v = new ContentValues();
        v.put("package_name", item.getPackageName());
        v.put("app_name", item.getAppName());
        v.put("is_check", item.isCheck() ? 1 : 0);
        return v;
    }
}
