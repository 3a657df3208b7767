/*
 * Turns a track's format into a readable label from string resources. getTrackName settles on a
 * track type from the sample mime type, the codecs or the format's fields. It then joins role,
 * resolution and bitrate for type 2, language, channel layout and bitrate for type 1, or uses the
 * language string alone. Every part goes through joinWithSeparator, which drops empty parts, and
 * an empty final result becomes the unknown-track string.
 */
package app.ui.support;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.fongmi.CR.R;

import media.MimeTypeUtil;
import media.TrackFormat;

import mediautil.Util;

import java.util.Locale;
import java.util.Objects;

public final class TrackNameFormatter implements TrackNameProvider {
    public final Resources resources;

    public TrackNameFormatter(Resources resources) {
        // A null resources throws here, at construction, rather than on first use.
        Objects.requireNonNull(resources);
        this.resources = resources;
    }

    @Override
    public final String getTrackName(TrackFormat format) {
        int trackType = MimeTypeUtil.getTrackType(format.sampleMimeType);
        // -1 means the sample mime type gave no type. Codecs are tried next, video before audio,
        // then the fields: any width or height set gives 2, otherwise a channel count or sample
        // rate gives 1, and with none of them set the type stays -1.
        if (trackType == -1) {
            if (MimeTypeUtil.getVideoMimeType(format.codecs) != null) {
                trackType = 2;
            } else if (MimeTypeUtil.getAudioMimeType(format.codecs) != null) {
                trackType = 1;
            } else if (format.width == -1 && format.height == -1) {
                trackType = (format.channelCount == -1 && format.sampleRate == -1) ? -1 : 1;
            } else {
                trackType = 2;
            }
        }
        // For a type 2 track with width 1280, height 720 and bitrate 3000000, this joins the role
        // string, the resolution string formatted with 1280 and 720, and the bitrate string with
        // 3.0, in that order, skipping empty parts.
        String trackName = trackType == 2 ? joinWithSeparator(buildRoleString(format), (format.width == -1 || format.height == -1) ? "" : this.resources.getString(R.string.exo_track_resolution, format.width, format.height), buildBitrateString(format)) : trackType == 1 ? joinWithSeparator(buildLanguageString(format), buildAudioChannelString(format), buildBitrateString(format)) : buildLanguageString(format);
        return trackName.length() == 0 ? this.resources.getString(R.string.exo_track_unknown) : trackName;
    }

    private String buildAudioChannelString(TrackFormat format) {
        int channelCount = format.channelCount;
        // Counts of 0 or below, including -1 for unknown, give an empty part that the join then
        // drops.
        if (channelCount == -1 || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return this.resources.getString(R.string.exo_track_mono);
            case 2:
                return this.resources.getString(R.string.exo_track_stereo);
            // 6 and 7 channels share the 5.1 label; 3 to 5 channels and more than 8 get the
            // generic surround label.
            case 6:
            case 7:
                return this.resources.getString(R.string.exo_track_surround_5_point_1);
            case 8:
                return this.resources.getString(R.string.exo_track_surround_7_point_1);
            default:
                return this.resources.getString(R.string.exo_track_surround);
        }
    }

    public final String buildLanguageString(TrackFormat format) {
        String language = format.language;
        String displayName = "";
        // An empty tag or und skips the display-name lookup, leaving only the role string and
        // label to fall back on.
        if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
            Locale displayLocale = Util.getDisplayLocale();
            // Locale.forLanguageTag is used from Lollipop, and the plain Locale constructor before
            // it.
            displayName = (Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Locale.forLanguageTag(language) : new Locale(language)).getDisplayName(displayLocale);
            if (!TextUtils.isEmpty(displayName)) {
                try {
                    // Only the first code point is upper-cased, in the display locale, so a
                    // display name such as français becomes Français; a surrogate pair counts as a
                    // single character.
                    int offsetByCodePoints = displayName.offsetByCodePoints(0, 1);
                    displayName = displayName.substring(0, offsetByCodePoints).toUpperCase(displayLocale) + displayName.substring(offsetByCodePoints);
                } catch (IndexOutOfBoundsException unused) {
                }
            } else {
                displayName = "";
            }
        }
        String join = joinWithSeparator(displayName, buildRoleString(format));
        if (!TextUtils.isEmpty(join)) {
            return join;
        }
        // When neither language nor role gives any text, the format's label is used, or an empty
        // string.
        return !TextUtils.isEmpty(format.label) ? format.label : "";
    }

    public final String buildBitrateString(TrackFormat format) {
        int bitrate = format.bitrate;
        // Bits per second are passed as megabits, so 2500000 becomes 2.5f.
        return bitrate == -1 ? "" : this.resources.getString(R.string.exo_track_bitrate, bitrate / 1000000.0f);
    }

    /**
     * Every item must be non-null. Empty items are skipped and the rest are folded pairwise
     * through the list-item string; for example, ("", a, b) gives the list string of a and b.
     */
    public final String joinWithSeparator(String... items) {
        String str = "";
        for (String item : items) {
            if (item.length() > 0) {
                if (TextUtils.isEmpty(str)) {
                    str = item;
                } else {
                    str = this.resources.getString(R.string.exo_item_list, str, item);
                }
            }
        }
        return str;
    }

    public final String buildRoleString(TrackFormat format) {
        // Each set role bit appends its string in a fixed order: alternate, supplementary,
        // commentary, then closed captions.
        String string = (format.roleFlags & 2) != 0 ? this.resources.getString(R.string.exo_track_role_alternate) : "";
        if ((format.roleFlags & 4) != 0) {
            string = joinWithSeparator(string, this.resources.getString(R.string.exo_track_role_supplementary));
        }
        if ((format.roleFlags & 8) != 0) {
            string = joinWithSeparator(string, this.resources.getString(R.string.exo_track_role_commentary));
        }
        // Mask 1088 covers two bits (1024 and 64), so either one adds the closed captions string.
        return (format.roleFlags & 1088) != 0 ? joinWithSeparator(string, this.resources.getString(R.string.exo_track_role_closed_captions)) : string;
    }
}
