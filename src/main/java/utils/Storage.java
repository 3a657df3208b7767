/*
 * Names config files by type in the app's files directory, so type 2 gives config_2.json.
 */
package utils;

import com.fongmi.android.tv.App;

import java.io.File;

public final class Storage {
    public static File file(int type) {
        return new File(App.instance.getFilesDir(), "config_" + type + ".json");
    }
}
