/*
 * Creates Session records that pair a track format with an event target. A PreacquiredSession can
 * schedule its acquisition on the playback looper's thread.
 */
package drm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.async.TaskRunnable;
import media.TrackFormat;

public final class DrmManager {
    public final List<PreacquiredSession> preacquiredSessions = new ArrayList<>();
    public final Looper playbackLooper;
    public int prepareCount;

    public DrmManager(Looper playbackLooper) {
        this.playbackLooper = playbackLooper;
    }

    public Session acquireSession(Looper looper, DrmEvents.Target eventDispatcher, TrackFormat format, boolean placeholder) {
        // Builds a new Session from the format and dispatcher on every call, so repeated calls
        // never share one.
        return new Session(format, eventDispatcher);
    }

    public record Session(TrackFormat format, DrmEvents.Target eventDispatcher) {
    }

    public final class PreacquiredSession {
        /**
         * Captures the enclosing manager, so a preacquired session can be traced back to it.
         */
        public final DrmManager manager = DrmManager.this;
        public final DrmEvents.Target eventDispatcher;
        public Session drmSession;
        public boolean released;

        public PreacquiredSession(DrmEvents.Target eventDispatcher) {
            this.eventDispatcher = eventDispatcher;
        }

        public void acquire(TrackFormat format) {
            // A Handler on playbackLooper runs the task later on that looper's thread, not inside
            // this call.
            new Handler(playbackLooper).post(new TaskRunnable(this, format, 5));
        }
    }
}
