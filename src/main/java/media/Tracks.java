/*
 * Wraps a TrackGroup as one entry in a player's track list.
 */
package media;

public final class Tracks {
    public static final class Group {
        public final TrackGroup mediaTrackGroup;

        public Group(TrackGroup mediaTrackGroup) {
            this.mediaTrackGroup = mediaTrackGroup;
        }
    }
}
