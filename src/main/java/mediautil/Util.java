/*
 * Uses the display-category default locale on API 24 and up, and the plain default locale below
 * that.
 */
package mediautil;

import android.os.Build;

import java.util.Locale;

public class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static Locale getDisplayLocale() {
        return SDK_INT >= Build.VERSION_CODES.N ? Locale.getDefault(Locale.Category.DISPLAY) : Locale.getDefault();
    }
}
