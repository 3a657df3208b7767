/*
 * Callback held by VideoOutput.Sink for frame size changes.
 */
package video;

import media.FrameSize;

public interface FrameSizeListener {
    void onFrameSizeChanged(FrameSize frameSize);
}
