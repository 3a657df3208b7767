/*
 * Applies one track choice from the player settings popup. On click it replaces the override for
 * the group's type with that single track index, enables the track's type, reports the track name
 * to the owning adapter and closes the popup.
 */
package app.ui.support;

import android.view.View;

import androidx.media3.ui.PlayerControlView;

import collect.ImmutableList;

import media.Player;
import media.TrackGroup;
import media.TrackSelectionOverride;

public final class SelectionClickListener implements View.OnClickListener {
    public final Player player;
    public final TrackGroup group;
    public final PlayerControlView.TrackInformation trackInfo;
    public final PlayerControlView.TrackSelectionAdapter owner;

    public SelectionClickListener(PlayerControlView.TrackSelectionAdapter owner, Player player, TrackGroup trackGroup,
                               PlayerControlView.TrackInformation trackInfo) {
        this.owner = owner;
        this.player = player;
        this.group = trackGroup;
        this.trackInfo = trackInfo;
    }

    @Override
    public final void onClick(View view) {
        // When command 29 is unavailable, the click does nothing and the popup stays open.
        if (player.isCommandAvailable(29)) {
            // setOverrideForType replaces any existing override of the same type, so only this
            // track stays chosen for that type.
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon()
                    .setOverrideForType(new TrackSelectionOverride(group, ImmutableList.of(trackInfo.trackIndex)))
                    .enableTrackType(trackInfo.trackGroup.mediaTrackGroup.type).build());
            owner.onTrackSelection(trackInfo.trackName);
            owner.controlView.settingsWindow.dismiss();
        }
    }
}
