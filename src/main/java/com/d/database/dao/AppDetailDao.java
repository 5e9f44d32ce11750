/*
 * Stores one row per installed app in app_detail, keyed by package name, through the shared
 * SQLiteOpenHelper. insert writes or replaces an app's row, and deleteAppInfoByPkgName removes it.
 * getAllIncludeSysApp returns an Observable that runs a full-table query each time it is
 * subscribed, on whatever scheduler the caller picks.
 */
package com.d.database.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.entity.AppDetail;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/** The installed apps. */
public class AppDetailDao {
    static final String TABLE = "app_detail";
    public static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE
            + " (pkg_name TEXT PRIMARY KEY NOT NULL, app_name TEXT, is_system INTEGER NOT NULL DEFAULT 0)";

    private final SQLiteOpenHelper helper;

    public AppDetailDao(SQLiteOpenHelper helper) {
        this.helper = helper;
    }

    public void insert(AppDetail app) {
        ContentValues v = new ContentValues();
        v.put("pkg_name", app.getPkgName());
        v.put("app_name", app.getAppName());
        v.put("is_system", app.isSystem() ? 1 : 0);
        // CONFLICT_REPLACE makes a second insert for the same pkg_name overwrite the earlier row
        // instead of failing, so recording an app again updates its name and system flag.
        helper.getWritableDatabase().insertWithOnConflict(TABLE, null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteAppInfoByPkgName(String pkgName) {
        // An unknown package deletes nothing and raises no error.
        helper.getWritableDatabase().delete(TABLE, "pkg_name = ?", new String[]{pkgName});
    }

    /** Every recorded app, system apps included, read when subscribed. */
    public Observable<List<AppDetail>> getAllIncludeSysApp() {
        // fromCallable puts off the query until subscription and emits the list once; the list is
        // empty when the table has no rows.
        return Observable.fromCallable(() -> {
            List<AppDetail> list = new ArrayList<>();
            // try-with-resources closes the cursor even when a column lookup throws; with no ORDER
            // BY, rows come in whatever order SQLite returns.
            try (Cursor c = helper.getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
                while (c.moveToNext()) {
                    AppDetail app = new AppDetail();
                    app.setPkgName(c.getString(c.getColumnIndexOrThrow("pkg_name")));
                    app.setAppName(c.getString(c.getColumnIndexOrThrow("app_name")));
                    // is_system is written as 0 or 1, and any non-zero value reads back as true.
                    app.setIsSystem(c.getInt(c.getColumnIndexOrThrow("is_system")) != 0);
                    list.add(app);
                }
            }
            return list;
        });
    }
}
