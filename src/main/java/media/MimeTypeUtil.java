/*
 * Maps MIME types to numeric track types. It also picks a video or audio MIME type from a
 * comma-separated codecs string by mapping each codec in turn.
 */
package media;

public final class MimeTypeUtil {
    public static int getTrackType(String mimeType) {
        // Checks run in order and the first match wins; null or anything unmatched gives -1.
        if (mimeType == null) return -1;
        if (mimeType.startsWith("audio/")) return 1;
        if (mimeType.startsWith("video/")) return 2;
        if (mimeType.startsWith("text/") || mimeType.equals("application/x-subrip") || mimeType.equals("application/ttml+xml")) return 3;
        if (mimeType.startsWith("image/")) return 4;
        return -1;
    }

    public static String getVideoMimeType(String codecs) {
        return getMimeType(codecs, "video/");
    }

    public static String getAudioMimeType(String codecs) {
        return getMimeType(codecs, "audio/");
    }

    /**
     * Returns the first mapped codec whose MIME type has the prefix. For example, "mp4a.40.2,
     * avc1.64001F" with video/ skips the audio entry and yields video/avc; if nothing matches, the
     * result is null.
     */
    private static String getMimeType(String codecs, String prefix) {
        if (codecs == null) return null;
        for (String codec : codecs.split(",")) {
            // Trimming and lowercasing let " AVC1.4d401e" match the lowercase prefixes checked
            // below.
            String mimeType = getCodecMimeType(codec.trim().toLowerCase());
            if (mimeType != null && mimeType.startsWith(prefix)) return mimeType;
        }
        return null;
    }

    private static String getCodecMimeType(String codec) {
        if (codec.startsWith("avc1") || codec.startsWith("avc3")) return "video/avc";
        if (codec.startsWith("hev1") || codec.startsWith("hvc1")) return "video/hevc";
        if (codec.startsWith("vp09") || codec.startsWith("vp9")) return "video/x-vnd.on2.vp9";
        if (codec.startsWith("av01")) return "video/av01";
        if (codec.startsWith("mp4a")) return "audio/mp4a-latm";
        if (codec.startsWith("ac-3")) return "audio/ac3";
        if (codec.startsWith("ec-3")) return "audio/eac3";
        if (codec.startsWith("opus")) return "audio/opus";
        return null;
    }
}
