/*
 * File helpers: they build update URLs from a stored preference, write bytes and resolve cache
 * files.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.fongmi.android.tv.App;

import prefs.Prefs;

public final class FileUtil {
    public static String updateUrl(String name) {
        // Appends name directly to the stored update_url value, with no separator.
        return Prefs.getString("update_url", "") + name;
    }

    public static void write(File file, byte[] bytes) {
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            // Rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static File cache(String name) {
        return new File(App.instance.getCacheDir(), name);
    }
}
