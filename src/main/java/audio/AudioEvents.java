/*
 * Audio callback contract plus a Dispatcher that moves enabled and sink-error events onto the main
 * thread. Each event is posted as a TaskRunnable carrying the dispatcher, the payload and a
 * distinct event code.
 */
package audio;

import com.fongmi.android.tv.App;

import app.async.TaskRunnable;
import player.DecoderStats;

public interface AudioEvents {
    void onEnabled(DecoderStats stats);

    void onSinkError(Exception error);

    final class Dispatcher {
        public final AudioEvents listener;

        public Dispatcher(AudioEvents listener) {
            this.listener = listener;
        }

        public void enabled(DecoderStats stats) {
            App.post(new TaskRunnable(this, stats, 2));
        }

        public void sinkError(Exception error) {
            App.post(new TaskRunnable(this, error, 3));
        }
    }
}
