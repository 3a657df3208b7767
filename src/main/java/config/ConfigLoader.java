/*
 * Loads site settings from a JSON file into the shared SiteConfig. For each object in the sites
 * array, it fetches or creates the Site by key and sets its api, and its timeout when present. The
 * callback form starts a thread running a TaskRunnable with this loader, the callback and code 16.
 */
package config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

import app.async.TaskRunnable;
import bean.Config;
import bean.Site;
import callback.Callback;
import prefs.Prefs;

public final class ConfigLoader {
    public final Listener listener;
    public Config config;

    public ConfigLoader(Listener listener) {
        this.listener = listener;
    }

    public void load(Callback callback) {
        new Thread(new TaskRunnable(this, callback, 16)).start();
    }

    public void load(File file) throws Exception {
        // A missing or zero-length file returns silently and leaves the existing sites untouched.
        if (!file.exists() || file.length() == 0) return;
        JSONArray sites = new JSONObject(new String(Files.readAllBytes(file.toPath()))).getJSONArray("sites");
        for (int i = 0; i < sites.length(); i++) {
            JSONObject object = sites.getJSONObject(i);
            Site site = SiteConfig.Holder.INSTANCE.getSite(object.getString("key"));
            // optString yields "" when api is absent, so an entry without api clears any earlier
            // value.
            site.api = object.optString("api");
            // timeout is left unchanged when the key is absent. A value that cannot be read as a
            // number makes getInt throw JSONException to the caller.
            if (object.has("timeout")) site.timeout = object.getInt("timeout");
        }
    }

    public static void refresh(int type) {
        // Stores the current time as text under a key per type; type 0 writes config_refresh_0.
        Prefs.put("config_refresh_" + type, String.valueOf(System.currentTimeMillis()));
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public interface Listener {
        void onLoaded();
    }
}
