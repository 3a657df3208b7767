/*
 * Sink holds a frame size listener and, for each reported size, posts a task through App.post.
 */
package video;

import com.fongmi.android.tv.App;

import app.async.TaskRunnable;
import media.FrameSize;

public final class VideoOutput {
    public static final class Sink {
        public final FrameSizeListener sizeListener;

        public Sink(FrameSizeListener sizeListener) {
            this.sizeListener = sizeListener;
        }

        public void onFrameSize(FrameSize frameSize) {
            App.post(new TaskRunnable(this, frameSize, 10));
        }
    }
}
