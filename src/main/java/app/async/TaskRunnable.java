/*
 * Packs a deferred call into one Runnable: the int tag picks a case in run, which casts target and
 * argument to the types that case expects and then does the work. The cases range from forwarding
 * player, audio, video and DRM events to listeners, to folding playback updates into player state,
 * fetching update info, loading configuration and writing files. Cases 15 and 16 do network or
 * file work and pass results on by posting further runnables through App.post, including a
 * TaskRunnable with tag 17 for configuration errors. A tag with no case of its own falls to the
 * default, which stops a download task.
 */
package app.async;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;

import audio.AudioEvents;
import audio.AudioRouteWatcher;

import bean.Config;
import bean.Merger;
import bean.Vod;

import callback.Callback;

import checks.Checks;

import com.fongmi.CR.R;
import com.fongmi.android.tv.App;
import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.SearchActivity;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import config.CallbackTask;
import config.ConfigLoader;
import config.ConfigStore;

import drm.DrmEvents;
import drm.DrmManager;

import http.Http;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import media.FrameSize;
import media.MediaTimeline;
import media.TrackFormat;

import org.json.JSONObject;

import player.DecoderStats;
import player.MultiTimeline;
import player.PlaybackState;
import player.PlayerCore;
import player.PlayerWorker;

import playlist.PlaylistTracker;

import prefs.Prefs;

import protocol.Frame;

import server.Connection;

import tasks.UpdateTask;

import update.Updater;

import utils.FileUtil;
import utils.ResUtils;
import utils.Storage;

import video.FrameSizeListener;
import video.VideoEvents;
import video.VideoOutput;

/**
 * Runs one of several small tasks, chosen by tag, on a target with an argument.
 */
public final class TaskRunnable implements Runnable {

    /**
     * Selects the case in run; 9 and any value not listed fall through to the default branch.
     */
    public final int tag;
    /**
     * Cast differently per case, so the caller must pair tag, target and argument of matching
     * types or run throws ClassCastException.
     */
    public final Object argument;
    public final Object target;

    public TaskRunnable(Object target, Object argument, int tag) {
        this.target = target;
        this.argument = argument;
        this.tag = tag;
    }

