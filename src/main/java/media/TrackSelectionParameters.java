/*
 * Track selection settings whose mutators change the instance in place and return it for chaining.
 * buildUpon is the only step that makes a separate copy.
 */
package media;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TrackSelectionParameters {
    /**
     * Keyed by track type, so there is at most one override per type.
     */
    public final Map<Integer, TrackSelectionOverride> overrides = new HashMap<>();
    public final Set<Integer> disabledTrackTypes = new HashSet<>();
    public boolean ignoreTextFlags;

    public TrackSelectionParameters buildUpon() {
        // Both collections are copied, but the override objects inside them are shared with the
        // source.
        TrackSelectionParameters builder = new TrackSelectionParameters();
        builder.overrides.putAll(overrides);
        builder.disabledTrackTypes.addAll(disabledTrackTypes);
        builder.ignoreTextFlags = ignoreTextFlags;
        return builder;
    }

    public TrackSelectionParameters clearOverridesOfType(int type) {
        overrides.remove(type);
        return this;
    }

    public TrackSelectionParameters setOverrideForType(TrackSelectionOverride override) {
        overrides.put(override.mediaTrackGroup.type, override);
        return this;
    }

    public TrackSelectionParameters enableTrackType(int type) {
        disabledTrackTypes.remove(type);
        return this;
    }

    public TrackSelectionParameters ignoreTextFlags() {
        ignoreTextFlags = true;
        return this;
    }

    /**
     * Returns this, not a copy.
     */
    public TrackSelectionParameters build() {
        return this;
    }
}
