/*
 * Handles a tap on a list row identified by its adapter and position. Type 0 changes the playback
 * speed from a player settings popup; any other type picks an entry in a SelectAdapter and
 * restarts playback of its result on the owning VideoActivity.
 */
package app.ui.support;

import android.view.View;

import androidx.media3.ui.PlayerControlView;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SelectAdapter;

import bean.Result;
import bean.Url;

import callback.SelectCallback;

import com.fongmi.android.tv.ui.activity.VideoActivity;

import notice.Notify;

import source.Source;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    /**
     * Captured when the listener is built and not re-read on click.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                PlayerControlView.PlaybackSpeedAdapter speedAdapter = (PlayerControlView.PlaybackSpeedAdapter) adapter;
                // Re-selecting the current speed skips setPlaybackSpeed, and the popup closes
                // either way.
                if (position != speedAdapter.selectedIndex) {
                    speedAdapter.controlView.setPlaybackSpeed(speedAdapter.playbackSpeeds[position]);
                }
                speedAdapter.controlView.settingsWindow.dismiss();
                break;
            }
            default: {
                SelectAdapter selectAdapter = (SelectAdapter) adapter;
                int selected = selectAdapter.selected = position;
                Url url = selectAdapter.result.getUrl();
                int size = url.values().size();
                // Clamped to the last URL: with 3 values and position 5 it becomes 2, and with no
                // values it becomes -1.
                url.position = Math.min(selected, size - 1);
                Result result = selectAdapter.result;
                VideoActivity activity = ((SelectCallback) selectAdapter.listener).activity;
                // Fetch and start failures are shown as a notice and logged, not rethrown.
                try {
                    result.setResolvedUrl(Source.Holder.INSTANCE.fetch(result));
                    // A site without a timeout passes -1.
                    activity.players.start(result, activity.useParse, activity.getSite().hasTimeout() ? activity.getSite().getTimeout().intValue() : -1);
                    activity.binding.control.reset();
                } catch (Exception e) {
                    Notify.show(e.getMessage());
                    e.printStackTrace();
                }
                // Every row is rebound, on success or failure, so all rows redraw against the new
                // selected index.
                selectAdapter.notifyItemRangeChanged(0, selectAdapter.getItemCount());
                break;
            }
        }
    }
}
