/*
 * Groups track formats under one track type, keeping the formats array as passed.
 */
package media;

public final class TrackGroup {
    public final int type;
    public final TrackFormat[] formats;

    public TrackGroup(int type, TrackFormat... formats) {
        this.type = type;
        this.formats = formats;
    }
}
