// Stand-in for the helper that names update files and cache files.
package com.bumptech.glide;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import com.fongmi.android.tv.App;

import prefs.Prefs;

public final class f_2 {
    public static String k0(String name) {
        return Prefs.getString("update_url", "") + name;
    }

    public static void w1(File file, byte[] bytes) {
        try {
            Files.write(file.toPath(), bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static File o(String name) {
        return new File(App.instance.getCacheDir(), name);
    }
}
