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
    public final SettingsAdapter p = new SettingsAdapter(this);
    public final PlaybackSpeedAdapter q = new PlaybackSpeedAdapter(this);
    public final AudioTrackSelectionAdapter s = new AudioTrackSelectionAdapter(this);
    public final TextTrackSelectionAdapter textTrackAdapter = new TextTrackSelectionAdapter(this);
    public final RecyclerView settingsView;
    public final PopupWindow u;
    public final Button J;
    public final Button subtitleButton;
    public final int v;
    public Player r0;

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        J = new Button(context);
        J.setText("Settings");
        J.setOnClickListener(new MultiClickListener(this, 0));
        addView(J, new LayoutParams(-2, -2));
        subtitleButton = new Button(context);
        subtitleButton.setText("Subtitles");
        subtitleButton.setOnClickListener(view -> e(textTrackAdapter, subtitleButton));
        addView(subtitleButton, new LayoutParams(-2, -2, Gravity.END));
        settingsView = new RecyclerView(context, null);
        u = new PopupWindow(settingsView, -2, -2, true);
        v = (int) (4 * getResources().getDisplayMetrics().density);
        addOnLayoutChangeListener(new LayoutChangeListener(this, 0));
    }

    public void setPlayer(Player player) {
        r0 = player;
    }

    public void reset() {
        u.dismiss();
    }

    public static void a(PlayerControlView view) {
        view.e(view.p, view.J);
    }

    public static void b(PlayerControlView view, float speed) {
        view.r0.setPlaybackParameters(new PlaybackParameters(speed));
    }

    public void s() {
        settingsView.measure(0, 0);
        u.setWidth(Math.min(settingsView.getMeasuredWidth(), getWidth() - v * 2));
        u.setHeight(Math.min(settingsView.getMeasuredHeight(), getHeight() - v * 2));
    }

    public void e(RecyclerView.Adapter adapter, View anchor) {
        float speed = r0.playbackParameters.speed;
        q.f = 0;
        for (int i = 0; i < q.e.length; i++) if (Math.abs(q.e[i] - speed) < Math.abs(q.e[q.f] - speed)) q.f = i;
        p.e[0] = speed + "x";
        s.load(1);
        textTrackAdapter.load(3);
        settingsView.setAdapter(adapter);
        u.dismiss();
        s();
        u.showAsDropDown(anchor, getWidth() - u.getWidth() - v, -u.getHeight() - v);
    }

    private static TextView row(ViewGroup parent, String text, View.OnClickListener listener) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setPadding(24, 16, 24, 16);
        view.setOnClickListener(listener);
        return view;
    }

    public static final class SettingsAdapter extends RecyclerView.Adapter {
        public final PlayerControlView this$0;
        public final String[] e = {"1.0x", "Auto"};

        SettingsAdapter(PlayerControlView view) {
            this$0 = view;
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            SettingViewHolder holder = new SettingViewHolder(this$0, row(parent, (position == 0 ? "Speed" : "Audio") + "  " + e[position], null));
            holder.itemView.setOnClickListener(new ActionClickListener(holder, 2));
            return holder;
        }
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {
        public final PlayerControlView this$0;

        SettingViewHolder(PlayerControlView view, View itemView) {
            super(itemView);
            this$0 = view;
        }
    }

    public static final class PlaybackSpeedAdapter extends RecyclerView.Adapter {
        public final PlayerControlView this$0;
        public final float[] e = {0.25f, 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};
        public int f;

        PlaybackSpeedAdapter(PlayerControlView view) {
            this$0 = view;
        }

        @Override
        public int getItemCount() {
            return e.length;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            TextView view = row(parent, e[position] + "x", new ItemClickListener(this, position, 0));
            view.setActivated(position == f);
            return new RecyclerView.ViewHolder(view);
        }
    }

    public static final class TrackInformation {
        public final Tracks.Group a;
        public final int b;
        public final String c;

        TrackInformation(Tracks.Group a, int b, String c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }

    public static class TrackSelectionAdapter extends RecyclerView.Adapter {
        public final PlayerControlView this$0;
        public final List<TrackInformation> tracks = new ArrayList<>();

        TrackSelectionAdapter(PlayerControlView view) {
            this$0 = view;
        }

        void load(int type) {
            tracks.clear();
            TrackNameFormatter formatter = new TrackNameFormatter(this$0.getResources());
            for (Tracks.Group group : this$0.r0.tracks) {
                if (group.mediaTrackGroup.type != type) continue;
                for (int i = 0; i < group.mediaTrackGroup.formats.length; i++) tracks.add(new TrackInformation(group, i, formatter.getTrackName(group.mediaTrackGroup.formats[i])));
            }
        }

        public void r(String name) {
        }

        @Override
        public int getItemCount() {
            return tracks.size() + 1;
        }

        @Override
        public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
            if (position == 0) return new RecyclerView.ViewHolder(row(parent, "Auto", this instanceof TextTrackSelectionAdapter ? new MultiClickListener(this, 1) : new ActionClickListener(this, 1)));
            TrackInformation info = tracks.get(position - 1);
            return new RecyclerView.ViewHolder(row(parent, info.c, new SelectionClickListener(this, this$0.r0, info.a.mediaTrackGroup, info)));
        }
    }

    public static final class AudioTrackSelectionAdapter extends TrackSelectionAdapter {
        public final PlayerControlView this$0$;

        AudioTrackSelectionAdapter(PlayerControlView view) {
            super(view);
            this$0$ = view;
        }

        @Override
        public void r(String name) {
            this$0$.p.e[1] = name;
        }
    }

    public static final class TextTrackSelectionAdapter extends TrackSelectionAdapter {
        public final PlayerControlView this$0$;

        TextTrackSelectionAdapter(PlayerControlView view) {
            super(view);
            this$0$ = view;
        }
    }
}
