/*
 * Static helpers over the app's default SharedPreferences: they read booleans and strings and
 * write values according to their runtime type.
 */
package prefs;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fongmi.android.tv.App;

public class Prefs {
    static SharedPreferences get() {
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return get().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return get().getString(key, defaultValue);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = get().edit();
        // Booleans and Integers keep their type; anything else, null included, is stored as
        // String.valueOf text, so 5L becomes "5".
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else editor.putString(key, String.valueOf(value));
        // apply returns at once and writes to disk asynchronously.
        editor.apply();
    }
}
