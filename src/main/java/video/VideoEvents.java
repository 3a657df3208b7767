/*
 * Video event interface plus a Dispatcher that posts disabled and decoder-released events for one
 * listener through App.post.
 */
package video;

import com.fongmi.android.tv.App;

import app.async.TaskRunnable;
import player.DecoderStats;

public interface VideoEvents {
    void onDisabled(DecoderStats stats);

    void onDecoderReleased(String decoderName);

    final class Dispatcher {
        public final VideoEvents listener;

        public Dispatcher(VideoEvents listener) {
            this.listener = listener;
        }

        public void disabled(DecoderStats stats) {
            // Each event becomes its own posted task.
            App.post(new TaskRunnable(this, stats, 11));
        }

        public void decoderReleased(String decoderName) {
            App.post(new TaskRunnable(this, decoderName, 12));
        }
    }
}
