/*
 * Immutable snapshot of the timeline, current period, position and discontinuity start, all
 * positions in microseconds. PlayerCore replaces the whole object rather than editing it.
 */
package player;

import media.MediaPeriodId;
import media.MediaTimeline;

public final class PlaybackState {
    public final MediaTimeline timeline;
    public final MediaPeriodId periodId;
    public final long positionUs;
    public final long discontinuityStartPositionUs;

    public PlaybackState(MediaTimeline timeline, MediaPeriodId periodId, long positionUs, long discontinuityStartPositionUs) {
        this.timeline = timeline;
        this.periodId = periodId;
        this.positionUs = positionUs;
        this.discontinuityStartPositionUs = discontinuityStartPositionUs;
    }
}
