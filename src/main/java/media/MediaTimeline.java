/*
 * Holds per-period offsets in microseconds, in the array as passed; with no offsets the timeline
 * counts as empty.
 */
package media;

public class MediaTimeline {
    public final long[] periodOffsetsUs;

    public MediaTimeline(long... periodOffsetsUs) {
        this.periodOffsetsUs = periodOffsetsUs;
    }

    public boolean isEmpty() {
        return periodOffsetsUs.length == 0;
    }
}
