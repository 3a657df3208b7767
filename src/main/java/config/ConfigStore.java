/*
 * Reads the url of the most recently saved type-0 config, ordered by time, and returns an empty
 * string when there is none. One shared instance lives in Holder.
 */
package config;

import android.database.Cursor;

import com.fongmi.android.tv.db.AppDatabase;

public final class ConfigStore {
    public String current() {
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT url FROM config WHERE type = ? ORDER BY time DESC LIMIT 1", new String[]{"0"})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    public static final class Holder {
        public static final ConfigStore INSTANCE = new ConfigStore();
    }
}
