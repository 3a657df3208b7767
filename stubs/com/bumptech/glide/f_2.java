// Stand-in for the helper that names update files and cache files.
package com.bumptech.glide;

import java.io.File;

import com.fongmi.android.tv.App;

import prefs.Prefs;

public final class f_2 {
    public static String k0(String name) {
        return Prefs.getString("update_url", "") + name;
    }

    public static File o(String name) {
        return new File(App.instance.getCacheDir(), name);
    }
}
