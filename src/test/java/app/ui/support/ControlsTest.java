/*
 * Robolectric tests for the player controls: speed, audio and text track rows, the settings
 * popup's size and position, carousel relayout, and the episode list's URL handling and failures.
 * Most tests launch VideoActivity with a site key and an episode string, click rows in the
 * settings list, then check the Player's parameters and whether the popup closed. Removing command
 * 29 from the player checks that row clicks then change nothing and leave the popup open.
 */
package app.ui.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckedTextView;

import androidx.media3.ui.PlayerControlView;

import com.fongmi.android.tv.ui.activity.VideoActivity;
import com.google.android.material.carousel.CarouselLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import adapter.SelectAdapter;
import bean.Result;
import config.SiteConfig;
import media.Player;
import media.TrackFormat;
import media.TrackGroup;
import media.TrackSelectionOverride;
import media.TrackSelectionParameters;
import media.Tracks;

@RunWith(RobolectricTestRunner.class)
public class ControlsTest {
    /**
     * Set by control() to the launched activity's player, so tests can read its state.
     */
    Player player;

    static VideoActivity launch(String key, String id) {
        // Passes the site key and episode string as extras. setup drives the activity through
        // create, start and resume before returning it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class).putExtra("key", key).putExtra("id", id);
        return Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
    }

    PlayerControlView control() {
        // A single episode with one playable URL.
        VideoActivity activity = launch("a", "E1$http://a/1");
        player = activity.players;
        return activity.binding.control;
    }

    @Test
    public void speedRowSetsSpeedAndCloses() {
        PlayerControlView view = control();
        view.displaySettingsWindow(view.playbackSpeedAdapter, view.settingsButton);
        // At the default speed, row 5 of the speed list applies 1.5.
        view.settingsView.getChildAt(5).performClick();
        // A delta of 0 requires exact float equality.
        assertEquals(1.5f, player.playbackParameters.speed, 0);
        assertFalse(view.settingsWindow.isShowing());
        // After setPlaybackSpeed(1.4f), the row at index 5 applies 1.4 instead.
        view.setPlaybackSpeed(1.4f);
        view.displaySettingsWindow(view.playbackSpeedAdapter, view.settingsButton);
        view.settingsView.getChildAt(5).performClick();
        assertEquals(1.4f, player.playbackParameters.speed, 0);
        assertFalse(view.settingsWindow.isShowing());
    }

    @Test
    public void trackRowOverridesThatTrack() {
        PlayerControlView view = control();
        TrackGroup group = new TrackGroup(1, audio("en"), audio("fr"));
        player.tracks.add(new Tracks.Group(group));
        // The audio type starts disabled, so the click must also re-enable it.
        player.trackSelectionParameters.disabledTrackTypes.add(1);
        view.displaySettingsWindow(view.audioTrackSelectionAdapter, view.settingsButton);
        // Row 2 selects track index 1, the French format; row 0 is the auto row tested elsewhere.
        view.settingsView.getChildAt(2).performClick();
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        assertSame(group, parameters.overrides.get(1).mediaTrackGroup);
        assertEquals(List.of(1), parameters.overrides.get(1).trackIndices);
        assertFalse(parameters.disabledTrackTypes.contains(1));
        // The summary is built from language fr and channel count 2.
        assertEquals("French, Stereo", view.settingsAdapter.subTexts[1]);
        assertFalse(view.settingsWindow.isShowing());

        // Without command 29, the click must keep the same parameters object and leave the popup
        // open.
        player.commands.remove(29);
        view.displaySettingsWindow(view.audioTrackSelectionAdapter, view.settingsButton);
        view.settingsView.getChildAt(1).performClick();
        assertSame(parameters, player.getTrackSelectionParameters());
        assertTrue(view.settingsWindow.isShowing());
    }

    @Test
    public void settingsButtonAndTextAutoRow() {
        PlayerControlView view = control();
        // The settings button opens the popup on the main settings list.
        view.settingsButton.performClick();
        assertTrue(view.settingsWindow.isShowing());
        assertSame(view.settingsAdapter, view.settingsView.getAdapter());
        TrackGroup group = new TrackGroup(3, new TrackFormat());
        // A text override is installed first so the auto row has something to clear. The buildUpon
        // copy only counts once it is passed back to the player.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(group, List.of(0))));
        view.subtitleButton.performClick();
        assertSame(view.textTrackSelectionAdapter, view.settingsView.getAdapter());
        // Row 0 of the text list clears the type 3 override and sets ignoreTextFlags.
        view.settingsView.getChildAt(0).performClick();
        assertFalse(player.getTrackSelectionParameters().overrides.containsKey(3));
        assertTrue(player.getTrackSelectionParameters().ignoreTextFlags);
        assertFalse(view.settingsWindow.isShowing());
        player.commands.remove(29);
        TrackSelectionParameters parameters = player.getTrackSelectionParameters();
        view.subtitleButton.performClick();
        view.settingsView.getChildAt(0).performClick();
        assertSame(parameters, player.getTrackSelectionParameters());
        assertTrue(view.settingsWindow.isShowing());
    }

