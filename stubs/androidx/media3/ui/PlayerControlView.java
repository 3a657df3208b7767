// Stand-in for media3's PlayerControlView: settings and subtitles buttons and a settings popup with speed and track lists for a media.Player.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.ui.support.ActionClickListener;
import app.ui.support.ItemClickListener;
import app.ui.support.LayoutChangeListener;
import app.ui.support.MultiClickListener;
import app.ui.support.SelectionClickListener;
import app.ui.support.TrackNameFormatter;
import media.Player;
import media.PlaybackParameters;
import media.Tracks;

public class PlayerControlView extends FrameLayout {
    public final SettingsAdapter settingsAdapter = new SettingsAdapter(this);
    public final PlaybackSpeedAdapter playbackSpeedAdapter = new PlaybackSpeedAdapter(this);
    public final AudioTrackSelectionAdapter audioTrackSelectionAdapter = new AudioTrackSelectionAdapter(this);
    public final TextTrackSelectionAdapter textTrackSelectionAdapter = new TextTrackSelectionAdapter(this);
    public final RecyclerView settingsView;
    public final PopupWindow settingsWindow;
    public final Button settingsButton;
    public final Button subtitleButton;
    public final int settingsWindowMargin;
    public Player player;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settingsButton = new Button(context);
        settingsButton.setText("Settings");
        settingsButton.setOnClickListener(new MultiClickListener(this, 0));
        addView(settingsButton, new LayoutParams(-2, -2));
        subtitleButton = new Button(context);
        subtitleButton.setText("Subtitles");
        subtitleButton.setOnClickListener(view -> displaySettingsWindow(textTrackSelectionAdapter, subtitleButton));
        addView(subtitleButton, new LayoutParams(-2, -2, Gravity.END));
        settingsView = new RecyclerView(context, null);
        settingsWindow = new PopupWindow(settingsView, -2, -2, true);
        settingsWindowMargin = (int) (4 * getResources().getDisplayMetrics().density);
        addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public void reset() {
        settingsWindow.dismiss();
    }

    public void onSettingButtonClicked() {
        displaySettingsWindow(settingsAdapter, settingsButton);
    }

    public void setPlaybackSpeed(float speed) {
        player.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void updateSettingsWindowSize() {
        settingsView.measure(0, 0);
        settingsWindow.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - settingsWindowMargin * 2));
        settingsWindow.setHeight(Math.min(settingsView.getMeasuredHeight(), getHeight() - settingsWindowMargin * 2));
    }

    public void displaySettingsWindow(RecyclerView.Adapter adapter, View anchorView) {
        // Recomputes the selected speed and both track lists each time the window opens; media3
        // refreshes them when the player reports changes.
        float speed = player.playbackParameters.speed;
        playbackSpeedAdapter.selectedIndex = 0;
        for (int i = 0; i < playbackSpeedAdapter.playbackSpeeds.length; i++) if (Math.abs(playbackSpeedAdapter.playbackSpeeds[i] - speed) < Math.abs(playbackSpeedAdapter.playbackSpeeds[playbackSpeedAdapter.selectedIndex] - speed)) playbackSpeedAdapter.selectedIndex = i;
        // Writes the raw float, so speed 1 shows as 1.0x; media3 uses its speed names, where 1
        // shows as Normal.
        settingsAdapter.subTexts[0] = speed + "x";
        audioTrackSelectionAdapter.load(1);
        textTrackSelectionAdapter.load(3);
        settingsView.setAdapter(adapter);
        settingsWindow.dismiss();
        updateSettingsWindowSize();
        settingsWindow.showAsDropDown(anchorView, getWidth() - settingsWindow.getWidth() - settingsWindowMargin, -settingsWindow.getHeight() - settingsWindowMargin);
    }

    private static TextView row(ViewGroup parent, String text, View.OnClickListener listener) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setOnClickListener(listener);
        return view;
    }

    public static final class SettingsAdapter extends RecyclerView.Adapter {
        public final PlayerControlView controlView;
        public final String[] subTexts = {"1.0x", "Auto"};

        SettingsAdapter(PlayerControlView view) {
            controlView = view;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            SettingViewHolder holder = new SettingViewHolder(controlView, row(parent, (position == 0 ? "Speed" : "Audio") + "  " + subTexts[position], null));
            holder.itemView.setOnClickListener(new ActionClickListener(holder, 2));
            return holder;
        }
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControlView controlView;

        SettingViewHolder(PlayerControlView view, View itemView) {
            super(itemView);
            controlView = view;
        }
    }

    public static final class PlaybackSpeedAdapter extends RecyclerView.Adapter {
        public final PlayerControlView controlView;
        public final float[] playbackSpeeds = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
        public int selectedIndex;

        PlaybackSpeedAdapter(PlayerControlView view) {
            controlView = view;
        }

        @Override
        public int getItemCount() {
            return playbackSpeeds.length;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            TextView view = row(parent, playbackSpeeds[position] + "x", new ItemClickListener(this, position, 0));
            view.setActivated(position == selectedIndex);
            return new RecyclerView.ViewHolder(view);
        }
    }

    public static final class TrackInformation {
        public final Tracks.Group trackGroup;
        public final int trackIndex;
        public final String trackName;

        TrackInformation(Tracks.Group trackGroup, int trackIndex, String trackName) {
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
            this.trackName = trackName;
        }
    }

    public static class TrackSelectionAdapter extends RecyclerView.Adapter {
        public final PlayerControlView controlView;
        public final List<TrackInformation> tracks = new ArrayList<>();

        TrackSelectionAdapter(PlayerControlView view) {
            controlView = view;
        }

        void load(int type) {
            tracks.clear();
            TrackNameFormatter formatter = new TrackNameFormatter(controlView.getResources());
            for (Tracks.Group group : controlView.player.tracks) {
                if (group.mediaTrackGroup.type != type) continue;
                for (int i = 0; i < group.mediaTrackGroup.formats.length; i++) tracks.add(new TrackInformation(group, i, formatter.getTrackName(group.mediaTrackGroup.formats[i])));
            }
        }

        public void onTrackSelection(String subtext) {
        }

        @Override
        public int getItemCount() {
            // Always counts the Auto row, so an empty track list still gives one row; media3's
            // adapter gives zero rows when it has no tracks.
            return tracks.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            if (position == 0) return new RecyclerView.ViewHolder(row(parent, "Auto", this instanceof TextTrackSelectionAdapter ? new MultiClickListener(this, 1) : new ActionClickListener(this, 1)));
            TrackInformation info = tracks.get(position - 1);
            return new RecyclerView.ViewHolder(row(parent, info.trackName, new SelectionClickListener(this, controlView.player, info.trackGroup.mediaTrackGroup, info)));
        }
    }

    public static final class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        AudioTrackSelectionAdapter(PlayerControlView view) {
            super(view);
        }

        @Override
        public void onTrackSelection(String subtext) {
            controlView.settingsAdapter.subTexts[1] = subtext;
        }
    }

    public static final class TextTrackSelectionAdapter extends TrackSelectionAdapter {
        TextTrackSelectionAdapter(PlayerControlView view) {
            super(view);
        }
    }
}
