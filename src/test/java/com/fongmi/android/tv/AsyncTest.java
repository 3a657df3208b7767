/*
 * Robolectric tests for work that completes later or on other threads: font loading, focus and
 * side-sheet state, player updates from a worker, media and DRM event dispatch, playlist reloads,
 * table invalidation, update checks, config loading and TaskRunnable operations. Network code is
 * pointed at a loopback HttpServer from serve(). Background results are awaited with
 * ActionsTest.await, and main-thread posts are run by idle(). Callback results gather in the
 * events list. JUnit builds a fresh instance for each test method, so each test starts with an
 * empty list.
 */
package com.fongmi.android.tv;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fongmi.android.tv.ui.activity.CollectActivity;
import com.fongmi.android.tv.ui.activity.SearchActivity;
import com.fongmi.android.tv.ui.custom.CustomRecyclerView;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.sun.net.httpserver.HttpServer;
import com.xunlei.downloadlib.XLTaskHelper;
import com.xunlei.downloadlib.parameter.GetTaskId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.MultiInstanceInvalidationClient;
import app.async.FontLoader;
import app.async.TaskRunnable;
import audio.AudioEvents;
import audio.AudioRouteWatcher;
import bean.Config;
import callback.Callback;
import config.ConfigLoader;
import config.SiteConfig;
import drm.DrmEvents;
import drm.DrmManager;
import media.FrameSize;
import media.MediaPeriodId;
import media.MediaTimeline;
import media.TrackFormat;
import player.DecoderStats;
import player.MultiTimeline;
import player.PlaybackState;
import player.PlayerCore;
import player.PlayerWorker;
import playlist.PlaylistTracker;
import prefs.Prefs;
import protocol.Frame;
import server.Connection;
import utils.Storage;
import video.VideoEvents;
import video.VideoOutput;

@RunWith(RobolectricTestRunner.class)
public class AsyncTest {
    /**
     * Each test checks both the order and the contents of what its callbacks added here.
     */
    final List<Object> events = new ArrayList<>();