    @Test
    public void settingsRowsAndAudioAutoRow() {
        PlayerControlView view = control();
        view.settingsButton.performClick();
        // Row 1 of the settings list opens the audio track list.
        view.settingsView.getChildAt(1).performClick();
        assertSame(view.audioTrackSelectionAdapter, view.settingsView.getAdapter());
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setOverrideForType(new TrackSelectionOverride(new TrackGroup(1), List.of(0))));
        player.trackSelectionParameters.disabledTrackTypes.add(1);
        // A stale summary that the auto row must replace with Auto.
        view.settingsAdapter.subTexts[1] = "French";
        // The audio auto row clears the type 1 override, re-enables the type and resets the
        // summary.
        view.settingsView.getChildAt(0).performClick();
        assertFalse(player.getTrackSelectionParameters().overrides.containsKey(1));
        assertFalse(player.getTrackSelectionParameters().disabledTrackTypes.contains(1));
        assertEquals("Auto", view.settingsAdapter.subTexts[1]);
        assertFalse(view.settingsWindow.isShowing());
        view.settingsButton.performClick();
        // Row 0 of the settings list swaps in the speed list and keeps the popup open.
        view.settingsView.getChildAt(0).performClick();
        assertSame(view.playbackSpeedAdapter, view.settingsView.getAdapter());
        assertTrue(view.settingsWindow.isShowing());
    }

    @Test
    public void selectionViewSelectsAndClears() {
        player = new Player();
        player.tracks.add(new Tracks.Group(new TrackGroup(1, audio("en"), audio("fr"))));
        // Built directly, without an activity, for the player's audio type 1.
        SelectionView view = new SelectionView(RuntimeEnvironment.getApplication(), player, 1);
        // Row 2 sets the override to track 1 and becomes the checked row; row 0 then clears the
        // override and takes the check.
        view.getChildAt(2).performClick();
        assertEquals(List.of(1), player.getTrackSelectionParameters().overrides.get(1).trackIndices);
        assertTrue(((CheckedTextView) view.getChildAt(2)).isChecked());
        view.getChildAt(0).performClick();
        assertFalse(player.getTrackSelectionParameters().overrides.containsKey(1));
        assertTrue(((CheckedTextView) view.getChildAt(0)).isChecked());
    }

    /**
     * Builds an audio format with the given language and two channels.
     */
    private static TrackFormat audio(String language) {
        TrackFormat format = new TrackFormat();
        format.sampleMimeType = "audio/mp4a-latm";
        format.language = language;
        format.channelCount = 2;
        return format;
    }

    @Test
    public void popupFollowsSizeChanges() {
        PlayerControlView view = control();
        view.displaySettingsWindow(view.playbackSpeedAdapter, view.settingsButton);
        // Laying out at height 60 must resize the popup to fit inside the margins, at 60 - 2 *
        // margin.
        view.layout(0, 0, view.getWidth(), 60);
        assertEquals(60 - 2 * view.settingsWindowMargin, view.settingsWindow.getHeight());
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.settingsWindow.getContentView().getRootView().getLayoutParams();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup sits at the view's bottom-right corner, inset by the margin on both axes.
        assertEquals(location[0] + view.getWidth() - view.settingsWindow.getWidth() - view.settingsWindowMargin, params.x);
        assertEquals(location[1] + 60 - view.settingsWindow.getHeight() - view.settingsWindowMargin, params.y);
        // A manual height survives a layout that moves the view without changing its 60 px height.
        view.settingsWindow.setHeight(10);
        view.layout(10, 10, view.getWidth() + 10, 70);
        assertEquals(10, view.settingsWindow.getHeight());
    }

    @Test
    public void carouselLaysOutAgainOnlyOnResize() {
        View view = new View(RuntimeEnvironment.getApplication());
        // After attaching, the first layout must cause a new layout request once the main looper
        // runs.
        new CarouselLayoutManager().onAttachedToWindow(view);
        view.layout(0, 0, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isLayoutRequested());
        // A layout with the same bounds, then a move that keeps the 100 by 100 size, must not
        // request another layout.
        view.layout(0, 0, 100, 100);
        view.layout(20, 20, 120, 120);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isLayoutRequested());
    }

    @Test
    public void episodeRowResolvesAndStarts() {
        // Site timed gets timeout 15, which must reach the player when it starts.
        SiteConfig.Holder.INSTANCE.getSite("timed").timeout = 15;
        // Three episodes separated by #, each a name and a URL joined by $.
        VideoActivity activity = launch("timed", "E1$http://a/1#E2$http://a/2#E3$http://a/3");
        activity.binding.control.onSettingButtonClicked();
        activity.binding.episode.getChildAt(2).performClick();
        SelectAdapter adapter = (SelectAdapter) activity.binding.episode.getAdapter();
        Result result = adapter.result;
        assertEquals(2, adapter.selected);
        assertEquals(2, result.getUrl().position);
        assertEquals("http://a/3", result.resolvedUrl);
        assertSame(result, activity.players.result);
        assertEquals(15, activity.players.timeout);
        assertFalse(activity.binding.control.settingsWindow.isShowing());
        assertTrue(activity.binding.episode.getChildAt(2).isActivated());
    }

    @Test
    public void episodeRowClampsAndReportsFailures() {
        // Launching with no episode string reports No playable URL as a toast.
        launch("plain", null);
        assertEquals("No playable URL", ShadowToast.getTextOfLatestToast());
        // Episodes 2, 4, 5 and 6 have empty URLs; site plain leaves timeout at -1.
        VideoActivity activity = launch("plain", "E1$http://a/1#E2$#E3$http://a/3#E4$#E5$#E6$");
        assertEquals(-1, activity.players.timeout);
        // Row 5 is kept while the URL list is cut to three entries, so clicking it must clamp the
        // position to 2.
        View stale = activity.binding.episode.getChildAt(5);
        ((SelectAdapter) activity.binding.episode.getAdapter()).result.getUrl().values().subList(3, 6).clear();
        stale.performClick();
        assertEquals(2, ((SelectAdapter) activity.binding.episode.getAdapter()).result.getUrl().position);
        View row = activity.binding.episode.getChildAt(1);
        // Row 1 has an empty URL, so the click shows the error toast and the list then shows a new
        // view at index 1.
        row.performClick();
        assertEquals("No playable URL", ShadowToast.getTextOfLatestToast());
        assertNotSame(row, activity.binding.episode.getChildAt(1));
    }
}
