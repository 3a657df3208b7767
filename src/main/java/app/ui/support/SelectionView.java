/*
 * Vertical list of checkable rows for choosing a track of one type on a Player: an Auto row first,
 * then one row per format of each matching track group. Each row's tag holds its
 * TrackSelectionOverride, or null for Auto. handleClick rebuilds the player's parameters, either
 * clearing overrides of the type or setting the row's override, and then refresh re-checks the
 * rows.
 */
package app.ui.support;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.List;

import media.Player;
import media.TrackGroup;
import media.TrackSelectionOverride;
import media.TrackSelectionParameters;
import media.Tracks;

public final class SelectionView extends LinearLayout {
    public final Player player;
    public final int type;

    public SelectionView(Context context, Player player, int type) {
        super(context);
        setOrientation(VERTICAL);
        this.player = player;
        this.type = type;
        // Auto is added first, so it is child 0 with a null tag, and handleClick reads that null
        // as "clear the override".
        addRow("Auto", null);
        TrackNameFormatter formatter = new TrackNameFormatter(getResources());
        for (Tracks.Group group : player.tracks) {
            TrackGroup trackGroup = group.mediaTrackGroup;
            if (trackGroup.type != type) continue;
            // Each override picks a single format index; a group with three formats adds three
            // rows with index lists [0], [1] and [2].
            for (int i = 0; i < trackGroup.formats.length; i++) addRow(formatter.getTrackName(trackGroup.formats[i]), new TrackSelectionOverride(trackGroup, List.of(i)));
        }
        refresh();
    }

    private void addRow(String text, TrackSelectionOverride override) {
        CheckedTextView row = new CheckedTextView(getContext());
        row.setText(text);
        row.setTag(override);
        row.setOnClickListener(override == null ? new ActionClickListener(this, 3) : new MultiClickListener(this, 2));
        addView(row);
    }

    private void refresh() {
        TrackSelectionOverride override = player.getTrackSelectionParameters().overrides.get(type);
        // The comparison is by reference, so a row is checked only when its own override object is
        // the one stored for this type. When the stored value is null, only the Auto row matches.
        for (int i = 0; i < getChildCount(); i++) ((CheckedTextView) getChildAt(i)).setChecked(getChildAt(i).getTag() == override);
    }

    public static void handleClick(SelectionView view, View row) {
        // Parameters are copied through buildUpon and then set back with build, so the player gets
        // a new parameters object rather than an edited one.
        TrackSelectionParameters parameters = view.player.getTrackSelectionParameters().buildUpon();
        if (row.getTag() == null) parameters.clearOverridesOfType(view.type);
        else parameters.setOverrideForType((TrackSelectionOverride) row.getTag());
        view.player.setTrackSelectionParameters(parameters.build());
        view.refresh();
    }
}
