/*
 * Robolectric tests for three UI support helpers: the default color-appearance viewing conditions,
 * turning a platform caption style into a compat style, and readable names built for media tracks.
 * Each test builds its input directly and compares fields or strings, with no activity or looper
 * work involved.
 */
package app.ui.support;

import static org.junit.Assert.assertEquals;

import android.view.accessibility.CaptioningManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import app.async.ViewingConditions;
import media.TrackFormat;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {
    @Test
    public void viewingConditionsDefaultIsStandardCam16() {
        ViewingConditions conditions = ViewingConditions.DEFAULT;
        // Each field has its own tolerance, from 1e-6 for c down to 0.01 for aw, so values that
        // are close but not bit-exact still pass.
        assertEquals(0.69f, conditions.c, 1e-6);
        assertEquals(0.184f, conditions.n, 1e-3);
        assertEquals(29.98f, conditions.aw, 0.01);
        assertEquals(1.0f, conditions.nc, 0);
    }

    @Test
    public void captionStyleKeepsSetAttributesAndDefaultsTheRest() {
        int unspecified = CaptioningManager.CaptionStyle.COLOR_UNSPECIFIED;
        // Only the first and third constructor arguments carry values; the others are
        // COLOR_UNSPECIFIED or a null string, so the conversion has to fall back for them.
        CaptioningManager.CaptionStyle style = ReflectionHelpers.callConstructor(CaptioningManager.CaptionStyle.class,
                ClassParameter.from(int.class, 0xFFFF0000), ClassParameter.from(int.class, unspecified),
                ClassParameter.from(int.class, 2), ClassParameter.from(int.class, unspecified),
                ClassParameter.from(int.class, unspecified), ClassParameter.from(String.class, null));
        CaptionStyleCompat compat = CaptionStyleCompat.fromCaptionStyle(style);
        assertEquals(0xFFFF0000, compat.foregroundColor);
        assertEquals(2, compat.edgeType);
        // Each attribute left unspecified takes its value from CaptionStyleCompat.DEFAULT rather
        // than keeping the unspecified marker.
        assertEquals(CaptionStyleCompat.DEFAULT.backgroundColor, compat.backgroundColor);
        assertEquals(CaptionStyleCompat.DEFAULT.windowColor, compat.windowColor);
        assertEquals(CaptionStyleCompat.DEFAULT.edgeColor, compat.edgeColor);
    }

    @Test
    public void trackNamesComeFromTheStrings() {
        // The formatter reads its text from the application's resources, so the expected strings
        // below depend on the default resource strings.
        TrackNameFormatter formatter = new TrackNameFormatter(RuntimeEnvironment.getApplication().getResources());
        TrackFormat video = new TrackFormat();
        video.sampleMimeType = "video/avc";
        video.width = 1920;
        video.height = 1080;
        video.bitrate = 2500000;
        // 2500000 bits per second is divided by one million and shown with two decimals as 2.50
        // Mbps, after the resolution in width × height order.
        assertEquals("1920 × 1080, 2.50 Mbps", formatter.getTrackName(video));
        TrackFormat audio = new TrackFormat();
        audio.codecs = "mp4a.40.2";
        audio.channelCount = 2;
        audio.language = "en";
        // With no resolution given, the audio name joins the display name for the language en with
        // the layout name for two channels.
        assertEquals("English, Stereo", formatter.getTrackName(audio));
        TrackFormat commentary = new TrackFormat();
        commentary.sampleMimeType = "text/vtt";
        commentary.roleFlags = 8;
        // The role flag alone is enough to produce a name, with no language or size set.
        assertEquals("Commentary", formatter.getTrackName(commentary));
        // A format with no fields set gets Unknown rather than an empty string.
        assertEquals("Unknown", formatter.getTrackName(new TrackFormat()));
    }
}
