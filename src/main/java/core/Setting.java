/*
 * Persists an int size preference under the key "size".
 */
package core;

import prefs.Prefs;

public final class Setting {
    public static void putSize(int size) {
        Prefs.put("size", size);
    }
}
