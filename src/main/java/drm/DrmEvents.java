/*
 * Event interface with a Target that bundles a window index, a period id and a listener list, so
 * that one dispatch call fans an event out to every listener.
 */
package drm;

import com.fongmi.android.tv.App;

import java.util.List;

import app.async.TaskRunnable;
import media.MediaPeriodId;

public interface DrmEvents {
    void onDrmSessionEvent(int windowIndex, MediaPeriodId periodId);

    final class Target {
        public final int windowIndex;
        public final MediaPeriodId periodId;
        public final List<DrmEvents> listeners;

        public Target(int windowIndex, MediaPeriodId periodId, List<DrmEvents> listeners) {
            this.windowIndex = windowIndex;
            this.periodId = periodId;
            this.listeners = listeners;
        }

        public void dispatch() {
            // Posts one task per listener through App.post, reading the list as it stands at call
            // time; an empty list posts nothing.
            for (DrmEvents listener : listeners) App.post(new TaskRunnable(this, listener, 6));
        }
    }
}