    @Override
    public final void run() {
        switch (tag) {
            case 0:
                ((FontLoader.Listener) target).onLoaded((Typeface) argument);
                break;
            case 1: {
                PlayerCore player = (PlayerCore) target;
                PlayerWorker.InfoUpdate update = (PlayerWorker.InfoUpdate) argument;
                // Operation acks are counted down across updates, and the update is applied only
                // once the count reaches zero; until then, discontinuity and play-when-ready
                // reasons from earlier updates wait in the pending fields.
                player.pendingOperationAcks -= update.operationAcks;
                if (update.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = update.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }
                if (update.hasPlayWhenReadyChangeReason) {
                    player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
                }
                if (player.pendingOperationAcks == 0) {
                    MediaTimeline timeline = update.playbackState.timeline;
                    // A switch from a non-empty to an empty timeline resets the masking window
                    // index to -1 and its position to 0.
                    if (!player.playbackState.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }
                    if (!timeline.isEmpty()) {
                        // A non-empty timeline must be a MultiTimeline whose child timelines line
                        // up one to one with sourceSnapshots; checkArgument rejects a count
                        // mismatch before the index-wise copy.
                        List<MediaTimeline> timelines = Arrays.asList(((MultiTimeline) timeline).timelines);
                        boolean sizesMatch = timelines.size() == player.sourceSnapshots.size();
                        Checks.checkArgument(sizesMatch);
                        for (int index = 0; index < timelines.size(); index++) {
                            player.sourceSnapshots.get(index).timeline = timelines.get(index);
                        }
                    }
                    boolean positionChanged = true;
                    // Stays at Long.MIN_VALUE + 1 unless a real position change is found below.
                    long discontinuityPositionUs = -9223372036854775807L;
                    if (player.pendingDiscontinuity) {
                        // The same period with a discontinuity starting exactly at the current
                        // position means no jump (e.g. both at 5000000 us), so positionChanged
                        // becomes false.
                        if (update.playbackState.periodId.equals(player.playbackState.periodId) && update.playbackState.discontinuityStartPositionUs == player.playbackState.positionUs) {
                            positionChanged = false;
                        }
                        if (positionChanged) {
                            // Ad periods and empty timelines keep the period-relative start;
                            // otherwise it is converted to a window position through
                            // periodToWindowPositionUs.
                            if (timeline.isEmpty() || update.playbackState.periodId.isAd()) {
                                discontinuityPositionUs = update.playbackState.discontinuityStartPositionUs;
                            } else {
                                PlaybackState state = update.playbackState;
                                discontinuityPositionUs = player.periodToWindowPositionUs(timeline, state.periodId, state.discontinuityStartPositionUs);
                            }
                        }
                    } else {
                        positionChanged = false;
                    }
                    // Cleared before updatePlaybackState so the next batch of updates starts
                    // without a pending discontinuity.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackState(update.playbackState, 1, player.pendingPlayWhenReadyChangeReason, positionChanged, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
                }
                break;
            }
            case 2: {
                AudioEvents.Dispatcher dispatcher = (AudioEvents.Dispatcher) target;
                DecoderStats stats = (DecoderStats) argument;
                AudioEvents listener = dispatcher.listener;
                listener.onEnabled(stats);
                break;
            }
            case 3: {
                AudioEvents.Dispatcher dispatcher = (AudioEvents.Dispatcher) target;
                Exception error = (Exception) argument;
                AudioEvents listener = dispatcher.listener;
                listener.onSinkError(error);
                break;
            }
            case 4: {
                AudioRouteWatcher.Listener listener = (AudioRouteWatcher.Listener) target;
                AudioRouteWatcher.Route route = (AudioRouteWatcher.Route) argument;
                listener.onRouteChanged(route);
                break;
            }
            case 5: {
                DrmManager.PreacquiredSession reference = (DrmManager.PreacquiredSession) target;
                TrackFormat format = (TrackFormat) argument;
                DrmManager manager = reference.manager;
                // A session is acquired only while the manager's prepare count is nonzero and this
                // reference has not been released, and only then is it recorded in
                // preacquiredSessions.
                if (manager.prepareCount != 0 && !reference.released) {
                    reference.drmSession = manager.acquireSession(manager.playbackLooper, reference.eventDispatcher, format, false);
                    manager.preacquiredSessions.add(reference);
                }
                break;
            }
            case 6: {
                DrmEvents.Target eventTarget = (DrmEvents.Target) target;
                ((DrmEvents) argument).onDrmSessionEvent(eventTarget.windowIndex, eventTarget.periodId);
                break;
            }
            case 7: {
                PlaylistTracker.PlaylistBundle bundle = (PlaylistTracker.PlaylistBundle) target;
                Uri uri = (Uri) argument;
                bundle.loadPending = false;
                bundle.loadPlaylist(uri);
                break;
            }
            case 8: {
                Checks.checkPresent(target);
                throw null;
            }
            case 10: {
                VideoOutput.Sink sink = (VideoOutput.Sink) target;
                FrameSize frameSize = (FrameSize) argument;
                FrameSizeListener sizeListener = sink.sizeListener;
                sizeListener.onFrameSizeChanged(frameSize);
                break;
            }
            case 11: {
                VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) target;
                DecoderStats stats = (DecoderStats) argument;
                // waits for pending updates of the stats
                synchronized (stats) {
                }
                VideoEvents listener = dispatcher.listener;
                listener.onDisabled(stats);
                break;
            }
            case 12: {
                VideoEvents.Dispatcher dispatcher = (VideoEvents.Dispatcher) target;
                String decoderName = (String) argument;
                VideoEvents listener = dispatcher.listener;
                listener.onDecoderReleased(decoderName);
                break;
            }
            case 13: {
                MultiInstanceInvalidationClient client = (MultiInstanceInvalidationClient) target;
                String[] tables = (String[]) argument;
                InvalidationTracker tracker = client.invalidationTracker;
                // The copy gives every notified observer one shared array, separate from the one
                // the caller passed.
                String[] tableNames = Arrays.copyOf(tables, tables.length);
                // Observers are iterated while holding the lock on tracker.observerMap. The loop
                // ends only through the return, so this case never reaches the next one.
                synchronized (tracker.observerMap) {
                    Iterator<Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper>> iterator = tracker.observerMap.iterator();
                    while (true) {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        Map.Entry<InvalidationTracker.Observer, InvalidationTracker.ObserverWrapper> entry = iterator.next();
                        // The client's own remote observers are skipped.
                        if (!(entry.getKey() instanceof MultiInstanceInvalidationClient.RemoteObserver)) {
                            entry.getValue().notifyByTableNames(tableNames);
                        }
                    }
                }
            }
            case 14: {
                Runnable command = (Runnable) target;
                Checks.checkPresent(argument);
                throw null;
            }
            case 15: {
                Updater updater = (Updater) target;
                Activity activity = (Activity) argument;
                try {
                    JSONObject object = new JSONObject(Http.fetch(FileUtil.updateUrl("leanback.json")));
                    String name = object.optString("name");
                    String desc = object.optString("desc");
                    int code = object.optInt("code");
                    // An update is offered only when the "update" preference is on (default true),
                    // the remote name differs from "2.1.8" and its code is at least 218: name
                    // "2.1.9" with code 219 posts an UpdateTask, while code 217 or name "2.1.8"
                    // does nothing.
                    if (Prefs.getBoolean("update", true) && !name.equals("2.1.8") && code >= 218) {
                        App.post(new UpdateTask(updater, activity, name, desc, 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 16: {
                ConfigLoader loader = (ConfigLoader) target;
                Callback callback = (Callback) argument;
                try {
                    File file = Storage.file(0);
                    loader.load(file);
                    // A stored file that exists and is non-empty leads to ConfigLoader.refresh(0);
                    // a missing or empty one falls back to Config.create with ConfigStore's
                    // current entry and 2.
                    if (file.exists() && file.length() > 0) {
                        ConfigLoader.refresh(0);
                    } else {
                        loader.setConfig(Config.create(ConfigStore.Holder.INSTANCE.current(), 2));
                    }
                    // Success is reported by posting a CallbackTask with 1, after which the
                    // loader's listener is told directly.
                    App.post(new CallbackTask(callback, 1));
                    loader.listener.onLoaded();
                } catch (Throwable e) {
                    // Any Throwable from loading or refreshing is reported on the callback through
                    // a posted tag-17 TaskRunnable, and the same fallback config is installed.
                    App.post(new TaskRunnable(callback, e, 17));
                    loader.setConfig(Config.create(ConfigStore.Holder.INSTANCE.current(), 2));
                    e.printStackTrace();
                }
                break;
            }
            case 17:
                ((Callback) target).error(ResUtils.getString(R.string.error_config_parse, (Throwable) argument));
                break;
            case 18:
                Merger.merge((List) target, (List) argument);
                break;
            case 19: {
                CollectActivity activity = (CollectActivity) target;
                Vod vod = (Vod) argument;
                try {
                    // Any failure while adding a result is swallowed, so one bad Vod does not end
                    // the run.
                    activity.adapter.addVod(vod, activity.getKeyword(), false);
                } catch (Throwable ignored) {
                }
                break;
            }
            case 20: {
                SearchActivity.SearchCallback callback = (SearchActivity.SearchCallback) target;
                List items = (List) argument;
                callback.activity.adapter.addAll(items);
                break;
            }
            case 21:
                FileUtil.write((File) target, (byte[]) argument);
                break;
            case 22: {
                Connection connection = (Connection) target;
                Frame frame = (Frame) argument;
                connection.handle(frame);
                break;
            }
            default:
                ((XLTaskHelper) target).stopTask((GetTaskId) argument);
                break;
        }
    }
}
