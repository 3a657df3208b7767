/*
 * Wraps the VideoActivity that is handed to SelectAdapter as its episode listener.
 */
package callback;

import com.fongmi.android.tv.ui.activity.VideoActivity;

public final class SelectCallback {
    public final VideoActivity activity;

    public SelectCallback(VideoActivity activity) {
        this.activity = activity;
    }
}
