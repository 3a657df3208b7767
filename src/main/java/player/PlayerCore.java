/*
 * Keeps the current PlaybackState together with discontinuity bookkeeping. It posts worker info
 * updates through App.post and converts period positions to window positions using timeline
 * offsets.
 */
package player;

import com.fongmi.android.tv.App;

import java.util.ArrayList;
import java.util.List;

import app.async.TaskRunnable;
import media.MediaPeriodId;
import media.MediaTimeline;

public class PlayerCore {
    public final List<SourceSnapshot> sourceSnapshots = new ArrayList<>();
    public PlaybackState playbackState;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public boolean positionDiscontinuity;
    public long discontinuityPositionUs;

    public PlayerCore(PlaybackState playbackState) {
        this.playbackState = playbackState;
    }

    public void onPlaybackInfoUpdate(PlayerWorker.InfoUpdate update) {
        // Posts the update instead of handling it here, so the resulting changes happen after this
        // returns.
        App.post(new TaskRunnable(this, update, 1));
    }

    public long periodToWindowPositionUs(MediaTimeline timeline, MediaPeriodId periodId, long positionUs) {
        // Adds the period's offset. For example, offsets {0, 5000000}, period 1 and position 200
        // give 5000200; an index past the array throws ArrayIndexOutOfBoundsException.
        return positionUs + timeline.periodOffsetsUs[periodId.periodIndex()];
    }

    public void updatePlaybackState(PlaybackState state, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity, int discontinuityReason, long discontinuityPositionUs, int oldMaskingIndex, boolean repeatCurrentItem) {
        // Swaps in the whole new state object, then records this call's discontinuity flag and
        // position.
        this.playbackState = state;
        this.positionDiscontinuity = positionDiscontinuity;
        this.discontinuityPositionUs = discontinuityPositionUs;
    }

    public static final class SourceSnapshot {
        public MediaTimeline timeline;
    }
}
