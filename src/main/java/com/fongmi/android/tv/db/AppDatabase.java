/*
 * SQLite helper for tv.db at schema version 1, holding one config table of url, type and time
 * rows. get returns a shared helper that is rebuilt when App.instance changes. getConfigDao hands
 * a writable connection to ConfigDao.
 */
package com.fongmi.android.tv.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fongmi.android.tv.App;

public final class AppDatabase extends SQLiteOpenHelper {
    private static AppDatabase instance;
    private final App app;

    private AppDatabase(App app) {
        super(app, "tv.db", null, 1);
        this.app = app;
    }

    public static synchronized AppDatabase get() {
        // Comparing the stored app with App.instance replaces a helper bound to an earlier
        // Application object, and synchronized stops two threads from building separate helpers.
        if (instance == null || instance.app != App.instance) instance = new AppDatabase(App.instance);
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // This runs only when the database is first created. AUTOINCREMENT ids start at 1, so id 0
        // in Config never names a stored row.
        db.execSQL("CREATE TABLE config (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, type INTEGER NOT NULL, time INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ConfigDao getConfigDao() {
        return new ConfigDao(getWritableDatabase());
    }
}
