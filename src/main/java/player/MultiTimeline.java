/*
 * Joins several timelines by concatenating their offsets without shifting them, so {0,10} and
 * {0,7} give {0,10,0,7}.
 */
package player;

import java.util.Arrays;

import media.MediaTimeline;

public final class MultiTimeline extends MediaTimeline {
    public final MediaTimeline[] timelines;

    public MultiTimeline(MediaTimeline... timelines) {
        super(Arrays.stream(timelines).flatMapToLong(timeline -> Arrays.stream(timeline.periodOffsetsUs)).toArray());
        this.timelines = timelines;
    }
}
