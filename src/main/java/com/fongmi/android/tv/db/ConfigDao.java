/*
 * Deletes config rows either by type alone or by url and type together, using the connection that
 * AppDatabase passes in.
 */
package com.fongmi.android.tv.db;

import android.database.sqlite.SQLiteDatabase;

public final class ConfigDao {
    private final SQLiteDatabase db;

    /**
     * The constructor is package-private, so instances come only from AppDatabase.getConfigDao.
     */
    ConfigDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void delete(int type) {
        db.delete("config", "type = ?", new String[]{String.valueOf(type)});
    }

    public void delete(String url, int type) {
        db.delete("config", "url = ? AND type = ?", new String[]{url, String.valueOf(type)});
    }
}