    /**
     * Runs the tasks now due on the main looper; posted callbacks in these tests are delivered
     * only when this is called.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts a server on a free loopback port and returns its base URL without the path. Requests
     * to path get the bodies in turn, and once they run out the last body is repeated.
     */
    static String serve(String path, String... bodies) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A one-element array lets the handler lambda advance the request count.
        int[] hit = {0};
        server.createContext(path, exchange -> {
            // Math.min caps the index at the last body. With four bodies, requests one to four get
            // bodies 0 to 3, and every later request gets body 3 again.
            byte[] body = bodies[Math.min(hit[0]++, bodies.length - 1)].getBytes();
            // The declared length equals the byte count, so the client reads exactly this body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Test
    public void fontLoaderReportsOnMainThread() throws Exception {
        FontLoader.Listener listener = new FontLoader.Listener() {
            public void onLoaded(Typeface typeface) { events.add(typeface); }
            public void onFailed(int reason) { events.add(reason); }
        };
        File font = File.createTempFile("font", ".ttf");
        Files.write(font.toPath(), new byte[]{0, 1, 0, 0, 0, 0});
        // Await drains the main looper until the listener has fired once.
        FontLoader.load(font, listener);
        ActionsTest.await(() -> events.size() == 1);
        assertTrue(events.get(0) instanceof Typeface);
        // Overwriting the same file with plain text makes the load fail with reason -3.
        Files.write(font.toPath(), "text".getBytes());
        FontLoader.load(font, listener);
        ActionsTest.await(() -> events.size() == 2);
        assertEquals(-3, events.get(1));
    }

    @Test
    public void focusAndSideSheet() {
        android.app.Activity activity = ScreensTest.video();
        CustomRecyclerView list = new CustomRecyclerView(activity, null);
        activity.setContentView(list);
        // Three focusable views allow one focus index inside the range and one past it.
        list.setAdapter(new RecyclerView.Adapter() {
            public int getItemCount() { return 3; }
            public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
                TextView view = new TextView(parent.getContext());
                view.setFocusable(true);
                return new RecyclerView.ViewHolder(view);
            }
        });
        // Focus takes effect only when the main looper runs, so idle comes before each check.
        list.focus(2);
        idle();
        assertTrue(list.getChildAt(2).isFocused());
        // Index 5 is past the last of the three items, so focus stays on the item at index 2.
        list.focus(5);
        idle();
        assertTrue(list.getChildAt(2).isFocused());

        View sheet = new View(App.instance);
        SideSheetBehavior behavior = new SideSheetBehavior(sheet);
        behavior.setState(3);
        idle();
        assertEquals(3, behavior.state);
        // With the view reference cleared, setState(5) changes nothing: the state stays 3 and the
        // sheet stays visible.
        behavior.viewRef.clear();
        behavior.setState(5);
        idle();
        assertEquals(3, behavior.state);
        assertEquals(View.VISIBLE, sheet.getVisibility());
    }

    @Test
    public void playerCoreAppliesWorkerUpdates() {
        MediaPeriodId first = new MediaPeriodId(0, -1);
        // The core starts on period 0 at position 300, with two source snapshots and two
        // operations not yet acknowledged.
        PlayerCore core = new PlayerCore(new PlaybackState(new MediaTimeline(0), first, 300, 0));
        core.sourceSnapshots.add(new PlayerCore.SourceSnapshot());
        core.sourceSnapshots.add(new PlayerCore.SourceSnapshot());
        core.pendingOperationAcks = 2;
        MediaTimeline child = new MediaTimeline(1000);
        MultiTimeline timeline = new MultiTimeline(new MediaTimeline(0), child);
        PlayerWorker.InfoUpdate update = new PlayerWorker.InfoUpdate(new PlaybackState(timeline, new MediaPeriodId(1, -1), 0, 500));
        // This update acknowledges one of the two operations. The core keeps its discontinuity as
        // pending and leaves the playback state at position 300.
        update.operationAcks = 1;
        update.positionDiscontinuity = true;
        update.discontinuityReason = 2;
        core.onPlaybackInfoUpdate(update);
        idle();
        assertTrue(core.pendingDiscontinuity);
        assertEquals(2, core.pendingDiscontinuityReason);
        assertEquals(300, core.playbackState.positionUs);
        // Acknowledging the last operation applies the held update. Its state is adopted, snapshot
        // 1 takes the second child timeline, and the pending discontinuity is now reported.
        PlayerWorker.InfoUpdate last = new PlayerWorker.InfoUpdate(update.playbackState);
        last.operationAcks = 1;
        last.hasPlayWhenReadyChangeReason = true;
        last.playWhenReadyChangeReason = 4;
        core.onPlaybackInfoUpdate(last);
        idle();
        assertSame(update.playbackState, core.playbackState);
        assertSame(child, core.sourceSnapshots.get(1).timeline);
        assertEquals(4, core.pendingPlayWhenReadyChangeReason);
        assertTrue(core.positionDiscontinuity);
        // 1500 equals the update's 500 plus the 1000 given to the child timeline of period 1.
        assertEquals(1500, core.discontinuityPositionUs);
        assertFalse(core.pendingDiscontinuity);

        // With no acknowledgements pending, updates apply directly. An empty timeline resets the
        // masking window index to -1, and the discontinuity position is the raw 700.
        core.maskingWindowIndex = 3;
        PlayerWorker.InfoUpdate empty = new PlayerWorker.InfoUpdate(new PlaybackState(new MediaTimeline(), new MediaPeriodId(0, 0), 0, 700));
        empty.positionDiscontinuity = true;
        core.onPlaybackInfoUpdate(empty);
        idle();
        assertEquals(-1, core.maskingWindowIndex);
        assertEquals(700, core.discontinuityPositionUs);
        // A second discontinuity on the same empty period, at position 0, is not reported, and the
        // position goes back to Long.MIN_VALUE + 1.
        PlayerWorker.InfoUpdate same = new PlayerWorker.InfoUpdate(new PlaybackState(new MediaTimeline(), new MediaPeriodId(0, 0), 0, 0));
        same.positionDiscontinuity = true;
        core.onPlaybackInfoUpdate(same);
        idle();
        assertFalse(core.positionDiscontinuity);
        assertEquals(-9223372036854775807L, core.discontinuityPositionUs);
        // A single-child timeline paired with the first period makes the core throw, and the
        // exception appears only when the looper runs the queued update.
        core.onPlaybackInfoUpdate(new PlayerWorker.InfoUpdate(new PlaybackState(new MultiTimeline(child), first, 0, 0)));
        assertThrows(IllegalArgumentException.class, AsyncTest::idle);
    }

    @Test
    public void mediaEventsReachListeners() {
        DecoderStats stats = new DecoderStats();
        Exception error = new Exception();
        AudioEvents.Dispatcher audio = new AudioEvents.Dispatcher(new AudioEvents() {
            public void onEnabled(DecoderStats s) { events.add(s); }
            public void onSinkError(Exception e) { events.add(e); }
        });
        // Each dispatcher call reaches the listener method of the matching name, in call order.
        audio.enabled(stats);
        audio.sinkError(error);
        VideoEvents.Dispatcher video = new VideoEvents.Dispatcher(new VideoEvents() {
            public void onDisabled(DecoderStats s) { events.add(s); }
            public void onDecoderReleased(String name) { events.add(name); }
        });
        video.disabled(stats);
        video.decoderReleased("avc");
        new VideoOutput.Sink(events::add).onFrameSize(new FrameSize(1920, 1080));
        // The watcher listens for headset plug broadcasts. A state of 1 is reported as the HEADSET
        // route once idle delivers the broadcast.
        new AudioRouteWatcher(App.instance, events::add);
        App.instance.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        // The frame size is compared against a new instance, so this relies on FrameSize having
        // value equality.
        assertEquals(List.of(stats, error, stats, "avc", new FrameSize(1920, 1080), AudioRouteWatcher.Route.HEADSET), events);
    }

    @Test
    public void drmSessionsAndEvents() {
        // The manager runs on the main looper, so idle follows each acquire.
        DrmManager manager = new DrmManager(Looper.getMainLooper());
        MediaPeriodId period = new MediaPeriodId(0, -1);
        DrmEvents.Target target = new DrmEvents.Target(2, period, List.of((window, id) -> events.add(window + " " + id)));
        DrmManager.PreacquiredSession session = manager.new PreacquiredSession(target);
        TrackFormat format = new TrackFormat();
        // With prepareCount still 0, acquire creates no session.
        session.acquire(format);
        idle();
        assertNull(session.drmSession);
        // After one prepare, acquire keeps a session for the same format object and adds itself to
        // preacquiredSessions.
        manager.prepareCount = 1;
        session.acquire(format);
        idle();
        assertSame(format, session.drmSession.format());
        assertEquals(List.of(session), manager.preacquiredSessions);
        DrmManager.PreacquiredSession released = manager.new PreacquiredSession(target);
        // A session flagged as released ignores acquire.
        released.released = true;
        released.acquire(format);
        // dispatch calls each listener with the target's window index and period. That is the only
        // event recorded, so acquire posts none of its own.
        target.dispatch();
        idle();
        assertNull(released.drmSession);
        assertEquals(List.of("2 " + period), events);
    }

    @Test
    public void playlistReloadsFromServer() throws Exception {
        PlaylistTracker.PlaylistBundle bundle = new PlaylistTracker.PlaylistBundle();
        // reload marks the load pending at once; the flag clears when the looper runs, and the
        // fetched body arrives later from the local server.
        bundle.reload(Uri.parse(serve("/live.m3u8", "#EXTM3U") + "/live.m3u8"));
        assertTrue(bundle.loadPending);
        idle();
        assertFalse(bundle.loadPending);
        ActionsTest.await(() -> "#EXTM3U".equals(bundle.playlist));
    }

    @Test
    public void tableInvalidationSkipsClientObserver() {
        InvalidationTracker tracker = new InvalidationTracker();
        tracker.addObserver(new InvalidationTracker.Observer() {
            public void onInvalidated(Set<String> tables) { events.add(tables); }
        });
        // The RemoteObserver stands for the client's own observer and is expected to be skipped.
        tracker.addObserver(new MultiInstanceInvalidationClient.RemoteObserver() {
            public void onInvalidated(Set<String> tables) { events.add("own"); }
        });
        String[] tables = {"a", "b", "a"};
        // Duplicate names in the array collapse to one set, which reaches the plain observer once.
        new TaskRunnable(new MultiInstanceInvalidationClient(tracker), tables, 13).run();
        assertEquals(List.of(Set.of("a", "b")), events);
    }

    @Test
    public void updateCheckOffersNewerVersion() throws Exception {
        // The server answers each check in turn: 2.1.9 with a description first, then 2.1.8, then
        // 2.1.7, then an unparseable body.
        Prefs.put("update_url", serve("/leanback.json", "{\"name\":\"2.1.9\",\"code\":219,\"desc\":\"fixes\"}", "{\"name\":\"2.1.8\",\"code\":218}", "{\"name\":\"2.1.7\",\"code\":217}", "broken") + "/");
        update.Updater updater = new update.Updater();
        updater.check(ScreensTest.video());
        ActionsTest.await(() -> updater.dialog != null);
        assertEquals("fixes", updater.binding.desc.getText().toString());
        // None of the later answers may open a dialog. A fixed 300 ms sleep plus idle replaces
        // await, because the expected outcome is that nothing happens.
        for (int i = 0; i < 3; i++) {
            update.Updater none = new update.Updater();
            none.check(ScreensTest.video());
            Thread.sleep(300);
            idle();
            assertNull(none.dialog);
        }
    }

    @Test
    public void configLoadReportsAndFallsBack() throws Exception {
        Callback callback = new Callback() {
            public void success() { events.add("ok"); }
            public void error(String message) { events.add(message); }
        };
        // The constructor's runnable adds loaded, which comes before ok on a successful load.
        ConfigLoader loader = new ConfigLoader(() -> events.add("loaded"));
        // The file at Storage.file(0) is read as config, so a site timeout of 9 in it must show up
        // in SiteConfig.
        Files.write(Storage.file(0).toPath(), "{\"sites\":[{\"key\":\"s\",\"timeout\":9}]}".getBytes());
        loader.load(callback);
        ActionsTest.await(() -> events.size() == 2);
        assertEquals(List.of("loaded", "ok"), events);
        assertEquals(9, (int) SiteConfig.Holder.INSTANCE.getSite("s").getTimeout());
        // A successful load from the file leaves loader.config null.
        assertNull(loader.config);
        // Without the file, the load still reports twice and leaves a config of type 2.
        Storage.file(0).delete();
        loader.load(callback);
        ActionsTest.await(() -> events.size() == 4);
        assertEquals(2, loader.config.type);
        // A truncated JSON file gives a single error message starting with "Config parse failed: "
        // and sets loader.config again, so the await waits for both.
        Files.write(Storage.file(0).toPath(), "{".getBytes());
        loader.config = null;
        loader.load(callback);
        ActionsTest.await(() -> events.size() == 5 && loader.config != null);
        assertTrue(((String) events.get(4)).startsWith("Config parse failed: "));
    }

    @Test
    public void resultsFilesFramesAndTasks() throws Exception {
        List<Object> merged = new ArrayList<>(List.of("a", "b"));
        // Code 18 appends only items not already in the list, so b appears once.
        new TaskRunnable(merged, List.of("b", "c"), 18).run();
        assertEquals(List.of("a", "b", "c"), merged);

        // One entry has no name; the count of 2 matches the two names that contain Moon.
        String api = serve("/api", "{\"list\":[{\"vod_name\":\"Moon\"},{},{\"vod_name\":\"Moon 2\"},{\"vod_name\":\"Sun\"}]}") + "/api";
        SiteConfig.Holder.INSTANCE.getSite("collect").api = api;
        CollectActivity collect = ScreensTest.launch(CollectActivity.class, new Intent().putExtra("keyword", "Moon"));
        ActionsTest.await(() -> collect.adapter.getCount() == 2);

        SearchActivity search = ScreensTest.launch(SearchActivity.class, new Intent());
        // Code 20 hands the results to the search callback, which adds them to the adapter.
        new TaskRunnable(new SearchActivity.SearchCallback(search), List.of(new bean.Vod("x")), 20).run();
        assertEquals(1, search.adapter.getCount());

        File file = new File(App.instance.getCacheDir(), "bytes");
        // Code 21 writes the bytes to the file.
        new TaskRunnable(file, new byte[]{7, 8}, 21).run();
        assertArrayEquals(new byte[]{7, 8}, Files.readAllBytes(file.toPath()));

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Code 22 writes the frame to the connection's stream. The whole written sequence is
        // asserted, ending with the payload byte 5.
        new TaskRunnable(new Connection(out), new Frame(9, new byte[]{5}), 22).run();
        assertArrayEquals(new byte[]{(byte) 0x8A, 1, 5}, out.toByteArray());

        XLTaskHelper helper = new XLTaskHelper();
        helper.tasks.add(1L);
        // Code 9 with task id 1 removes that id from the helper's task list.
        new TaskRunnable(helper, new GetTaskId(1), 9).run();
        assertTrue(helper.tasks.isEmpty());
    }
}
