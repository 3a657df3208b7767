/*
 * InfoUpdate carries a fixed PlaybackState plus mutable ack, discontinuity and play-when-ready
 * fields that are filled in after construction and handed to PlayerCore.onPlaybackInfoUpdate.
 */
package player;

public final class PlayerWorker {
    public static final class InfoUpdate {
        public final PlaybackState playbackState;
        public int operationAcks;
        public boolean positionDiscontinuity;
        public int discontinuityReason;
        public boolean hasPlayWhenReadyChangeReason;
        public int playWhenReadyChangeReason;

        public InfoUpdate(PlaybackState playbackState) {
            this.playbackState = playbackState;
        }
    }
}
