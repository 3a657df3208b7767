/*
 * Holds player state that the controls read and change: available commands, track groups, track
 * selection parameters and speed. It also keeps the result, parse flag and timeout that start
 * records.
 */
package media;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import bean.Result;

public class Player {
    /**
     * Starts with only command 29; isCommandAvailable answers from this mutable set.
     */
    public final Set<Integer> commands = new HashSet<>(List.of(29));
    public final List<Tracks.Group> tracks = new ArrayList<>();
    public TrackSelectionParameters trackSelectionParameters = new TrackSelectionParameters();
    public PlaybackParameters playbackParameters = new PlaybackParameters(1.0f);
    public Result result;
    public boolean useParse;
    public int timeout;

    public boolean isCommandAvailable(int command) {
        return commands.contains(command);
    }

    public TrackSelectionParameters getTrackSelectionParameters() {
        return trackSelectionParameters;
    }

    public void setTrackSelectionParameters(TrackSelectionParameters parameters) {
        // Replaces the reference, so a buildUpon copy takes effect only once it is passed here.
        trackSelectionParameters = parameters;
    }

    public void setPlaybackParameters(PlaybackParameters parameters) {
        playbackParameters = parameters;
    }

    public void start(Result result, boolean useParse, int timeout) {
        this.result = result;
        this.useParse = useParse;
        this.timeout = timeout;
    }
}
