/*
 * Opens express.db through SQLiteOpenHelper and owns one of each DAO, all sharing this helper and
 * so its connection. getInstance creates the single instance lazily with double-checked locking on
 * the class. onCreate builds the three tables when the database file is first created.
 */
package com.d.database.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.d.database.dao.AppDetailDao;
import com.d.database.dao.NotiRecordDao;
import com.d.database.dao.NotiWhiteListDao;

/**
 * The app's database: organized notifications, the organizer's app list and the installed apps.
 */
public class ExpressDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "express.db";
    /**
     * onUpgrade is empty, so raising this number alone changes no table on existing installs.
     */
    private static final int DB_VERSION = 1;

    /**
     * volatile lets threads that check outside the lock see a fully built instance.
     */
    private static volatile ExpressDatabase instance;

    /**
     * The DAOs only keep the helper reference; no database opens until one of them asks for a
     * readable or writable one.
     */
    private final NotiRecordDao recordDao = new NotiRecordDao(this);
    private final NotiWhiteListDao whiteListDao = new NotiWhiteListDao(this);
    private final AppDetailDao appDetailDao = new AppDetailDao(this);

    private ExpressDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The first caller's context decides; later calls ignore their argument.
     */
    public static ExpressDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ExpressDatabase.class) {
                if (instance == null) {
                    // The application context is kept, so no activity stays referenced for the
                    // life of the process.
                    instance = new ExpressDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // CREATE TABLE IF NOT EXISTS leaves a table alone if it already exists.
        db.execSQL(NotiRecordDao.CREATE_TABLE);
        db.execSQL(NotiWhiteListDao.CREATE_TABLE);
        db.execSQL(AppDetailDao.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public NotiRecordDao getRecordDao() {
        return recordDao;
    }

    public NotiWhiteListDao getWhiteListDao() {
        return whiteListDao;
    }

    public AppDetailDao getAppDetailDao() {
        return appDetailDao;
    }
}
