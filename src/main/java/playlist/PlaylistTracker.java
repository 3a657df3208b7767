/*
 * Holds playlist text that is reloaded through a posted task and fetched over HTTP on a background
 * thread.
 */
package playlist;

import android.net.Uri;

import com.fongmi.android.tv.App;

import app.async.TaskRunnable;
import http.Http;

public final class PlaylistTracker {
    public static final class PlaylistBundle {
        public boolean loadPending;
        /**
         * Volatile, so the fetching thread's write is visible to readers on other threads.
         */
        public volatile String playlist;

        public void reload(Uri uri) {
            // While loadPending is set, further reloads post nothing.
            if (loadPending) return;
            loadPending = true;
            App.post(new TaskRunnable(this, uri, 7));
        }

        public void loadPlaylist(Uri uri) {
            new Thread(() -> {
                try {
                    playlist = Http.fetch(uri.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }).start();
        }
    }
}
