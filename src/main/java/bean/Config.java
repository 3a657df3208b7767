/*
 * A row of the config table, keyed by url and type, where id 0 means not yet stored. find looks up
 * an existing id, and save inserts when id is 0 and updates otherwise. create combines the two, so
 * repeated calls with the same url and type reuse one row and refresh its time.
 */
package bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.fongmi.android.tv.db.AppDatabase;

public final class Config {
    public int id;
    public String url;
    public final int type;

    public Config(String url, int type) {
        this.url = url;
        this.type = type;
    }

    public static Config find(String url, int type) {
        Config config = new Config(url, type);
        // Only the first matching id is taken; with no match the id stays 0 and a later save
        // inserts a new row.
        try (Cursor cursor = AppDatabase.get().getReadableDatabase().rawQuery("SELECT id FROM config WHERE url = ? AND type = ?", new String[]{url, String.valueOf(type)})) {
            if (cursor.moveToFirst()) config.id = cursor.getInt(0);
        }
        return config;
    }

    public static Config create(String url, int type) {
        Config config = find(url, type);
        config.save();
        return config;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void save() {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("type", type);
        // time is rewritten on every save, and ConfigStore.current sorts on it to pick the newest
        // type-0 url.
        values.put("time", System.currentTimeMillis());
        // insert returns the new row id, which is kept so the next save on this object updates
        // that row instead of adding another.
        if (id == 0) id = (int) AppDatabase.get().getWritableDatabase().insert("config", null, values);
        else AppDatabase.get().getWritableDatabase().update("config", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
