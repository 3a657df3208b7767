/*
 * Formats a string resource with arguments using the application instance.
 */
package utils;

import com.fongmi.android.tv.App;

public final class ResUtils {
    public static String getString(int id, Object... args) {
        return App.instance.getString(id, args);
    }
}
