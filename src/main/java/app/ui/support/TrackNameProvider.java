/*
 * Contract for turning a track format into the display name of a track row.
 */
package app.ui.support;

import media.TrackFormat;

public interface TrackNameProvider {
    String getTrackName(TrackFormat format);
}
